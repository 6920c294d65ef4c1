/*
 * Tests the party detail screen, with the parties reloaded from the party_list.json asset before
 * each test. It checks the title, the text fields, chairman visibility, the contact line and the
 * policy link, and the shared text. It also checks that taps on a leader, the vote button and the
 * candidate-list button start the right screens with the right extras. The leader lookup goes
 * through the API on an AsyncTask forced to run inline, and the main looper is idled afterwards.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.models.Party;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Parties of the Unicode asset; leaders are looked up in the stand-in API (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class PartyDetailActivityTest {

    @Before
    public void loadParties() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The activity is never set up; it serves only as a Context for reading the asset.
        Activity any = Robolectric.buildActivity(AboutActivity.class).get();
        InternetUtils.getPartyListFromAssetsJson(InternetUtils.loadJSONFromAsset(any, "party_list.json"));
    }

    private static PartyDetailActivity open(Party party) {
        Intent intent = new Intent().putExtra(PartyDetailActivity.PARTY_CONSTANT, party);
        return Robolectric.buildActivity(PartyDetailActivity.class, intent).setup().get();
    }

    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String[] sharedLines(PartyDetailActivity a) {
        shadowOf(a).clickMenuItem(R.id.party_detail_action_share);
        // Sharing starts a chooser; the actual send intent is inside the chooser's EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Each shared field is a line ending in three spaces. Limit -1 keeps trailing empty
        // strings, so the number of lines does not shrink when the last fields are empty, and
        // contacts stay at index 12.
        return send.getStringExtra(Intent.EXTRA_TEXT).split(" {3}\n", -1);
    }

    @Test
    public void showsThePartyLinksItsLeadersAndSharesIt() {
        PartyDetailActivity a = open(PartyListActivity.mParties.get(0));

        assertEquals("အမျိုးသားဒီမိုကရေစီအဖွဲ့ချုပ်", a.getActionBar().getTitle());
        assertEquals("National League for Democracy", view(a, R.id.party_name_english).getText().toString());
        assertEquals("ဦးကျော်ဝင်း", view(a, R.id.party_leader2).getText().toString());
        assertEquals(View.VISIBLE, view(a, R.id.party_chairman1).getVisibility());
        assertEquals(View.GONE, view(a, R.id.party_chairman2).getVisibility());
        assertEquals("26-09-1988", view(a, R.id.party_estb_date).getText().toString());
        assertEquals("၀၁-၂၃၄၅၆၇၊ ၀၉-၁၁၁၂၂၂", view(a, R.id.party_contact).getText().toString());
        Spanned policy = (Spanned) view(a, R.id.party_policy).getText();
        assertEquals("Party policy", policy.toString());
        // The policy text keeps a URLSpan, so the shown label and the link target are checked
        // separately.
        assertEquals("https://example.org/policy/1", policy.getSpans(0, policy.length(), URLSpan.class)[0].getURL());

        String[] lines = sharedLines(a);
        assertTrue(lines[0].endsWith(": " + a.getString(R.string.party_detail_title)));
        assertEquals(Arrays.asList("အမျိုးသားဒီမိုကရေစီအဖွဲ့ချုပ်", "National League for Democracy", "ဒေါ်ခင်မာလာ၊ ဦးကျော်ဝင်း", "ဦးသန်းထွန်း"),
                Arrays.asList(lines).subList(1, 5));
        assertEquals("၀၁-၂၃၄၅၆၇၊ ၀၉-၁၁၁၂၂၂", lines[12]);

        // The leader tap looks the name up through the API; after idling, CandidateDetailActivity
        // receives the candidate that was found.
        view(a, R.id.party_leader1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Candidate leader = (Candidate) shadowOf(a).getNextStartedActivity().getSerializableExtra(CandidateDetailActivity.CANDIDATE_CONSTANT);
        assertEquals("ဒေါ်ခင်မာလာ", leader.getName());

        a.findViewById(R.id.let_vote).performClick();
        // The vote button passes the Party under the same literal key that
        // LetVotePartyActivityTest uses.
        Party voted = (Party) shadowOf(a).getNextStartedActivity().getSerializableExtra("org.maepaesoh.maepaesoh.ui.LetVotePartyActivity");
        assertEquals("1", voted.getPartyId());
        a.findViewById(R.id.go_to_candidate_list).performClick();
        // The default of 0 makes a missing extra fail; party "1" must be sent as the int 1.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra(PartyDetailActivity.PARTY_NAME_FOR_CANDIDATES_CONSTANT, 0));
    }

    @Test
    public void contactsAreSeparatedButNotAfterTheLastOne() {
        // Party 2 has no contacts, so its contact text is empty, with no stray separator.
        assertEquals("", view(open(PartyListActivity.mParties.get(2)), R.id.party_contact).getText().toString());
        Party party = PartyListActivity.mParties.get(1);
        // Three contacts, one repeated: all are kept in order, with a separator between each pair
        // and none after the last, so three entries give two separators.
        party.setContact(Arrays.asList("01-111", "09-222", "01-111"));
        PartyDetailActivity a = open(party);
        assertEquals("01-111၊ 09-222၊ 01-111", view(a, R.id.party_contact).getText().toString());
        String[] lines = sharedLines(a);
        assertEquals(Arrays.asList("ဦးမောင်မောင်", "ဦးဇော်မင်း၊ ဒေါ်နီလာဝင်း"), Arrays.asList(lines).subList(3, 5));
        assertEquals("01-111၊ 09-222၊ 01-111", lines[12]);
    }
}
