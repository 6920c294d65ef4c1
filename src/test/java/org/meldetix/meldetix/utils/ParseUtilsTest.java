/*
 * Integration tests of ParseUtils against a running Parse server, reached through ParseTestRule,
 * using the TotalVotes class with one row per party. The first test raises one party's count above
 * all the others, then checks that getPartyVoteData sorts mParties by count in descending order
 * and sums the counts into totalPartyVotesCount. The second checks that
 * populatePartyListToParseServer adds one zero-count row per party, and then deletes those rows.
 * Both calls return before their work is done, so the tests poll with ParseTestRule.await.
 */
package org.meldetix.meldetix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.ui.PartyListActivity;
import org.meldetix.maepaysohsdk.models.Party;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The party counts and the seeding against the running Parse server (stubs/parse/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class ParseUtilsTest {

    @Rule
    public ParseTestRule parse = new ParseTestRule();

    @Test
    public void partyVoteDataGivesTheCountsSortedByVote() throws Exception {
        ParseTestRule.registerAndLoadParties();
        // Make the asset's last party the leader
        Map<String, ParseObject> rows = new HashMap<>();
        // most ends as the highest count currently stored.
        int most = 0;
        for (ParseObject row : ParseQuery.getQuery("TotalVotes").find()) {
            rows.put(row.getString("partyID"), row);
            most = Math.max(most, row.getInt("count"));
        }
        String last = PartyListActivity.mParties.get(PartyListActivity.mParties.size() - 1).getPartyId();
        // increment adds the difference, so the row ends at most + 1. With counts 4, 7 and 2 and
        // the last party at 2, it adds 6 and stores 8, one above the leader.
        rows.get(last).increment("count", most + 1 - rows.get(last).getInt("count"));
        rows.get(last).save();

        // -1 marks the total as not yet computed, so the wait below ends once the call has stored
        // a total.
        ParseUtils.totalPartyVotesCount = -1;
        ParseUtils.getPartyVoteData();
        ParseTestRule.await(() -> ParseUtils.totalPartyVotesCount >= 0);
        assertEquals(last, PartyListActivity.mParties.get(0).getPartyId());
        int total = 0;
        for (int i = 0; i < PartyListActivity.mParties.size(); i++) {
            Party party = PartyListActivity.mParties.get(i);
            assertEquals(rows.get(party.getPartyId()).getInt("count"), party.getVoteCount());
            // Each count must not exceed the one before it, so the order is descending and ties
            // pass.
            assertTrue(i == 0 || PartyListActivity.mParties.get(i - 1).getVoteCount() >= party.getVoteCount());
            total += party.getVoteCount();
        }
        assertEquals(total, ParseUtils.totalPartyVotesCount);
    }

    @Test
    public void populateAddsARowPerParty() throws Exception {
        ParseTestRule.registerAndLoadParties();
        // The ids of rows that already exist are kept so the new rows can be told apart from them.
        List<String> existing = new ArrayList<>();
        for (ParseObject row : ParseQuery.getQuery("TotalVotes").find()) {
            existing.add(row.getObjectId());
        }
        ParseUtils.populatePartyListToParseServer();
        List<ParseObject> added = new ArrayList<>();
        // The lambda refills added on every poll, and the wait ends when exactly one new row per
        // party has appeared.
        ParseTestRule.await(() -> {
            added.clear();
            added.addAll(ParseQuery.getQuery("TotalVotes").whereNotContainedIn("objectId", existing).find());
            return added.size() == PartyListActivity.mParties.size();
        });
        try {
            for (Party party : PartyListActivity.mParties) {
                ParseObject row = null;
                for (ParseObject a : added) {
                    // The last matching row wins. If none matches, row stays null and the next
                    // line throws.
                    row = party.getPartyId().equals(a.getString("partyID")) ? a : row;
                }
                assertEquals(party.getPartyName(), row.getString("partyName"));
                assertEquals(party.getApprovedPartyNumber(), row.getString("partyApprovedNumber"));
                assertEquals(0, row.getInt("count"));
            }
        } finally {
            ParseObject.deleteAll(added); // keep one row a party for the other tests
        }
    }
}
