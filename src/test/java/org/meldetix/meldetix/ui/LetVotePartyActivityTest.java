package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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

    private static int count(Party party) throws Exception {
        return ParseQuery.getQuery("TotalVotes").whereEqualTo("partyID", party.getPartyId()).getFirst().getInt("count");
    }

    @Test
    public void aDeviceVotesOnce() throws Exception {
        ParseTestRule.registerAndLoadParties();
        Party party = PartyListActivity.mParties.get(1);
        int before = count(party);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetVotePartyActivity.class)
                .putExtra("org.maepaesoh.maepaesoh.ui.LetVotePartyActivity", party);
        LetVotePartyActivity screen = Robolectric.buildActivity(LetVotePartyActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.vote_status);
        ParseTestRule.await(() -> status.getText().toString().equals(screen.getString(R.string.not_voted_yet)));

        screen.findViewById(R.id.let_vote_button).performClick();
        ParseTestRule.await(() -> screen.getString(R.string.vote_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, count(party));
        ParseTestRule.await(() -> status.getText().toString().equals(screen.getString(R.string.voted_for,
                party.getPartyName(), before + 1, ViewUtils.getPercentageFromInt(before + 1))));

        // The same device again: no second Voter, no second count
        screen.findViewById(R.id.let_vote_button).performClick();
        ParseTestRule.settle(1500);
        assertEquals(before + 1, count(party));
        assertEquals(1, ParseQuery.getQuery("Voter").whereEqualTo("imei", parse.imei).count());
    }
}
