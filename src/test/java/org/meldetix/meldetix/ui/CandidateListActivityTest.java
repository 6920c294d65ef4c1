/*
 * Robolectric tests of the candidate list screen. One test reaches the screen through a party
 * detail screen's button, then checks the listed names and the intent that a row tap starts. The
 * other points the app's API wrapper at a closed port and checks that the list stays empty and an
 * error toast appears. AsyncTasks run inline on the calling thread, so the fetch finishes during
 * setup. The open helper then drains the main looper before the ListView is read.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.maepaysohsdk.MeldeTixApiWrapper;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A party's candidates from the stand-in API (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class CandidateListActivityTest {

    @Before
    public void runTasksInPlace() {
        // Runs each AsyncTask body synchronously, so its results are posted to the main looper
        // before the test looks at views; without it the fetch would still be pending when the
        // assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // HomeActivity.lan is static and outlives a single test, so each test pins it to "mm"
        // before any activity is built.
        HomeActivity.lan = "mm";
    }

    private static ListView open(Intent intent) {
        CandidateListActivity a = Robolectric.buildActivity(CandidateListActivity.class, intent).setup().get();
        // Idling runs what the task posted to the main thread, whether that is filling the adapter
        // or showing a toast, before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.candidate_list);
    }

    @Test
    public void thePartysButtonListsOnlyItsCandidatesAndATapOpensOne() {
        PartyDetailActivity bare = Robolectric.buildActivity(PartyDetailActivity.class).get();
        // Fills the static PartyListActivity.mParties from the asset JSON; the bare, never set-up
        // activity serves only as the Context for reading the asset.
        InternetUtils.getPartyListFromAssetsJson(InternetUtils.loadJSONFromAsset(bare, "party_list.json"));
        Intent intent = new Intent().putExtra(PartyDetailActivity.PARTY_CONSTANT, PartyListActivity.mParties.get(1));
        PartyDetailActivity party = Robolectric.buildActivity(PartyDetailActivity.class, intent).setup().get();
        // The tap records a started intent, which is then used to build the candidate list
        // activity itself.
        party.findViewById(R.id.go_to_candidate_list).performClick();

        ListView list = open(shadowOf(party).getNextStartedActivity());
        List<Object> names = new ArrayList<>();
        // Reads adapter items rather than child views, so rows that were never laid out still
        // count.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.<Object>asList("ဦးမောင်မောင်", "ဦးဇော်မင်း", "ဒေါ်နီလာဝင်း"), names);

        // open returns only the ListView, so the intent started by the row tap is taken from the
        // application's shadow rather than from an activity's.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Candidate candidate = (Candidate) opened.getSerializableExtra(CandidateDetailActivity.CANDIDATE_CONSTANT);
        assertEquals(CandidateDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ဦးဇော်မင်း", candidate.getName());
        assertEquals("2", candidate.getParty().getPartyId());
    }

    @Test
    public void withTheServerDownTheListStaysEmptyAndShowsTheServerError() {
        // Nothing listens on port 9 of this machine
        ReflectionHelpers.setStaticField(MeldeTix.class, "sMeldeTixWrapper", new MeldeTixApiWrapper("http://localhost:9"));
        // Passes only the int extra that the party screen's button sends; the failed fetch must
        // leave the adapter empty and raise the server_error toast, which showedToast matches by
        // text.
        ListView list = open(new Intent().putExtra(PartyDetailActivity.PARTY_NAME_FOR_CANDIDATES_CONSTANT, 1));
        assertEquals(0, list.getCount());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.server_error)));
    }
}
