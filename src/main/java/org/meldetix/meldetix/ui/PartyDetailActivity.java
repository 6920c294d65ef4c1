/*
 * Shows one party's details, taken from a Party passed in the launching intent. It fills the text
 * and image views, builds a plain-text summary for the share action, and wires taps to other
 * screens. onCreate does all of the setup, and everything past the toolbar is filled in only when
 * the intent carried a party. Tapping a leader or chairman name starts
 * DownloadSingleCandidateAsync, which searches candidates by that name off the main thread and
 * opens a candidate page only for an exact match within this party. The options menu reads
 * partyDetailTitle and partyDetailBody, so onCreate must set them first; the party is also kept in
 * the static selectedParty.
 */
package org.meldetix.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.utils.InfoUtils;
import org.meldetix.meldetix.utils.ViewUtils;
import org.meldetix.maepaysohsdk.CandidateAPIHelper;
import org.meldetix.maepaysohsdk.MeldeTixApiWrapper;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.models.Party;
import org.meldetix.maepaysohsdk.utils.CandidateAPIProperties;
import org.meldetix.maepaysohsdk.utils.CandidateAPIPropertiesMap;

import retrofit.RetrofitError;

/**
 * Party screen built on BaseActivity, whose toolbar-shadow and share helpers it calls.
 */
