/*
 * Points the app's static API wrapper at a closed local port, opens the first party from the asset
 * and taps its leader. The failed lookup must show the server_error toast, remove the leader's
 * underline and start no activity. Tasks run inline and the main looper is idled, so the failure
 * has been handled before the checks run.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.maepaysohsdk.MeldeTixApiWrapper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A tapped party leader while the election data API does not answer. */
@RunWith(RobolectricTestRunner.class)
public class PartyDetailServerDownTest {

    @Test
    public void leaderLookupWithTheServerDownShowsTheServerErrorAndDropsTheLink() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Nothing listens on port 9 of this machine
        ReflectionHelpers.setStaticField(MeldeTix.class, "sMeldeTixWrapper", new MeldeTixApiWrapper("http://localhost:9"));
        // create() alone is enough here; the activity serves only as a Context for the asset.
        PartyDetailActivity bare = Robolectric.buildActivity(PartyDetailActivity.class).create().get();
        InternetUtils.getPartyListFromAssetsJson(InternetUtils.loadJSONFromAsset(bare, "party_list.json"));
        Intent intent = new Intent().putExtra(PartyDetailActivity.PARTY_CONSTANT, PartyListActivity.mParties.get(0));
        PartyDetailActivity activity = Robolectric.buildActivity(PartyDetailActivity.class, intent).setup().get();

        TextView leader = activity.findViewById(R.id.party_leader1);
        leader.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.server_error)));
        // Masking with UNDERLINE_TEXT_FLAG gives 0 only when the underline is off, so the leader
        // no longer looks like a link.
        assertEquals(0, leader.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // null means no activity was started after the failed lookup.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
