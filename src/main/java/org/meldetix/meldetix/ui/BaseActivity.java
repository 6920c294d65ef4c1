package org.meldetix.meldetix.ui;

import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

/**
 * Base of the app's screens: toolbar shadow handling, plain-text sharing and the up button.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * From Lollipop the toolbar casts its own shadow by elevation, so the shadow view is hidden.
     */
    public void hideToolBarShadowForLollipop(Toolbar toolbar, View toolbarShadow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 4dp in pixels: density 3.0 gives 12. setElevation exists only from Lollipop, hence
            // the check.
            toolbar.setElevation(4 * getResources().getDisplayMetrics().density);
            toolbarShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the title and body as plain text to the apps that can send it.
     */
    public void share(String title, String body) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser takes the subject as its title.
        startActivity(Intent.createChooser(sendIntent, title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen, returning to whatever lies below it in the stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
