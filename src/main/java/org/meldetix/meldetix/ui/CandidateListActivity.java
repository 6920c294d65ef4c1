/*
 * Shows the names of one party's candidates and opens CandidateDetailActivity for a tapped one.
 * onCreate sets up an empty list and starts LoadPartyCandidates, which searches the API in the
 * background with the party id from the intent. onPostExecute then either shows a server error
 * toast, or stores the candidates and adds their display names in the same order, so each row
 * position indexes mCandidates.
 */
package org.meldetix.meldetix.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.LanguageUtil;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.utils.CandidateAPIProperties;
import org.meldetix.maepaysohsdk.utils.CandidateAPIPropertiesMap;

/**
 * The candidates of the party whose id PartyDetailActivity passes, loaded from the API; a tap
 * opens that candidate.
 */
public class CandidateListActivity extends BaseActivity {

    private List<Candidate> mCandidates;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_list);
        setSupportActionBar((Toolbar) findViewById(R.id.candidate_list_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView list = (ListView) findViewById(R.id.candidate_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CandidateListActivity.this, CandidateDetailActivity.class);
                // Candidate is Serializable, so the whole object, including its party, travels in
                // the Intent.
                intent.putExtra(CandidateDetailActivity.CANDIDATE_CONSTANT, mCandidates.get(position));
                startActivity(intent);
            }
        });
        // The party id is read as an int extra under PartyDetailActivity's key; if the extra is
        // absent, the search uses 0.
        new LoadPartyCandidates().execute(getIntent().getIntExtra(PartyDetailActivity.PARTY_NAME_FOR_CANDIDATES_CONSTANT, 0));
    }

    private class LoadPartyCandidates extends AsyncTask<Integer, Void, List<Candidate>> {
        @Override
        protected List<Candidate> doInBackground(Integer... partyIds) {
            CandidateAPIPropertiesMap propertiesMap = new CandidateAPIPropertiesMap();
            // These become with_party=true and party_id=<id>; party 7, for example, sends
            // party_id=7 with an empty name.
            propertiesMap.put(CandidateAPIProperties.WITH_PARTY, true);
            propertiesMap.put(CandidateAPIProperties.PARTY_ID, partyIds[0]);
            // Retrofit reports network and HTTP failures as a RuntimeException; returning null
            // tells onPostExecute to show the error.
            try {
                return MeldeTix.getMeldeTixWrapper().getCandidateApiHelper().searchCandidateByName("", propertiesMap);
            } catch (RuntimeException e) {
                Log.e("Error", "caught exception loading the party's candidates :" + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Candidate> candidates) {
            if (candidates == null) {
                Toast.makeText(CandidateListActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                return;
            }
            mCandidates = candidates;
            for (Candidate candidate : candidates) {
                // Each name passes through LanguageUtil before display, and the adapter redraws
                // after each add.
                mAdapter.add(LanguageUtil.getCorrectStringFromUnicode(candidate.getName(), CandidateListActivity.this));
            }
        }
    }
}
