/*
 * Tests the news screen, which lists RSS items. It checks the rows taken from the feed, taps on an
 * item and on the next-page button that open web pages, and the error view shown offline together
 * with its retry. It also checks the Earl parser directly on an item that has no description. The
 * feed is fetched on a background thread, so the rows helper sleeps and idles the main looper in a
 * loop.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.einmalfel.earl.EarlParser;
import com.einmalfel.earl.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.List;

/** The news screen reads the feed the stand-in server (stubs/server) gives at /feed/. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /** Waits for the feed task and returns the list's rows once the loading row is gone. */
    private static ViewGroup rows(NewsActivity activity) throws InterruptedException {
        // Treats the first child of news_list_recycler_view as the container holding the rows; the
        // casts depend on that layout.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.news_list_recycler_view)).getChildAt(0);
        // At most 200 tries of 50 ms, about 10 s. A last row without news_title is still the
        // loading row. On timeout the helper returns whatever is there, and the count assertion
        // then fails.
        for (int i = 0; i < 200 && (rows.getChildCount() == 0 || rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.news_title) == null); i++) {
            Thread.sleep(50);
            // Sleeping lets the background fetch progress; idling then runs whatever it posted to
            // the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.news_title)).getText().toString();
    }

    @Test
    public void listsTheFeedAndOpensItemsAndTheNextPage() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ViewGroup rows = rows(activity);
        // Three feed items give three rows, with no loading row among them.
        assertEquals(3, rows.getChildCount());
        assertEquals("Voter lists open for checking", title(rows.getChildAt(0)));
        assertEquals("Embassies open their polling stations for citizens living abroad.",
                ((TextView) rows.getChildAt(2).findViewById(R.id.news_description)).getText().toString());

        // A tap on the second row opens its item link in OpenAWebPageActivity with the "News"
        // title.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenAWebPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.merin-online.org/news/parties-register-candidates/",
                opened.getStringExtra(OpenAWebPageActivity.CONSTANT));
        assertEquals("News", opened.getStringExtra(OpenAWebPageActivity.CONSTANT_TITLE));

        // The next button opens the next page of the site's news listing as a web page instead of
        // adding items to this list.
        activity.findViewById(R.id.next).performClick();
        assertEquals("http://www.merin-online.org/category/news/page/3/",
                shadowOf(activity).getNextStartedActivity().getStringExtra(OpenAWebPageActivity.CONSTANT));
    }

    @Test
    public void offlineShowsErrorViewAndRetryLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be restored; with null, the screen sees no
        // connection when it starts.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View list = activity.findViewById(R.id.news_list_recycler_view);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_error_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view_retry_btn).getVisibility());

        // Connectivity comes back before retry, so the retry must fetch the feed and switch the
        // list and error view visibility back.
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.error_view_retry_btn).performClick();
        assertEquals("Voter lists open for checking", title(rows(activity).getChildAt(0)));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.news_error_view).getVisibility());
    }

    @Test
    public void parserLeavesAMissingFieldNull() throws Exception {
        // A minimal RSS 2.0 channel with a single item that has a title and a link but no
        // description.
        String rss = "<rss version=\"2.0\"><channel><title>T</title><link>http://t/</link>"
                + "<item><title>Only a title</title><link>http://t/1</link></item></channel></rss>";
        List<? extends Item> items = EarlParser.parseOrThrow(new ByteArrayInputStream(rss.getBytes("UTF-8")), 0).getItems();
        assertEquals(1, items.size());
        assertEquals("Only a title", items.get(0).getTitle());
        assertEquals("http://t/1", items.get(0).getLink());
        // A missing description comes back as null, not as an empty string.
        assertNull(items.get(0).getDescription());
    }
}
