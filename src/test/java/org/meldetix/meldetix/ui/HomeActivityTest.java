/*
 * Robolectric tests of the launcher against a running Parse server, prepared by ParseTestRule.
 * They cover the navigation entries, the language menu and its effect on wiki links, the
 * installation fields saved at registration, and a banner filled from the server. Server work
 * finishes off the main thread, so tests poll with ParseTestRule.await until a condition holds
 * instead of asserting at once. The language lives both in the static HomeActivity.lan and in
 * preferences, so the menu test ends by resetting lan to "mm".
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.AppConfig;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.PreferenceUtil;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.utils.CandidateAPIPropertiesMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher against the running Parse server (stubs/parse/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit requires the rule field to be public; its imei value is what the saved installation
     * row is compared against.
     */
    @Rule
    public ParseTestRule parse = new ParseTestRule();

    @Test
    public void showsItsEntriesAndOpensThem() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Launching alone must leave lan at "mm", the same value other test classes set by hand.
        assertEquals("mm", HomeActivity.lan);
        // entries and screens are parallel arrays: a click on the i-th entry must start the i-th
        // activity class.
        int[] entries = {R.id.home_party_list, R.id.home_vote_knowledge, R.id.home_current_mp};
        Class<?>[] screens = {PartyListActivity.class, VoteKnowledgeActivity.class, CurrentMPActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TextView entry = home.findViewById(entries[i]);
            // Requires each entry to be shown and labelled before the click, so a hidden view that
            // still takes clicks fails the test.
            assertTrue(entry.isShown() && entry.getText().length() > 0);
            entry.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void languageMenuSetsTheSettingAndTheWikiLinksShowForIt() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Parallel arrays: the Zawgyi choice must give "my", English "en" and Unicode "mm", both
        // in the static field and in the stored preference.
        int[] choices = {R.id.lan_zawgyi, R.id.lan_english, R.id.lan_unicode};
        String[] codes = {"my", "en", "mm"};
        for (int i = 0; i < choices.length; i++) {
            shadowOf(home).clickMenuItem(choices[i]);
            assertEquals(codes[i], HomeActivity.lan);
            assertEquals(codes[i], PreferenceUtil.getPreferenceLanguage(home));
        }

        // The loop ended on the Unicode choice; reloading mParties with home as Context shows
        // party 0 under that setting.
        InternetUtils.getPartyListOffline(home);
        Activity party = Robolectric.buildActivity(PartyDetailActivity.class,
                new Intent().putExtra(PartyDetailActivity.PARTY_CONSTANT, PartyListActivity.mParties.get(0))).setup().get();
        assertTrue(party.findViewById(R.id.wikiCard).isShown());
        party.findViewById(R.id.wiki_myan).performClick();
        // The Myanmar wiki button opens the link that HomeActivity.wikiMyanmarLinks keeps under
        // the party's English name.
        assertEquals(HomeActivity.wikiMyanmarLinks.get("National League for Democracy"),
                shadowOf(party).getNextStartedActivity().getStringExtra(OpenAWebPageActivity.CONSTANT));

        // Looks the candidate up by name through the app's API wrapper, so the candidate passed on
        // carries whatever wiki fields the API returned.
        Candidate withLinks = MeldeTix.getMeldeTixWrapper().getCandidateApiHelper()
                .searchCandidateByName("ဦးသန်းထွန်း", new CandidateAPIPropertiesMap()).get(0);
        Activity candidate = Robolectric.buildActivity(CandidateDetailActivity.class,
                new Intent().putExtra(CandidateDetailActivity.CANDIDATE_CONSTANT, withLinks)).setup().get();
        assertTrue(candidate.findViewById(R.id.wiki_myan).isShown());
        candidate.findViewById(R.id.wiki_eng).performClick();
        assertEquals("https://en.m.wikipedia.org/wiki/Than_Tun",
                shadowOf(candidate).getNextStartedActivity().getStringExtra(OpenAWebPageActivity.CONSTANT));

        // The Myanmar link is for the Unicode setting only
        shadowOf(home).clickMenuItem(R.id.lan_zawgyi);
        // mParties has to be reloaded after the switch because the party screen reads from it;
        // under Zawgyi only the English link is then shown.
        InternetUtils.getPartyListOffline(home);
        party = Robolectric.buildActivity(PartyDetailActivity.class,
                new Intent().putExtra(PartyDetailActivity.PARTY_CONSTANT, PartyListActivity.mParties.get(0))).setup().get();
        assertTrue(party.findViewById(R.id.wiki_eng).isShown());
        assertFalse(party.findViewById(R.id.wiki_myan).isShown());
        // Restores the shared static language so later tests in the same run see "mm".
        HomeActivity.lan = "mm";
    }

    @Test
    public void registrationSavesTheInstallationWithDeviceFieldsAndChannel() throws Exception {
        Robolectric.setupActivity(HomeActivity.class);
        // A one-element array lets the lambda, which cannot assign a local variable, hand out the
        // fetched object.
        ParseObject[] saved = new ParseObject[1];
        ParseTestRule.await(() -> {
            String id = ParseInstallation.getCurrentInstallation().getObjectId();
            // Until the installation has been saved it has no object id, so this yields null;
            // after that the row is fetched fresh on each poll until it also has imei and
            // channels.
            saved[0] = id == null ? null : ParseObject.createWithoutData("_Installation", id).fetch();
            return saved[0] != null && saved[0].has("imei") && saved[0].has("channels");
        });
        assertEquals(parse.imei, saved[0].getString("imei"));
        assertEquals(android.os.Build.MODEL, saved[0].getString("modelNo"));
        assertEquals("1.0", saved[0].getString(AppConfig.PARSE_INSTALLATION_COLUMN_BUILD_VERSION));
        assertTrue(saved[0].getList("channels").contains(AppConfig.PARSE_CHANNEL));
    }

    @Test
    public void bannerShowsTheServerMessageAndOpensItsScreen() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View banner = home.findViewById(R.id.home_banner);
        // The banner becomes visible only after the server's answer, so the test waits for isShown
        // instead of asserting at once.
        ParseTestRule.await(banner::isShown);
        assertEquals("Election news", ((TextView) home.findViewById(R.id.home_banner_top)).getText().toString());
        banner.performClick();
        // Tapping the banner opens NewsActivity and passes a feed URL and a "News" title under
        // OpenAWebPageActivity's extra keys.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.merin-online.org/feed/", opened.getStringExtra(OpenAWebPageActivity.CONSTANT));
        assertEquals("News", opened.getStringExtra(OpenAWebPageActivity.CONSTANT_TITLE));
    }
}
