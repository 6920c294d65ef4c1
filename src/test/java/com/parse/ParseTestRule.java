package com.parse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.rules.ExternalResource;
import org.meldetix.meldetix.models.HomeBannerAction;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.ParseUtils;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Test helper: gives the device an IMEI of its own (a fresh one each test, since the Parse server
 * keeps its data) with READ_PHONE_STATE granted, and clears Parse's and ParseUtils' static state
 * after each test, so the next test can initialise Parse again.
 */
public class ParseTestRule extends ExternalResource {

    /**
     * Always 15 digits. 350000000000000 plus nanoTime modulo 10^13 stays within
     * 350000000000000..359999999999999.
     */
    public final String imei = String.valueOf(350000000000000L + System.nanoTime() % 10000000000000L);

    @Override
    protected void before() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted first, since reading the device ID requires READ_PHONE_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
    }

    @Override
    protected void after() {
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
        // HomeActivity registers Parse again whenever pContext is null, so this lets the next test
        // initialise Parse.
        ParseUtils.pContext = null;
        ParseUtils.serverMessage.clear();
        ParseUtils.partyID = null;
        ParseUtils.your_voted_party = null;
        ParseUtils.activityLetVoteParty = null;
        ParseUtils.partyListActivity = null;
        // Replaced with a fresh object rather than null, so code that reads its fields does not
        // get a null reference.
        HomeBannerAction.homeBannerAction = new HomeBannerAction();
    }

    /** Registers with the Parse server and loads the app's Unicode party asset into PartyListActivity.mParties. */
    public static void registerAndLoadParties() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ParseUtils.registerParse(app);
        try (InputStream asset = app.getAssets().open("party_list.json")) {
            InternetUtils.getPartyListFromAssetsJson(new String(asset.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper (AsyncTask results, Parse callbacks) until done answers true, for at most 15 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        // The 15-second deadline fails the test instead of hanging. The 20 ms sleep gives
        // background threads time between looper runs.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given time, for tasks whose end shows nowhere. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
