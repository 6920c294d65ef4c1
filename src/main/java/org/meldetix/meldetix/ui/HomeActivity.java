/*
 * Sets up the home screen. It reads the language setting, falling back to "mm", and loads the wiki
 * link tables from an asset into static maps. It registers with the Parse backend once per
 * process, asks it for the server message, and wires each entry to its screen.
 * setUICountDownHeaderLayout fills the banner from the static HomeBannerAction and makes it
 * visible, and a tap on the banner opens the screen that action names. The options menu stores the
 * chosen language and sets the static lan to it.
 */
package org.meldetix.meldetix.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.models.HomeBannerAction;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.ParseUtils;
import org.meldetix.meldetix.utils.PreferenceUtil;
import org.meldetix.meldetix.utils.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The launcher: language, wiki links, backend registration, the server's banner and the entries.
 */
public class HomeActivity extends BaseActivity {

    /** "mm" Unicode, "my" Zawgyi, "en" English (shown in Zawgyi); "" until this screen reads the setting. */
    public static String lan = "";
    /** Keyed by Unicode candidate name or English party name. */
    public static Map<String, String> wikiEngLinks = new HashMap<>();
    /**
     * Filled from the asset's "myanmar" object, as wikiEngLinks is from its "english" object.
     */
    public static Map<String, String> wikiMyanmarLinks = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar((Toolbar) findViewById(R.id.home_toolbar));

        lan = PreferenceUtil.getPreferenceLanguage(this);
        if (lan.isEmpty()) {
            // Nothing chosen yet: Unicode, the form of the party asset and of the API's text
            lan = "mm";
        }
        // Runs on every onCreate into the static maps. A key that is already present gets its
        // value replaced, so repeated creation adds no duplicates.
        loadWikiLinks();

        ParseUtils.verifyParseConfiguration(this);
        if (ParseUtils.pContext == null) {
            // Parse may be initialised only once a process
            ParseUtils.registerParse(this);
        }
        // Requested on every creation, not only after a first registration.
        ParseUtils.getParseServerMessage(this);

        open(R.id.home_party_list, PartyListActivity.class);
        open(R.id.home_vote_knowledge, VoteKnowledgeActivity.class);
        open(R.id.home_current_mp, CurrentMPActivity.class);
        findViewById(R.id.home_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBannerScreen();
            }
        });
    }

    /**
     * Each tap builds a new Intent for the captured screen class, so one helper serves all three
     * entries.
     */
    private void open(int entryId, final Class<?> screen) {
        findViewById(entryId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }

    private void loadWikiLinks() {
        try {
            // If the asset is not valid JSON, or lacks either object, the JSONException is logged.
            // Any map filled before the failure keeps its entries, so English links can exist
            // without Myanmar ones.
            JSONObject links = new JSONObject(InternetUtils.loadJSONFromAsset(this, "wiki_links.json"));
            putAll(links.getJSONObject("english"), wikiEngLinks);
            putAll(links.getJSONObject("myanmar"), wikiMyanmarLinks);
        } catch (JSONException e) {
            Log.e("HomeActivity", "wiki links unreadable: " + e);
        }
    }

    private static void putAll(JSONObject from, Map<String, String> to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.getString(key));
        }
    }

    /** Shows the HomeBannerAction server message in the header. */
    public void setUICountDownHeaderLayout() {
        // Reads the shared static action whose fields were set before this call; nothing here
        // checks them.
        HomeBannerAction banner = HomeBannerAction.homeBannerAction;
        ((TextView) findViewById(R.id.home_banner_top)).setText(banner.messageToDisplayAtTop);
        ((TextView) findViewById(R.id.home_banner_bottom)).setText(banner.messageToDisplayBottom);
        findViewById(R.id.home_banner).setVisibility(View.VISIBLE);
    }

    private void openBannerScreen() {
        HomeBannerAction banner = HomeBannerAction.homeBannerAction;
        // The target is the prefix joined to the action's class name. If activityToGoClassName is
        // "OpenAWebPageActivity", the intent names the prefix followed by that word.
        Intent intent = new Intent().setClassName(this,
                ViewUtils.serverMessageInitClassName + banner.activityToGoClassName);
        intent.putExtra(OpenAWebPageActivity.CONSTANT, banner.url);
        intent.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, banner.actionBarTitle);
        intent.putExtra(OpenAWebPageActivity.CONSTANT_REFERENCE, getClass().getName());
        try {
            // A class name with no matching activity throws ActivityNotFoundException, which is
            // logged so the home screen stays open.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("HomeActivity", "banner names no screen: " + banner.activityToGoClassName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Maps the menu id to a code: lan_unicode gives "mm", lan_zawgyi gives "my", lan_english
        // gives "en". Any other id gives null and goes to the superclass.
        String chosen = id == R.id.lan_unicode ? "mm" : id == R.id.lan_zawgyi ? "my" : id == R.id.lan_english ? "en" : null;
        if (chosen == null) {
            return super.onOptionsItemSelected(item);
        }
        // apply() writes in the background, so lan is also set at once. Nothing here redraws the
        // screen.
        getSharedPreferences("Language", MODE_PRIVATE).edit().putString("lan", chosen).apply();
        lan = chosen;
        return true;
    }
}
