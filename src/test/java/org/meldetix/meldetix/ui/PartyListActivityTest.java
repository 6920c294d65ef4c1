/*
 * Tests the party list against a running Parse server. It reads every TotalVotes row into a map
 * from party id to count, then opens the list and waits until ParseUtils.totalPartyVotesCount is
 * filled in. Each row's name, count text and percentage are checked against those numbers. Finally
 * a tap must open the tapped party.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestRule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.ParseUtils;
import org.meldetix.maepaysohsdk.models.Party;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The party list with the vote counts of the running Parse server (stubs/parse/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class PartyListActivityTest {

    @Rule
    public ParseTestRule parse = new ParseTestRule();

    @Test
    public void listsTheAssetsPartiesWithTheirCountsAndATapOpensTheParty() throws Exception {
        HomeActivity.lan = "mm";
        // Registers Parse directly so the test can query TotalVotes before any activity exists.
        ParseUtils.registerParse(RuntimeEnvironment.getApplication());
        Map<String, Integer> counts = new HashMap<>();
        for (ParseObject row : ParseQuery.getQuery("TotalVotes").find()) {
            counts.put(row.getString("partyID"), row.getInt("count"));
        }
        // -1 marks the total as not yet computed, so the await below passes only once the list has
        // stored a fresh total of 0 or more.
        ParseUtils.totalPartyVotesCount = -1;
        PartyListActivity a = Robolectric.buildActivity(PartyListActivity.class).setup().get();
        ParseTestRule.await(() -> ParseUtils.totalPartyVotesCount >= 0);

        ListView list = a.findViewById(R.id.party_list);
        assertEquals(3, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            Party party = (Party) list.getItemAtPosition(i);
            View row = list.getAdapter().getView(i, null, list);
            // Unboxing the map value means a listed party with no TotalVotes row throws
            // NullPointerException here.
            int count = counts.get(party.getPartyId());
            assertEquals(party.getPartyName(), ((TextView) row.findViewById(R.id.party_list_name)).getText().toString());
            assertEquals(count + " votes", ((TextView) row.findViewById(R.id.party_list_vote_count)).getText().toString());
            // Same arithmetic as the row text: for example, count 3 of a total of 12 gives
            // "(25.00%)".
            String percent = String.format("(%.2f%%)", count * 100.0 / ParseUtils.totalPartyVotesCount);
            assertEquals(percent, ((TextView) row.findViewById(R.id.party_list_percentage)).getText().toString());
        }

        // Clicks by position through the shadow and compares party names rather than object
        // identity.
        shadowOf(list).performItemClick(1);
        Party opened = (Party) shadowOf(a).getNextStartedActivity().getSerializableExtra(PartyDetailActivity.PARTY_CONSTANT);
        assertEquals(((Party) list.getItemAtPosition(1)).getPartyName(), opened.getPartyName());
    }
}
