package org.meldetix.meldetix;

import android.app.Application;

import org.meldetix.maepaysohsdk.MeldeTixApiWrapper;

/**
 * The application: makes the election data API wrapper once, on the base URL of the
 * api_base_url string resource.
 */
public class MeldeTix extends Application {
    /**
     * Set in onCreate, which runs before any activity exists.
     */
    private static MeldeTixApiWrapper sMeldeTixWrapper;

    @Override
    public void onCreate() {
        super.onCreate();
        sMeldeTixWrapper = new MeldeTixApiWrapper(getString(R.string.api_base_url));
    }

    public static MeldeTixApiWrapper getMeldeTixWrapper() {
        return sMeldeTixWrapper;
    }
}
