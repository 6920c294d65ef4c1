/*
 * Robolectric tests of InternetUtils. They cover reading JSON assets into the static lists
 * PartyListActivity.mParties and LocationListActivity.mGeos, choosing the party asset by the
 * static HomeActivity.lan, and checking connectivity and showing the failure dialog. The tests
 * share those static fields, so each one sets what it reads, and the language test puts lan back
 * to mm at its end.
 */
package org.meldetix.meldetix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.ui.HomeActivity;
import org.meldetix.meldetix.ui.LocationListActivity;
import org.meldetix.meldetix.ui.PartyListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The offline party list by language, the district list, the network check and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class InternetUtilsTest {

    /**
     * A plain Activity supplies the assets, the connectivity service and a window for the dialog.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void partyListComesFromTheAssetOfTheLanguage() {
        HomeActivity.lan = "mm";
        InternetUtils.getPartyListOffline(activity);
        // The name read with lan set to mm is the Unicode form that the other settings are
        // compared against.
        String unicodeName = PartyListActivity.mParties.get(0).getPartyName();
        assertEquals(3, PartyListActivity.mParties.size());

        // Every other setting, unknown ones too, reads the Zawgyi asset
        for (String setting : new String[] {"my", "en", ""}) {
            HomeActivity.lan = setting;
            InternetUtils.getPartyListOffline(activity);
            assertEquals(3, PartyListActivity.mParties.size());
            String zawgyiName = PartyListActivity.mParties.get(0).getPartyName();
            // The name differs from the Unicode one yet converts back to it through Rabbit.zg2uni,
            // which shows the list came from a Zawgyi asset holding the same parties.
            assertNotEquals(unicodeName, zawgyiName);
            assertEquals(unicodeName, Rabbit.zg2uni(zawgyiName, activity));
        }
        HomeActivity.lan = "mm";
    }

    @Test
    public void malformedAssetsKeepTheEntriesReadBeforeTheFault() throws Exception {
        // A missing asset gives null rather than throwing.
        assertNull(InternetUtils.loadJSONFromAsset(activity, "missing.json"));

        JSONObject party = new JSONObject(InternetUtils.loadJSONFromAsset(activity, "party_list.json"))
                .getJSONArray("data").getJSONObject(0);
        // The middle entry has only an id, so parsing stops there. The first party stays in the
        // list, and the third is never added even though it is valid.
        InternetUtils.getPartyListFromAssetsJson("{\"data\": [" + party + ", {\"id\": \"9\"}, " + party + "]}");
        assertEquals(1, PartyListActivity.mParties.size());

        // Loading the geos first leaves the list non-empty, so the 0 asserted below shows the list
        // is cleared before the faulty entry is parsed.
        InternetUtils.getGeoListOffline(activity);
        JSONObject geo = new JSONObject(InternetUtils.loadJSONFromAsset(activity, "district_list.json"))
                .getJSONArray("data").getJSONObject(0);
        // A non-numeric Shape_Leng makes the only entry fail to parse.
        geo.getJSONObject("properties").put("Shape_Leng", "long");
        InternetUtils.getGeoListFromAssetsJson("{\"data\": [" + geo + "]}");
        assertEquals(0, LocationListActivity.mGeos.size());
    }

    @Test
    public void districtListFillsTheGeos() {
        InternetUtils.getGeoListOffline(activity);
        // After two loads the count is still 3, so each load replaces the list rather than
        // appending to it.
        InternetUtils.getGeoListOffline(activity);
        assertEquals(3, LocationListActivity.mGeos.size());
    }

    @Test
    public void networkCheckAndItsDialog() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default connectivity reports an active network, and setting the active
        // network info to null makes the check return false.
        assertTrue(InternetUtils.isNetworkAvailable(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(InternetUtils.isNetworkAvailable(activity));

        InternetUtils.callNetworkConnectionFailDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog is not cancelable, so back or an outside touch does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
