/*
 * Lists the current MPs and opens CurrentMPDetailActivity for a tapped one. LoadCurrentMPs fetches
 * all members in the background. On success it stores them in the static mCurrentMPDatas and fills
 * the adapter with their display names in the same order, so a row's position indexes that list.
 * On failure it shows a server error toast and leaves the list untouched.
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
import org.meldetix.maepaysohsdk.models.ParliamentMember;

/**
 * Lists the current MPs loaded from the API; a tap opens that MP's motions and questions.
 */
public class CurrentMPActivity extends BaseActivity {

    /** The MPs last loaded; CandidateDetailActivity links a candidate's mpid to them. */
    public static List<ParliamentMember> mCurrentMPDatas;

    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_mp);
        setSupportActionBar((Toolbar) findViewById(R.id.current_mp_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView list = (ListView) findViewById(R.id.current_mp_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CurrentMPActivity.this, CurrentMPDetailActivity.class);
                // ParliamentMember is Serializable, so the member object itself goes in the
                // Intent.
                intent.putExtra(CurrentMPDetailActivity.CURRENT_MP_CONSTANT, mCurrentMPDatas.get(position));
                startActivity(intent);
            }
        });
        new LoadCurrentMPs().execute();
    }

    private class LoadCurrentMPs extends AsyncTask<Void, Void, List<ParliamentMember>> {
        @Override
        protected List<ParliamentMember> doInBackground(Void... voids) {
            try {
                // This call blocks on the network, which is why it runs in doInBackground.
                return MeldeTix.getMeldeTixWrapper().getOMIApiHelper().getParliamentMembers();
            } catch (RuntimeException e) {
                Log.e("Error", "caught exception loading MPs :" + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ParliamentMember> mps) {
            // null comes from the catch in doInBackground and means the request failed.
            if (mps == null) {
                Toast.makeText(CurrentMPActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The static list outlives this screen, so other screens can still read it after it
            // closes; each successful load replaces it.
            mCurrentMPDatas = mps;
            // Empties the adapter first, so it holds exactly the names in mps.
            mAdapter.clear();
            for (ParliamentMember mp : mps) {
                mAdapter.add(LanguageUtil.getCorrectStringFromUnicode(mp.getName(), CurrentMPActivity.this));
            }
        }
    }
}
