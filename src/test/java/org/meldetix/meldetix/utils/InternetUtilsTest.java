package org.meldetix.meldetix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.ui.HomeActivity;
import org.meldetix.meldetix.ui.LocationListActivity;
import org.meldetix.meldetix.ui.PartyListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13: the offline party list by language, the district list, the network check and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class InternetUtilsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void partyListComesFromTheAssetOfTheLanguage() {
        HomeActivity.lan = "mm";
        InternetUtils.getPartyListOffline(activity);
        String unicodeName = PartyListActivity.mParties.get(0).getPartyName();
        assertEquals(3, PartyListActivity.mParties.size());

        HomeActivity.lan = "my";
        InternetUtils.getPartyListOffline(activity);
        assertEquals(3, PartyListActivity.mParties.size());
        String zawgyiName = PartyListActivity.mParties.get(0).getPartyName();
        assertNotEquals(unicodeName, zawgyiName);
        assertEquals(unicodeName, RabbitTemplate.zg2uni(zawgyiName, activity));
        HomeActivity.lan = "mm";
    }

    @Test
    public void districtListFillsTheGeos() {
        InternetUtils.getGeoListOffline(activity);
        InternetUtils.getGeoListOffline(activity);
        assertEquals(3, LocationListActivity.mGeos.size());
    }

    @Test
    public void networkCheckAndItsDialog() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(InternetUtils.isNetworkAvailable(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(InternetUtils.isNetworkAvailable(activity));

        InternetUtils.callNetworkConnectionFailDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
