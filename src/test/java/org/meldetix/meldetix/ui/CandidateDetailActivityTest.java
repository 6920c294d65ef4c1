/*
 * Robolectric tests of CandidateDetailActivity. Each test fetches a candidate through the MeldeTix
 * wrapper's candidate API helper and opens the screen with it. setUp makes AsyncTasks run
 * synchronously, sets the language to Unicode and loads the parliament members. The checks cover
 * displayed fields, the motion and question cards, party and MP navigation, and the share text
 * split into lines.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.ui.widget.HorizontalListView;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.models.Party;
import org.meldetix.maepaysohsdk.utils.CandidateAPIProperties;
import org.meldetix.maepaysohsdk.utils.CandidateAPIPropertiesMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Candidates from the stand-in API (stubs/server, started before the tests). */
@RunWith(RobolectricTestRunner.class)
public class CandidateDetailActivityTest {

    @Before
    public void setUp() {
        // Runs each AsyncTask's work on the calling thread, so its result is ready once the main
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The static language is fixed to "mm" so the screen's text matches the Unicode values
        // asserted.
        HomeActivity.lan = "mm";
        // Filled before any screen opens.
        CurrentMPActivity.mCurrentMPDatas = MeldeTix.getMeldeTixWrapper().getOMIApiHelper().getParliamentMembers();
    }

    private static Candidate candidate(String name) {
        CandidateAPIPropertiesMap withParty = new CandidateAPIPropertiesMap();
        // Asks for the party along with each candidate. get(0) takes the first match, so a name
        // with no match throws IndexOutOfBoundsException.
        withParty.put(CandidateAPIProperties.WITH_PARTY, true);
        return MeldeTix.getMeldeTixWrapper().getCandidateApiHelper().searchCandidateByName(name, withParty).get(0);
    }

    private static CandidateDetailActivity open(Candidate candidate) {
        Intent intent = new Intent().putExtra(CandidateDetailActivity.CANDIDATE_CONSTANT, candidate);
        // setup() runs create, start and resume. The idle then runs posted work such as finished
        // task results.
        CandidateDetailActivity activity = Robolectric.buildActivity(CandidateDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String[] sharedLines(Activity a) {
        shadowOf(a).clickMenuItem(R.id.candidate_detail_action_share);
        // Sharing starts a chooser, and the actual send intent sits inside it under EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Splits on three spaces followed by a newline. The limit -1 keeps trailing empty strings,
        // so an empty last line still counts as one of the 14.
        return send.getStringExtra(Intent.EXTRA_TEXT).split(" {3}\n", -1);
    }

    @Test
    public void showsAnMPCandidateWithMotionsQuestionsLinksAndShareBody() {
        CandidateDetailActivity a = open(candidate("ဦးကျော်ဝင်း"));

        assertEquals("ဦးကျော်ဝင်း", a.getActionBar().getTitle());
        // The birth date is 1 January, so the birthday has passed on every day of the year.
        // Running in 2024 gives 2024 - 1971 = 53.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1971;
        assertEquals("01-01-1971 " + age, text(a, R.id.candidate_birth_date));
        assertEquals("ကမာရွတ်", text(a, R.id.candidate_constituency));
        assertEquals("ဒေါ်လှ", text(a, R.id.candidate_mother));
        assertEquals("အမျိုးသားဒီမိုကရေစီအဖွဲ့ချုပ်", text(a, R.id.cardView_party_name));
        assertEquals("Rural roads", text(a, R.id.motion_title));
        assertEquals("Electricity supply", text(a, R.id.question_title));
        HorizontalListView motions = a.findViewById(R.id.motion_horizontal_list);
        // Clicking the second motion must switch the card's title to that motion.
        motions.performItemClick(motions.getChildAt(1), 1, 1);
        assertEquals("School buildings", text(a, R.id.motion_title));

        // Two clicks are checked: the first hides the motion view and the second shows it again.
        a.findViewById(R.id.mp_motion_f_btn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.mp_motion_view).getVisibility());
        a.findViewById(R.id.mp_motion_f_btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mp_motion_view).getVisibility());

        a.findViewById(R.id.cardView_party).performClick();
        Party party = (Party) shadowOf(a).getNextStartedActivity().getSerializableExtra(PartyDetailActivity.PARTY_CONSTANT);
        assertEquals("1", party.getPartyId());
        a.findViewById(R.id.candidate_mp_data).performClick();
        assertEquals(CurrentMPDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String[] lines = sharedLines(a);
        assertEquals(14, lines.length);
        assertTrue(lines[0].endsWith(": " + a.getString(R.string.candidate_detail_title)));
        assertEquals("01-01-1971 " + age, lines[2]);
        assertEquals("အမျိုးသားဒီမိုကရေစီအဖွဲ့ချုပ်", lines[10]);
        assertEquals("Current MP", lines[13]);
    }

    @Test
    public void withoutAnMpIdMotionsAreFoundByNameAndAnEmptyListHidesTheirCard() {
        Candidate mp = candidate("ဦးကျော်ဝင်း");
        // mpid has no setter used here, so reflection clears it to take the name-based lookup.
        ReflectionHelpers.setField(mp, "mpid", null);
        CandidateDetailActivity a = open(mp);

        assertEquals(View.GONE, a.findViewById(R.id.candidate_mp_data_label).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.candidate_mp_data).getVisibility());
        assertEquals("Rural roads", text(a, R.id.motion_title));
        // The last shared line, index 13, is empty without an MP id; the -1 split limit is what
        // keeps it.
        assertEquals("", sharedLines(a)[13]);

        // Replaces the static motion list with an empty one, then redraws only the motion card.
        CandidateDetailActivity.mMPMotions = new ArrayList<>();
        a.updateUIMotion();
        assertEquals(View.GONE, a.findViewById(R.id.motions_card_view).getVisibility());
    }

    @Test
    public void anIndividualCandidateHasNoPartyCard() {
        CandidateDetailActivity a = open(candidate("ဦးအောင်ကျော်"));

        assertEquals("Individual", text(a, R.id.candidate_party_name));
        assertEquals(View.GONE, a.findViewById(R.id.candidate_party_desc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cardView_party).getVisibility());
        assertTrue(sharedLines(a)[10].equals("Individual"));
    }

    @Test
    public void withoutACandidateTheScreenOpensEmpty() {
        // A null extra must still open the screen, with the name left empty.
        CandidateDetailActivity a = open(null);

        assertEquals("", text(a, R.id.candidate_name));
    }
}
