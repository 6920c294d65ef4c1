package org.meldetix.meldetix.ui;

import java.util.ArrayList;
import java.util.List;

import org.meldetix.maepaysohsdk.models.Geo;

/**
 * Holds the district list that InternetUtils.getGeoListOffline fills.
 */
public class LocationListActivity extends BaseActivity {

    /**
     * Static, so it outlives the screen; starts empty.
     */
    public static List<Geo> mGeos = new ArrayList<>();
}
