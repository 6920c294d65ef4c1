/*
 * Tests the party poll against a running Parse server. A vote raises the party's TotalVotes count
 * and creates one Voter row for this device, a second tap from the same device changes nothing,
 * and a vote whose count cannot be stored leaves no Voter row behind. voteFor opens the poll
 * screen, waits for the not_voted_yet status and then taps the vote button. Saving happens in the
 * background, so tests poll the toast and status text.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.ViewUtils;
import org.meldetix.maepaysohsdk.models.Party;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The party poll against the running Parse server (stubs/parse/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class LetVotePartyActivityTest {

    @Rule
    public ParseTestRule parse = new ParseTestRule();

    /**
     * Reads the party's TotalVotes row fresh from the server on each call; getFirst throws when no
     * row matches the party id.
     */
    private static ParseObject row(Party party) throws Exception {
        return ParseQuery.getQuery("TotalVotes").whereEqualTo("partyID", party.getPartyId()).getFirst();
    }

    private static LetVotePartyActivity voteFor(Party party) throws Exception {
        // The extra key is a literal string and must equal the key the poll screen reads;
        // PartyDetailActivityTest checks the same literal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetVotePartyActivity.class)
                .putExtra("org.maepaesoh.maepaesoh.ui.LetVotePartyActivity", party);
        LetVotePartyActivity screen = Robolectric.buildActivity(LetVotePartyActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.vote_status);
        // Taps only once the status reads not_voted_yet, so the click reaches a screen that has
        // finished loading its vote state.
        ParseTestRule.await(() -> status.getText().toString().equals(screen.getString(R.string.not_voted_yet)));
        screen.findViewById(R.id.let_vote_button).performClick();
        return screen;
    }

    @Test
    public void aDeviceVotesOnce() throws Exception {
        ParseTestRule.registerAndLoadParties();
        Party party = PartyListActivity.mParties.get(1);
        // A row with no count, as the populate task leaves it where the server gives no default
        ParseObject row = row(party);
        // With the field removed and the row saved, the vote must still end at count 1: a missing
        // count counts as 0, and 0 + 1 = 1.
        row.remove("count");
        row.save();
        LetVotePartyActivity screen = voteFor(party);
        TextView status = screen.findViewById(R.id.vote_status);
        ParseTestRule.await(() -> screen.getString(R.string.vote_successful).equals(ShadowToast.getTextOfLatestToast()));
        // Shown once the vote is stored, not before
        assertNotEquals(screen.getString(R.string.not_voted_yet), status.getText().toString());
        assertEquals(1, row(party).getInt("count"));
        // The final status is voted_for filled with the party name, count 1 and the percentage
        // ViewUtils gives for 1, which the test recomputes with the same helper.
        ParseTestRule.await(() -> status.getText().toString().equals(screen.getString(R.string.voted_for,
                party.getPartyName(), 1, ViewUtils.getPercentageFromInt(1))));

        // The same device again: no second Voter, no second count
        screen.findViewById(R.id.let_vote_button).performClick();
        // A refused second vote changes nothing visible, so the test waits a fixed 1.5 s before
        // checking that both the count and this imei's Voter rows are still 1.
        ParseTestRule.settle(1500);
        assertEquals(1, row(party).getInt("count"));
        assertEquals(1, ParseQuery.getQuery("Voter").whereEqualTo("imei", parse.imei).count());
    }

    @Test
    public void aVoteThatIsNotCountedIsUndoneAndShownAsAnError() throws Exception {
        ParseTestRule.registerAndLoadParties();
        Party party = PartyListActivity.mParties.get(0);
        // No TotalVotes row has this id, so the count cannot be stored; the test expects the
        // server_error toast and no Voter row left for this imei.
        party.setPartyId("a party with no TotalVotes row");
        voteFor(party);
        ParseTestRule.await(() -> RuntimeEnvironment.getApplication().getString(R.string.server_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ParseQuery.getQuery("Voter").whereEqualTo("imei", parse.imei).count());
    }
}
