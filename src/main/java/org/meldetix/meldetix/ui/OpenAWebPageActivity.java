/*
 * Shows a web page inside this activity. onCreate reads the URL, the calling activity's name and
 * the toolbar title from the launching intent's extras, then startWebView attaches the clients and
 * loads the URL. The WebViewClient shows the loading indicators when a page starts, hides them and
 * scrolls once it finishes, and loads a blank page on error. The WebChromeClient feeds load
 * progress into the progress bar. The firstTimeLoading flag, shared by these callbacks, limits the
 * animated indicator to the first load, and back presses step through the WebView's history before
 * leaving.
 */
package org.meldetix.meldetix.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import org.meldetix.meldetix.R;

public class OpenAWebPageActivity extends BaseActivity {
    /**
     * Keys for the intent extras; the URL travels under this class's simple name, so the launcher
     * must put it under the same key.
     */
    public static String CONSTANT = OpenAWebPageActivity.class.getSimpleName();
    public static String CONSTANT_REFERENCE = "Reference";
    public static String CONSTANT_TITLE = "Title";

    public String link = "", reference = "", title = "";

    private WebView myWebView;
    private Toolbar toolbar;
    protected boolean useDoubleBackPressed;
    private ProgressBar web_loading;
    private AVLoadingIndicatorView wang_progress_indicator;
    /**
     * Cleared by the first onPageFinished, so later navigations show only the thin progress bar.
     */
    private boolean firstTimeLoading = true;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);


        firstTimeLoading = true;
        // The launching intent must carry extras, and reference must be present because
        // onPageFinished calls equals on it.
        link = getIntent().getExtras().getString(CONSTANT);
        reference = getIntent().getExtras().getString(CONSTANT_REFERENCE);
        title = getIntent().getExtras().getString(CONSTANT_TITLE);

        setContentView(R.layout.activity_open_a_webpage);

        System.out.println("Link is " + link);
        System.out.println("Reference is " + reference);
        System.out.println("Title is " + title);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        web_loading = (ProgressBar) findViewById(R.id.web_loading);
        wang_progress_indicator = (AVLoadingIndicatorView) findViewById(R.id.wang_progress_indicator);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        useDoubleBackPressed = true;


        getSupportActionBar().setTitle(title);

        Log.i("info|", "url Extras " + link + " calling activity " + reference);
        myWebView = (WebView) findViewById(R.id.webkit);
        startWebView(link);
    }

    private void startWebView(String url) {

        myWebView.setWebViewClient(new WebViewClient() {

            // Loading the URL in the same view and returning true keeps every followed link inside
            // this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only the first page load shows the animated indicator; later loads rely on
                // web_loading alone.
                if (firstTimeLoading) {
                    wang_progress_indicator.setVisibility(View.VISIBLE);
                }
                web_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The scroll offset depends on which activity launched this one, matched by its
                // fully qualified class name; any other caller gets the smaller offset.
                if (reference.equals("org.meldetix.meldetix.ui.NewsActivity")) {
                    myWebView.scrollTo(0, 1100);
                } else {
                    myWebView.scrollTo(0, 140);
                }

                wang_progress_indicator.setVisibility(View.GONE);
                web_loading.setVisibility(View.GONE);
                firstTimeLoading = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // The failed page is replaced with about:blank, and only the animated indicator is
                // hidden here.
                Toast.makeText(OpenAWebPageActivity.this, getString(R.string.PleaseCheckNetwork), Toast.LENGTH_SHORT).show();
                view.loadUrl("about:blank");
                wang_progress_indicator.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        myWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {

                // Progress arrives as a value from 0 to 100 for the current page.
                web_loading.setProgress(progress);

            }
        });

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Back first walks the pages visited inside the WebView and closes the activity only when
        // no history is left.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, finishes right away, skipping the
            // WebView history unlike the back button.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
