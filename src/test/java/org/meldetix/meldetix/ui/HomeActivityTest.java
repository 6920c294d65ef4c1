package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher against the running Parse server (stubs/parse/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public ParseTestRule parse = new ParseTestRule();

    @Test
    public void showsItsEntriesAndOpensThem() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("mm", HomeActivity.lan);
        int[] entries = {R.id.home_party_list, R.id.home_vote_knowledge, R.id.home_current_mp};
        Class<?>[] screens = {PartyListActivity.class, VoteKnowledgeActivity.class, CurrentMPActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TextView entry = home.findViewById(entries[i]);
            assertTrue(entry.isShown() && entry.getText().length() > 0);
            entry.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void registrationSavesTheInstallationWithDeviceFieldsAndChannel() throws Exception {
        Robolectric.setupActivity(HomeActivity.class);
        ParseObject[] saved = new ParseObject[1];
        ParseTestRule.await(() -> {
            String id = ParseInstallation.getCurrentInstallation().getObjectId();
            saved[0] = id == null ? null : ParseObject.createWithoutData("_Installation", id).fetch();
            return saved[0] != null && saved[0].has("imei") && saved[0].has("channels");
        });
        assertEquals(parse.imei, saved[0].getString("imei"));
        assertEquals(android.os.Build.MODEL, saved[0].getString("modelNo"));
        assertEquals("1.0", saved[0].getString("taraVoteBuildVersion"));
        assertTrue(saved[0].getList("channels").contains("TaraVote"));
    }

    @Test
    public void bannerShowsTheServerMessageAndOpensItsScreen() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View banner = home.findViewById(R.id.home_banner);
        ParseTestRule.await(banner::isShown);
        assertEquals("Election news", ((TextView) home.findViewById(R.id.home_banner_top)).getText().toString());
        banner.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.merin-online.org/feed/", opened.getStringExtra(OpenAWebPageActivity.CONSTANT));
        assertEquals("News", opened.getStringExtra(OpenAWebPageActivity.CONSTANT_TITLE));
    }
}
