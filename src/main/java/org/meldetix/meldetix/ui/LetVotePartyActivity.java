/*
 * Shows the party passed in the intent, sends a vote for it through ParseUtils, and shows which
 * party this device voted for. While resumed, the screen is stored in
 * ParseUtils.activityLetVoteParty and asks for the vote status. updateVoteStatus reads
 * ParseUtils.your_voted_party to fill the status line. Every reload or vote starts a spinning
 * animation on reload_vote.
 */
package org.meldetix.meldetix.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.ParseUtils;
import org.meldetix.meldetix.utils.ViewUtils;
import org.meldetix.maepaysohsdk.models.Party;

/**
 * The party poll: one vote a device for the party PartyDetailActivity passes, and this device's vote status.
 */
public class LetVotePartyActivity extends BaseActivity {

    /**
     * Static and replaced on every onCreate. It is null when the intent carries no party under the
     * key below.
     */
    public static Party selectedParty;

    /** Turns while the vote status reloads; a tap reloads it. */
    public View reload_vote;
    private TextView voteStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_let_vote_party);
        setSupportActionBar((Toolbar) findViewById(R.id.let_vote_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The key is a literal and must match the one the opening screen uses, or the party reads
        // as null.
        selectedParty = (Party) getIntent().getSerializableExtra("org.maepaesoh.maepaesoh.ui.LetVotePartyActivity");
        if (PartyListActivity.mParties.isEmpty()) {
            // The vote status names a party of the list
            InternetUtils.getPartyListOffline(this);
        }

        voteStatus = (TextView) findViewById(R.id.vote_status);
        reload_vote = findViewById(R.id.reload_vote);
        reload_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        TextView partyName = (TextView) findViewById(R.id.let_vote_party_name);
        View vote = findViewById(R.id.let_vote_button);
        // Without a party, only the vote status remains on screen.
        if (selectedParty == null) {
            partyName.setVisibility(View.GONE);
            vote.setVisibility(View.GONE);
        } else {
            partyName.setText(selectedParty.getPartyName());
            vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Spins first, so the indicator is already turning while the vote request
                    // runs.
                    turn();
                    ParseUtils.votePartyToParseServer(selectedParty);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only between onResume and onPause, so the reference is cleared once the screen
        // leaves the foreground.
        ParseUtils.activityLetVoteParty = this;
        reload();
    }

    @Override
    protected void onPause() {
        ParseUtils.activityLetVoteParty = null;
        super.onPause();
    }

    private void reload() {
        turn();
        ParseUtils.getVoterVoteParty();
    }

    private void turn() {
        // Pivots at half the view's own width and height, so it turns about its centre: one full
        // turn every 800 ms, repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        reload_vote.startAnimation(rotate);
    }

    /** Shows the party this device voted for, with its count and percentage, or that it has not voted. */
    public void updateVoteStatus() {
        Party voted = ParseUtils.your_voted_party;
        // A null party shows not_voted_yet. Otherwise the party name, its vote count and
        // ViewUtils.getPercentageFromInt of that count are formatted into voted_for.
        voteStatus.setText(voted == null ? getString(R.string.not_voted_yet)
                : getString(R.string.voted_for, voted.getPartyName(), voted.getVoteCount(),
                ViewUtils.getPercentageFromInt(voted.getVoteCount())));
    }
}
