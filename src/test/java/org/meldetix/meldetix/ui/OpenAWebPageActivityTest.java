/*
 * Tests the in-app web page screen through Robolectric's ShadowWebView. The URL from the intent
 * must be loaded and the title set on the toolbar. A link followed inside the page must load in
 * the same WebView, with both loading indicators hidden. Back must step through the WebView's
 * history before finishing the activity.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OpenAWebPageActivityTest {

    @Test
    public void loadsTheLinkUnderItsTitleAndBackStepsThroughHistory() {
        // The extras are the page URL, the calling screen's class name and the toolbar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAWebPageActivity.class)
                .putExtra(OpenAWebPageActivity.CONSTANT, "http://www.merin-online.org/news/a/")
                .putExtra(OpenAWebPageActivity.CONSTANT_REFERENCE, NewsActivity.class.getName())
                .putExtra(OpenAWebPageActivity.CONSTANT_TITLE, "News");
        OpenAWebPageActivity activity = Robolectric.buildActivity(OpenAWebPageActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webkit);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.merin-online.org/news/a/", shadow.getLastLoadedUrl());
        assertEquals("News", ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());

        // a link followed inside the page loads there; back twice: first to the page, then out
        shadow.performSuccessfulPageLoadClientCallbacks();
        // Calls the app's WebViewClient the way the WebView would for a tapped link; the URL then
        // shows up as the last one loaded.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.merin-online.org/news/b/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.merin-online.org/news/b/", shadow.getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.wang_progress_indicator).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_loading).getVisibility());
        shadow.pushEntryToHistory("http://www.merin-online.org/news/a/"); // the shadow keeps no history itself
        shadow.pushEntryToHistory("http://www.merin-online.org/news/b/");
        // With two history entries, the first back makes one goBack call and keeps the screen
        // open; the second has nothing to go back to and finishes the activity.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
