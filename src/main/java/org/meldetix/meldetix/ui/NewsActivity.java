/*
 * Fetches an RSS news feed, shows its items in a RecyclerView and opens either the tapped item's
 * link or a fixed news page in OpenAWebPageActivity. onCreate builds the adapters and, when the
 * network is available, starts RSSFeedAsyncTask, as does the retry button. The task's background
 * step parses the feed into the shared feedItems list. Its onPostExecute then hands that list to
 * NewsAdapter and shows the error view if the fetch failed. onItemClick reads the same list by
 * position to find the link to open.
 */
package org.meldetix.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.einmalfel.earl.EarlParser;
import com.einmalfel.earl.Feed;
import com.einmalfel.earl.Item;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.meldetix.meldetix.R;
import org.meldetix.meldetix.adapters.EndlessRecyclerViewAdapter;
import org.meldetix.meldetix.adapters.NewsAdapter;
import org.meldetix.meldetix.utils.InternetUtils;

public class NewsActivity extends BaseActivity implements NewsAdapter.ClickInterface {

    public static final int DOUBLE_BACK_DELAY = 2000;
    public Button next;
    protected boolean useDoubleBackPressed;
    private final String feedDomain = "http://www.merin-online.org";
    /**
     * The RSS address that getRssFeed opens and parses on each load.
     */
    private final String feed_url = "http://www.merin-online.org/feed/";
    /**
     * An HTML category page rather than a feed; the next button opens it in the web view without
     * parsing it.
     */
    private final String next_feed_url = "http://www.merin-online.org/category/news/page/3/";
    /**
     * Written on the background thread by getRssFeed, then read on the main thread by
     * onPostExecute and onItemClick. It is the list passed to NewsAdapter.setItems.
     */
    public ArrayList<Item> feedItems = new ArrayList<>();
    private Toolbar toolbar;
    private RecyclerView mNewsListRecyclerView;
    private View mErrorView;
    private NewsAdapter mNewsAdapter;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
    private Button mRetryBtn;
    private WebView myWebView;
    private boolean doubleBackToExitPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just called; the up arrow arrives as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        useDoubleBackPressed = true;

        //set up recycler view and error view
        mNewsListRecyclerView =
                (RecyclerView) findViewById(R.id.news_list_recycler_view);
        mErrorView = findViewById(R.id.news_error_view);
        mRetryBtn = (Button) mErrorView.findViewById(R.id.error_view_retry_btn);

        mLayoutManager = new LinearLayoutManager(this);
        mNewsListRecyclerView.setLayoutManager(mLayoutManager);
        mNewsAdapter = new NewsAdapter();
        mNewsAdapter.setOnItemClickListener(this);
        // The callback is empty, so load-more requests from the endless adapter fetch nothing;
        // further news is reached only through the next button.
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener mEndlessLoadMoreListener =
                new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                    }
                };
        mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, mNewsAdapter,
                mEndlessLoadMoreListener);
        mNewsListRecyclerView.setAdapter(mEndlessRecyclerViewAdapter);

        //if there is internet, load news
        if (InternetUtils.isNetworkAvailable(this)) {
            loadNewsData();
        }
        //if not, show error view and display retry button
        else {
            // The same call onPostExecute makes after a load, so the endless adapter ends up in
            // the same state whether offline or after a fetch.
            mEndlessRecyclerViewAdapter.onDataReady(false);
            mNewsListRecyclerView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mRetryBtn.setVisibility(View.VISIBLE);
        }
        // Retry only rechecks the network; while still offline the click does nothing and the
        // error view stays up.
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetUtils.isNetworkAvailable(NewsActivity
                        .this)) {
                    loadNewsData();
                }
            }
        });

        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToOpenAWebPageActivity = new Intent();
                goToOpenAWebPageActivity.setClass(NewsActivity.this, OpenAWebPageActivity.class);
                // Passes this activity's class name so the web page activity knows which screen
                // launched it.
                goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_REFERENCE, getClass().getName());
                goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT, next_feed_url);
                goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, getResources().getString(R.string.title_activity_news));
                startActivity(goToOpenAWebPageActivity);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu still lets the action bar and its up arrow
        // appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up behaves like back; the switch then falls through to the superclass handler.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent goToNewsNextPageIntent = new Intent();
        goToNewsNextPageIntent.setClass(this, OpenAWebPageActivity.class);
        goToNewsNextPageIntent.putExtra(OpenAWebPageActivity.CONSTANT_REFERENCE, getClass().getName());
        // The list position is used directly as an index into feedItems, so the row order must
        // match that list.
        goToNewsNextPageIntent.putExtra(OpenAWebPageActivity.CONSTANT, feedItems.get(position).getLink());
        goToNewsNextPageIntent.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, getResources().getString(R.string.title_activity_news));
        startActivity(goToNewsNextPageIntent);
    }

    private void loadNewsData() {
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        new RSSFeedAsyncTask(this).execute();
    }

    public class RSSFeedAsyncTask extends AsyncTask<Void, Void, Integer> {
        private Context context;

        public RSSFeedAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the fetch, restoring the list in case a previous
            // failure hid it.
            mNewsListRecyclerView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);

        }

        @Override
        protected Integer doInBackground(Void... params) {
            System.out.println("Entering RSSFeedAsyncTask donInBackground");
            // Maps the boolean outcome to 1 for success and 0 for failure, which onPostExecute
            // tests.
            return getRssFeed() ? 1 : 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Logs each item's title, description and link, printing N/A for any null field.
            for (int x = 0; x < feedItems.size(); x++) {
                String itemTitle = feedItems.get(x).getTitle();
                Log.i("Item title from feedItems", "Item title: " + ((itemTitle == null ) ? "N/A" : itemTitle));
                itemTitle = feedItems.get(x).getDescription();
                Log.i("Item title from feedItems", "Item description: " + ((itemTitle == null ) ? "N/A" : itemTitle));
                String link = feedItems.get(x).getLink();
                Log.i("Item title from feedItems", "Item link: " + ((link == null) ? "N/A" : link));
            }
            // Runs on the main thread after the fetch, so the adapter is updated only once parsing
            // has finished.
            mNewsAdapter.setItems(
                    feedItems
            );
            mEndlessRecyclerViewAdapter.onDataReady(false);
            // The feed failed: the error view and its retry, as when offline
            if (result == 0) {
                mNewsListRecyclerView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
            }
        }

        private boolean getRssFeed() {
            // Try-with-resources closes the stream on both success and failure. Any exception from
            // connecting, reading or parsing is caught and turned into false.
            try (InputStream feedStream = new URL(feed_url).openConnection().getInputStream()) {
                //Create feed object; calling getItems will return list of items
                Feed feed = EarlParser.parseOrThrow(feedStream, 0 /* flags */);
                Log.i("Feed title", "Processing feed: " + feed.getTitle());
                Log.i("Feed", "Feed Link" + feed.getLink());

                for (Item item : feed.getItems()) {
                    //add to arraylist
                    feedItems.add(item);
                }
                return true;
            }catch (Exception e){
                System.out.println("Exception " +e);
                return false;
            }

        }
    }


}