public class PartyDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller must put the Serializable Party; without it the
     * screen shows only the toolbar, and no listeners are attached.
     */
    public static final String PARTY_CONSTANT = "org.maepaesoh.maepaesoh.ui.PartyDetailActivity.PARTY_CONSTANT";
    /**
     * Key for the extra sent to CandidateListActivity; the value put under it is the party id
     * parsed to an int, not a name.
     */
    public static final String PARTY_NAME_FOR_CANDIDATES_CONSTANT = "org.maepaesoh.maepaesoh.ui.PartyDetailActivity.PARTY_NAME_FOR_CANDIDATES_CONSTANT";
    public  static boolean vote_click = false;

    private MeldeTixApiWrapper mMeldeTixApiWrapper;
    private CandidateAPIHelper mCandidateAPIHelper;

    /**
     * Search options reused for every leader and chairman lookup; onCreate sets only WITH_PARTY,
     * to true.
     */
    private CandidateAPIPropertiesMap mCandidateAPIPropertiesMap;
    private TextView mPartyLeader1;
    private TextView mPartyLeader2;
    private TextView mPartyChairman1;
    private TextView mPartyChairman2;
    private Map<String, String> mPartyLeadersMap;

    private Party mParty;
    /**
     * Static reference to the party shown by the most recently created instance; it outlives this
     * activity and is overwritten by the next one.
     */
    public static Party selectedParty;
    /**
     * Share subject; stays null when no party was given, because only the party branch of onCreate
     * sets it.
     */
    private String partyDetailTitle;


  //invalid page url
    private final String invalid_image_url[] = {"http://s17.postimg.org/f2v6u26un/invalid_1.png",
            "http://s30.postimg.org/styik0fb5/invalid_2.png",
            "http://s10.postimg.org/l40i47nux/invalid_3.png",
            "http://s10.postimg.org/60ec041hl/invalid_4.png",
            "http://s10.postimg.org/nwtpo8o7d/invalid_5.png",
            "http://s10.postimg.org/dcjs5njpl/invalid_6.png",
            "http://s10.postimg.org/cpkvg4mtl/invalid_7.png",
    "http://s10.postimg.org/y5m6u2c95/invalid_8.png"};


    //valid page url
    private final String valid_image_url[] = {"http://s1.postimg.org/4tyid8p4f/valid_1.png",
            "http://s1.postimg.org/fqzu20bvz/valid_2.png",
            "http://s1.postimg.org/bcrcq61bj/valid_3.png",
            "http://s1.postimg.org/chlevjnsf/valid_4.png",
            "http://s1.postimg.org/dilnko4rz/valid_5.png",
            "http://s1.postimg.org/8z9ez5mwf/valid_6.png",
            "http://s1.postimg.org/435s7gmr3/valid_7.png",
    "http://s1.postimg.org/pfda556pb/valid_8.png"};




    /**
     * Share text built in onCreate; it starts empty, so sharing without a party sends an empty
     * body rather than null.
     */
    private String partyDetailBody = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_detail);
        // Set up the toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.party_detail_toolbar);
        View mToolbarShadow = findViewById(R.id.party_detail_toolbar_shadow);
        hideToolBarShadowForLollipop(mToolbar, mToolbarShadow);

        // The candidate API helper comes from the application-wide wrapper and is used later on
        // the background search thread.
        mMeldeTixApiWrapper = MeldeTix.getMeldeTixWrapper();
        mCandidateAPIHelper = mMeldeTixApiWrapper.getCandidateApiHelper();
        mCandidateAPIPropertiesMap = new CandidateAPIPropertiesMap();
        mCandidateAPIPropertiesMap.put(CandidateAPIProperties.WITH_PARTY, true);

        CardView wikiCard = (CardView) findViewById(R.id.wikiCard);
        Button mGoToPartyCandidateList = (Button) findViewById(R.id.go_to_candidate_list);
        ImageView mPartyFlag = (ImageView) findViewById(R.id.party_flag);
        TextView mPartyNameMyanmar = (TextView) findViewById(R.id.party_name_myanmar);
        TextView mPartyNameEnglish = (TextView) findViewById(R.id.party_name_english);
        mPartyLeader1 = (TextView) findViewById(R.id.party_leader1);
        mPartyLeader2 = (TextView) findViewById(R.id.party_leader2);
        mPartyChairman1 = (TextView) findViewById(R.id.party_chairman1);
        mPartyChairman2 = (TextView) findViewById(R.id.party_chairman2);
        TextView mPartyMemberCount = (TextView) findViewById(R.id.party_member_count);
        TextView mPartyEstbDate = (TextView) findViewById(R.id.party_estb_date);
        TextView mPartyEstbApprovalDate = (TextView) findViewById(R.id.party_estb_approval_date);
        TextView mPartyRegApplicationDate = (TextView) findViewById(R.id.party_reg_application_date);
        TextView mPartyRegApprovalDate = (TextView) findViewById(R.id.party_reg_approval_date);
        TextView mPartyApprovedNo = (TextView) findViewById(R.id.party_approved_no);
        TextView mPartyRegion = (TextView) findViewById(R.id.party_region);
        TextView mPartyHeadquarters = (TextView) findViewById(R.id.party_headquarters);
        TextView mPartyContact = (TextView) findViewById(R.id.party_contact);
        TextView mPartyPolicy = (TextView) findViewById(R.id.party_policy);
        ImageView mPartySeal = (ImageView) findViewById(R.id.party_seal);

        Button mLetVote = (Button)findViewById(R.id.let_vote);


        setSupportActionBar(mToolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // These collect the leader, chairman and contact texts for the share body, so they start
        // empty rather than null.
        String leadership = "";
        String chairmanStr = "";
        String contactStr = "";
        // If the extra is missing, mParty stays null and the whole block below is skipped.
        if (getIntent().hasExtra(PARTY_CONSTANT)) {
            mParty = (Party) getIntent().getSerializableExtra(PARTY_CONSTANT);
        }

        if (mParty != null) {
            // Set before any view work, so other screens can see this party even if a later step
            // throws.
            selectedParty = mParty;
            String partyName = mParty.getPartyName();

            Glide.with(this).load(mParty.getPartyFlag()).into(mPartyFlag);
            Glide.with(this).load(mParty.getPartySeal()).into(mPartySeal);

            mActionBar.setTitle(partyName);

            String partyNameEng = mParty.getPartyNameEnglish();
            mPartyNameEnglish.setText(partyNameEng);
            mPartyNameMyanmar.setText(partyName);


            // Only the first two leaders are shown and shared; for [A, B, C] the share string is
            // A, the separator, then B, and C is dropped. The colour and underline mark a name as
            // tappable; DownloadSingleCandidateAsync removes them if the name is not a candidate.
            List<String> leaders = mParty.getLeadership();
            for (int i = 0; i < leaders.size(); i++) {
                switch (i) {
                    case 0:
                        mPartyLeader1.setVisibility(View.VISIBLE);
                        mPartyLeader1.setText(leaders.get(i));
                        leadership += leaders.get(i);
                        mPartyLeader1.setTextColor(getResources().getColor(R.color.circle_button));
                        mPartyLeader1.setPaintFlags(mPartyLeader1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        break;
                    case 1:
                        mPartyLeader2.setVisibility(View.VISIBLE);
                        mPartyLeader2.setText(leaders.get(i));
                        leadership += "၊ " + leaders.get(i);
                        mPartyLeader2.setTextColor(getResources().getColor(R.color.circle_button));
                        mPartyLeader2.setPaintFlags(mPartyLeader1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    default:
                        break;
                }
            }
            // Same two-slot scheme as the leaders: the first two chairmen fill the two views and
            // the share string, and any further entries are ignored.
            List<String> chairmen = mParty.getChairman();
            for (int i = 0; i < chairmen.size(); i++) {
                switch (i) {
                    case 0:
                        mPartyChairman1.setVisibility(View.VISIBLE);
                        mPartyChairman1.setText(chairmen.get(i));
                        chairmanStr += chairmen.get(i);
                        mPartyChairman1.setTextColor(getResources().getColor(R.color.circle_button));
                        mPartyChairman1.setPaintFlags(mPartyChairman1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        break;
                    case 1:
                        mPartyChairman2.setVisibility(View.VISIBLE);
                        mPartyChairman2.setText(chairmen.get(i));
                        chairmanStr += "၊ " + chairmen.get(i);
                        mPartyChairman2.setTextColor(getResources().getColor(R.color.circle_button));
                        mPartyChairman2.setPaintFlags(mPartyChairman2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        break;
                    default:
                        break;
                }
            }

            String memberCount = mParty.getMemberCount();
            mPartyMemberCount.setText(memberCount);
            // Each date comes from the party as a timestamp and is formatted by ViewUtils. The
            // same strings are reused in the share body, so the screen and the shared text always
            // agree.
            String establishmentDate = ViewUtils.getTimeStampDateString(mParty.getEstablishmentDate());

            mPartyEstbDate.setText(establishmentDate);
            String establishmentApprovalDate = ViewUtils.getTimeStampDateString(mParty.getEstablishmentApprovalDate());
            mPartyEstbApprovalDate.setText(establishmentApprovalDate);
            String registrationApplicationDate = ViewUtils.getTimeStampDateString(mParty.getRegistrationApplicationDate());
            mPartyRegApplicationDate.setText(registrationApplicationDate);
            String registrationApprovalDate = ViewUtils.getTimeStampDateString(mParty.getRegistrationApprovalDate());
            mPartyRegApprovalDate.setText(registrationApprovalDate);
            String approvedPartyNumber = mParty.getApprovedPartyNumber();
            mPartyApprovedNo.setText(approvedPartyNumber);
            String region = mParty.getRegion();
            mPartyRegion.setText(region);
            String headquarter = mParty.getHeadquarters();
            mPartyHeadquarters.setText(headquarter);

            List<String> contacts = mParty.getContact();
            // append adds to whatever the view already holds. For contacts [p, q, r] the view and
            // contactStr both become p, separator, q, separator, r. An empty list leaves both
            // unchanged.
            for (int i = 0; i < contacts.size(); i++) {
                String contact = contacts.get(i);
                // The separator is left off only after the contact in the last position.
                if (i == contacts.size() - 1) {
                    mPartyContact.append(contact);
                    contactStr += contact;
                } else {
                    mPartyContact.append(contact + "၊ ");
                    contactStr += contact + "၊ ";
                }
            }
            // The plain policy text set here is replaced a few lines below by the HTML link text.
            // LinkMovementMethod is what lets the link in that HTML respond to taps.
            mPartyPolicy.setText(mParty.getPolicy());
            mPartyPolicy.setClickable(true);
            mPartyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            String text = InfoUtils.makeHyperLinkText(mParty.getPolicy(), getResources().getString(R.string.party_policy));
            mPartyPolicy.setText(Html.fromHtml(text));
            // Passes the whole party to LetVotePartyActivity under its own literal key, not under
            // PARTY_CONSTANT.
            mLetVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent goToLetVoteIntent = new Intent();
                    goToLetVoteIntent.setClass(getBaseContext(),LetVotePartyActivity.class);
                    goToLetVoteIntent.putExtra("org.maepaesoh.maepaesoh.ui.LetVotePartyActivity",mParty);
                    startActivity(goToLetVoteIntent);

                }
            });

            mGoToPartyCandidateList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goToPartyCandiListIntent = new Intent();
                    goToPartyCandiListIntent.setClass(getBaseContext(), CandidateListActivity.class);
                    // parseInt throws NumberFormatException when the party id is not a decimal
                    // integer, and that surfaces inside this click handler.
                    goToPartyCandiListIntent.putExtra(PARTY_NAME_FOR_CANDIDATES_CONSTANT, Integer.parseInt(mParty.getPartyId()));
                    startActivity(goToPartyCandiListIntent);
                }
            });
            // The share subject is a fixed prefix plus the localized detail title.
            partyDetailTitle = "Tara Vote: " + getResources().getString(R.string.party_detail_title);
            final String spaceAndNewLine = "   \n";
            // Each field is followed by three spaces and a newline, including the last one. The
            // order differs from the screen: member count and approved number come before the four
            // dates, and region comes last after contacts.
            this.partyDetailBody = partyDetailTitle + spaceAndNewLine
                    + partyName + spaceAndNewLine
                    + partyNameEng + spaceAndNewLine
                    + leadership + spaceAndNewLine
                    + chairmanStr + spaceAndNewLine
                    + memberCount + spaceAndNewLine
                    + approvedPartyNumber + spaceAndNewLine
                    + establishmentDate + spaceAndNewLine
                    + establishmentApprovalDate + spaceAndNewLine
                    + registrationApplicationDate + spaceAndNewLine
                    + registrationApprovalDate + spaceAndNewLine
                    + headquarter + spaceAndNewLine
                    + contactStr + spaceAndNewLine
                    + region + spaceAndNewLine;
            // Each name view starts a fresh task that searches for its own current text. An
            // AsyncTask can execute only once, so every tap needs a new instance.
            mPartyLeader1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadSingleCandidateAsync(mCandidateAPIPropertiesMap, mPartyLeader1).execute(mPartyLeader1.getText().toString());
                }
            });
            mPartyLeader2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadSingleCandidateAsync(mCandidateAPIPropertiesMap, mPartyLeader2).execute(mPartyLeader2.getText().toString());
                }
            });
            mPartyChairman1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadSingleCandidateAsync(mCandidateAPIPropertiesMap, mPartyChairman1).execute(mPartyChairman1.getText().toString());
                }
            });
            mPartyChairman2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadSingleCandidateAsync(mCandidateAPIPropertiesMap, mPartyChairman2).execute(mPartyChairman2.getText().toString());
                }
            });

            // One intent is shared by both wiki links. The link extra is put at click time, so the
            // tapped link overwrites any earlier value just before the activity starts.
            final Intent goToOpenAWebPageActivity = new Intent(this, OpenAWebPageActivity.class);
            goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_REFERENCE, this.getClass().getName());

            boolean showWikiCardView = false;

            // Both links are looked up by the English party name in static maps on HomeActivity;
            // null means no article. The English view gets its text here but keeps the visibility
            // set in the layout.
            final String engWikiLink = HomeActivity.wikiEngLinks.get(mParty.getPartyNameEnglish());
            if (engWikiLink != null) {
                showWikiCardView = true;
                TextView wikiEng = (TextView) findViewById(R.id.wiki_eng);
                wikiEng.setText(getResources().getString(R.string.wiki_eng));
                goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, mParty.getPartyName() + " - Wikipedia");
                wikiEng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT, engWikiLink);
                        startActivity(goToOpenAWebPageActivity);
                    }
                });


            }

            // The Myanmar link is offered only when HomeActivity.lan is "mm". Its view is made
            // visible explicitly, and it sets the same title as the English link.
            final String myanmarWikiLink = HomeActivity.wikiMyanmarLinks.get(mParty.getPartyNameEnglish());
            if (myanmarWikiLink != null && HomeActivity.lan.equals("mm")) {
                showWikiCardView = true;

                TextView wikiMyan = (TextView) findViewById(R.id.wiki_myan);
                wikiMyan.setVisibility(View.VISIBLE);
                wikiMyan.setText(getResources().getString(R.string.wiki_my));
                goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, mParty.getPartyName() + " - Wikipedia");
                wikiMyan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT, myanmarWikiLink);
                        startActivity(goToOpenAWebPageActivity);
                    }
                });
            }

            // The card is shown if at least one link was found; otherwise it keeps its layout
            // visibility.
            if (showWikiCardView) {
                wikiCard.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_party_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true tells the framework the item was handled; any other item goes to the
        // superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.party_detail_action_share:
                // Shares the strings onCreate built; with no party the title is null and the body
                // empty.
                share(partyDetailTitle, partyDetailBody);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Pager adapter that shows one page per URL in imageURL, inflating a page layout and loading
     * the image into it with Glide.
     */
    class CustomPagerAdapter extends PagerAdapter {
        final Context mContext;
        final String[] imageURL;
        final LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context, String[] imageURL) {
            mContext = context;
            this.imageURL = imageURL;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageURL.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the inflated view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.sample_vote_page_item, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            Glide.with(mContext).load(imageURL[position]).into(imageView);
            // The page must be added to the container here; the pager does not add the returned
            // object itself.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of sample_vote_page_item to be a LinearLayout; any other
            // root type throws ClassCastException here.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Looks up a leader or chairman among candidates by name. The search runs in doInBackground,
     * and onPostExecute on the UI thread either opens the matching candidate or marks the name as
     * not a candidate.
     */
    class DownloadSingleCandidateAsync extends AsyncTask<String, Void, List<Candidate>> {
        /**
         * Set on the worker thread when the search throws and read in onPostExecute, which runs
         * after doInBackground returns.
         */
        private boolean exceptionCaught = false;
        /**
         * The name view that was tapped; it supplies the name compared in onPostExecute and is
         * restyled if no match is found.
         */
        private TextView candidateTextView;
        CandidateAPIPropertiesMap propertiesMap;

        public DownloadSingleCandidateAsync(CandidateAPIPropertiesMap propertiesMap, TextView candidateTextView) {
            this.propertiesMap = propertiesMap;
            this.candidateTextView = candidateTextView;
        }

        @Override
        protected void onPreExecute() {
            Toast.makeText(PartyDetailActivity.this, getString(R.string.getting_candidate_info), Toast.LENGTH_SHORT).show();
            // Disabling the view blocks a second search for the same name while this one runs. It
            // is re-enabled only when a match opens the detail page.
            candidateTextView.setClickable(false);
            super.onPreExecute();
        }

        @Override
        protected List<Candidate> doInBackground(String... strings) {
            // Stays null when either catch runs, and onPostExecute then treats it like a result
            // with no match.
            List<Candidate> candidates = null;
            try {
                // Only the first argument is used; each click passes exactly one name, the view's
                // current text.
                candidates = mCandidateAPIHelper.searchCandidateByName(strings[0], propertiesMap);
            } catch (RetrofitError re) {
                Log.e("Error", "caught RetrofitError :" + re);
                exceptionCaught = true;
            } catch (RuntimeException e) {
                exceptionCaught = true;
                Log.e("Error", "caught Runtime exception :" + e);
            }
            return candidates;
        }

        @Override
        protected void onPostExecute(List<Candidate> candidates) {
            super.onPostExecute(candidates);
            // After a server error, the not-a-candidate toast also follows, because candidates is
            // null and no match can be found.
            if (exceptionCaught) {
                Toast.makeText(PartyDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
            boolean candidateFound = false;
            if (candidates != null) {
                for (Candidate candidate : candidates) {
                    // A match needs a non-null party id whose string form equals this party's id,
                    // and a name exactly equal to the view's text. For example, a result with
                    // party id 5 and the same name matches a party whose getPartyId() is "5"; the
                    // first match found wins.
                    if (candidate.getPartyId() != null && candidate.getPartyId().toString().equals(mParty.getPartyId()) && candidate.getName().equals(candidateTextView.getText().toString())) {
                        candidateFound = true;
                        // Matching candidate of this party found; open its detail page
                        Intent goToCandiDetailIntent = new Intent();
                        goToCandiDetailIntent.setClass(getBaseContext(), CandidateDetailActivity.class);
                        goToCandiDetailIntent.putExtra(CandidateDetailActivity.CANDIDATE_CONSTANT, candidate);
                        startActivity(goToCandiDetailIntent);
                        candidateTextView.setClickable(true);
                        break;
                    }
                }
            }
            // With no match, the name loses its colour and underline and stays unclickable for the
            // rest of this screen's life, so later taps start no new search.
            if (!candidateFound) {
                Toast.makeText(PartyDetailActivity.this, getString(R.string.not_candidate), Toast.LENGTH_LONG).show();
                candidateTextView.setTextColor(getResources().getColor(android.R.color.black));
                candidateTextView.setPaintFlags(candidateTextView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            }
        }
    }

}
