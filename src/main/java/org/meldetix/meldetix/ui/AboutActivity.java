/*
 * Shows the about screen with a toolbar and up button; the version line fills the about_version
 * format string with the version name from InfoUtils.
 */
package org.meldetix.meldetix.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InfoUtils;

/**
 * About this app: its name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.about_toolbar));
        // getSupportActionBar is non-null only after setSupportActionBar, so the two calls must
        // stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, InfoUtils.getAppVersionName(this)));
    }
}
