/*
 * Lists the parties held in the static mParties, filled from the offline asset by
 * InternetUtils.getPartyListOffline, and asks ParseUtils for their vote data. The activity is
 * stored in ParseUtils.partyListActivity from creation to destruction. Each row shows a party's
 * name, count and percentage. Tapping a row opens PartyDetailActivity with that party.
 */
package org.meldetix.meldetix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.ParseUtils;
import org.meldetix.meldetix.utils.ViewUtils;
import org.meldetix.maepaysohsdk.models.Party;

/**
 * The parties of the offline asset for the language, with their vote counts from the backend.
 */
public class PartyListActivity extends BaseActivity {

    /**
     * Static, so it outlives this screen; LetVotePartyActivity checks it for emptiness and fills
     * it when empty.
     */
    public static List<Party> mParties = new ArrayList<>();

    public PartyListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_list);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.party_list_toolbar);
        hideToolBarShadowForLollipop(mToolbar, findViewById(R.id.party_list_toolbar_shadow));
        setSupportActionBar(mToolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(getString(R.string.party_list_title));
        }

        // Registered before the vote data request so that later results can reach this instance.
        ParseUtils.partyListActivity = this;
        InternetUtils.getPartyListOffline(this);

        mAdapter = new PartyListAdapter();
        // Comes after the offline load, so the adapter receives whatever list mParties refers to
        // once loading is done.
        mAdapter.setParties(mParties);
        ListView partyList = (ListView) findViewById(R.id.party_list);
        partyList.setAdapter(mAdapter);
        partyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent goToPartyDetailIntent = new Intent(PartyListActivity.this, PartyDetailActivity.class);
                // Row positions match list indexes, so the tapped position picks the tapped party.
                goToPartyDetailIntent.putExtra(PartyDetailActivity.PARTY_CONSTANT, mAdapter.getItem(position));
                startActivity(goToPartyDetailIntent);
            }
        });

        // Requested last, once the adapter and click handling are in place.
        ParseUtils.getPartyVoteData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the field still points here, so destroying an older instance cannot
        // unset a newer one.
        if (ParseUtils.partyListActivity == this) {
            ParseUtils.partyListActivity = null;
        }
    }

    /**
     * One row per party: its name, vote count and share of all votes.
     */
    public class PartyListAdapter extends BaseAdapter {

        private List<Party> parties = new ArrayList<>();

        public void setParties(List<Party> parties) {
            // Keeps the caller's list itself, not a copy, so later changes to it show after
            // notifyDataSetChanged.
            this.parties = parties;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return parties.size();
        }

        @Override
        public Party getItem(int position) {
            return parties.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. All three texts are set again on every call, so no
            // value from an earlier party remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(PartyListActivity.this).inflate(R.layout.party_list_item, parent, false);
            Party party = getItem(position);
            ((TextView) row.findViewById(R.id.party_list_name)).setText(party.getPartyName());
            ((TextView) row.findViewById(R.id.party_list_vote_count)).setText(getString(R.string.party_votes, party.getVoteCount()));
            ((TextView) row.findViewById(R.id.party_list_percentage)).setText(ViewUtils.getPercentageFromInt(party.getVoteCount()));
            return row;
        }
    }
}
