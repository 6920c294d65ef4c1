/*
 * Shows the full profile of one election candidate passed in through the launching intent and,
 * where available, that person's parliamentary motions and questions. onCreate binds every view,
 * fills the personal, parent, party and constituency fields, and starts motion and question
 * lookups through InternetUtils, keyed by the MP id or, without one, by the candidate name. It
 * also wires links to the current-MP detail, party detail and Wikipedia pages. Lookup results live
 * in the static lists mMPMotions and mMPQuestions, which updateUIMotion and updateUIQuestion turn
 * into a horizontal list plus a detail panel for the selected item. InternetUtils holds a static
 * reference to this activity from onCreate until onPause, and the share menu item sends a
 * plain-text summary built once in onCreate.
 */
package org.meldetix.meldetix.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.adapters.HorizontalMotionAdapter;
import org.meldetix.meldetix.adapters.HorizontalQuestionAdapter;
import org.meldetix.meldetix.ui.widget.HorizontalListView;
import org.meldetix.meldetix.utils.AgeCalculator;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.LanguageUtil;
import org.meldetix.meldetix.utils.ViewUtils;
import org.meldetix.maepaysohsdk.MeldeTixApiWrapper;
import org.meldetix.maepaysohsdk.OMIAPIHelper;
import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.models.Motion;
import org.meldetix.maepaysohsdk.models.ParliamentMember;
import org.meldetix.maepaysohsdk.models.Question;

public class CandidateDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the candidate; onCreate reads it with
     * getSerializableExtra, so the value must be a serialized Candidate.
     */
    public static final String CANDIDATE_CONSTANT = "org.maepaesoh.maepaesoh.ui.CandidateDetailActivity";

    /**
     * Static, so every instance of this activity sees the same list; nothing in this class assigns
     * it, and updateUIMotion only reads it, taking element 0 whenever it is non-empty.
     */
    public static List<Motion> mMPMotions;
    /**
     * Static question list read by updateUIQuestion under the same rules as the motion list.
     */
    public static List<Question> mMPQuestions;
    /**
     * API helper taken from the app-wide wrapper; it is passed to every InternetUtils lookup
     * started in onCreate.
     */
    private OMIAPIHelper mOMIAPIHelper;


    //Horizontal motion list view
    private HorizontalListView horizontalMotionListView;
    /**
     * Rebuilt on each updateUIMotion call; its selectedPosition field marks which motion is
     * highlighted.
     */
    private HorizontalMotionAdapter horizontalMotionAdapter;

    //Horizontal question list view
    private HorizontalListView horizontalQuestionView;
    private HorizontalQuestionAdapter horizontalQuestionAdapter;


    /**
     * Arrow icons switch between down while the matching panel is collapsed and up while it is
     * expanded.
     */
    private ImageView mMPMotionArrowImg;
    private ImageView mMPQuestionArrowImg;

    /**
     * Collapsible detail panels toggled between VISIBLE and GONE by the two buttons below.
     */
    private LinearLayout mMPMotionView;
    private LinearLayout mMPQuestionView;

    //Button
    private Button mMPMotionButton;
    private Button mMPQuestionButton;

    /**
     * Whole motion and question sections, hidden by the update methods when the matching static
     * list is null or empty.
     */
    private CardView motionsCardView;
    private CardView questionsCardView;

    /**
     * Detail fields for the selected motion, written only by showMotionTextViews.
     */
    private TextView mMPMotionTitle;
    private TextView mMPSubmitted;
    private TextView mMPHouse;
    private TextView mMPSession;
    private TextView mMPDescriptionEng;
    private TextView mMPDescriptionMyn;
    private TextView mMPIssue;
    private TextView mMPPurpose;
    private TextView mMPStatus;
    private TextView mMPRespDate;
    private TextView mMPRespName;
    private TextView mMPRespPosition;


    /**
     * Detail fields for the selected question, written only by showQuestionTextViews.
     */
    private TextView mMPQuestionTitle;
    private TextView mMPQuestionHouse;
    private TextView mMPQuestionSession;
    private TextView mMPQuestionDate;
    private TextView mMPQuestionDescEng;
    private TextView mMPQuestionDescMyan;
    private TextView mMPQuestionIssue;
    private TextView mMPQuestionPurpose;
    private TextView mMPQuestionRespName;
    private TextView mMPQuestionRespPosition;
    //Generic Model
    private MeldeTixApiWrapper mMeldeTixApiWrapper;

    //Variable
    private Candidate mCandidate;

    /**
     * Label next to the MP status text; it is hidden together with that text when the candidate
     * has no MP id.
     */
    private TextView mCandidateMpDataLabel;

    /**
     * Subject and body handed to share() from the options menu; both are built only when a
     * candidate is present, otherwise the title stays null and the body empty.
     */
    private String candidateDetailTitle;
    private String candidateDetailBody = "";


    /**
     * Binds all views before any data is set, because the toggle listeners and the public update
     * methods rely on these fields being assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_detail);

        //Settup Toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.candidate_detail_toolbar);

        // For SDK 21
        final View mToolbarShadow = findViewById(R.id.candidate_detail_toolbar_shadow);
        // Toolbar shadow handling is delegated to BaseActivity, which receives both the toolbar
        // and the separate shadow view.
        hideToolBarShadowForLollipop(mToolbar, mToolbarShadow);

        // Publishes this instance through a static field of InternetUtils; onPause sets it back to
        // null.
        InternetUtils.candidateDetailActivity = this;

        CardView cardViewParty = (CardView) findViewById(R.id.cardView_party);
        TextView cardViewPartyName = (TextView) findViewById(R.id.cardView_party_name);
        ImageView mImgPartyFlag = (ImageView) findViewById(R.id.img_party_flag);

        TextView mCandidateName = (TextView) findViewById(R.id.candidate_name);
        ImageView mCandidateImage = (ImageView) findViewById(R.id.candidate_image);

        //Candidate neccessity
        TextView mLegislature = (TextView) findViewById(R.id.candidate_legislature);
        TextView mNationalId = (TextView) findViewById(R.id.candidate_national_id);
        TextView mBirthDate = (TextView) findViewById(R.id.candidate_birth_date);
        TextView mEducation = (TextView) findViewById(R.id.candidate_education);
        TextView mOccupation = (TextView) findViewById(R.id.candidate_occupation);
        TextView mReligion = (TextView) findViewById(R.id.candidate_religion);
        TextView mEthnicity = (TextView) findViewById(R.id.candidate_ethnicity);
        TextView mWardVillage = (TextView) findViewById(R.id.candidate_ward_village);

        TextView candidatePartyDesc = (TextView) findViewById(R.id.candidate_party_desc);
        TextView mPartyName = (TextView) findViewById(R.id.candidate_party_name);
        TextView mMPData = (TextView) findViewById(R.id.candidate_mp_data);
        mCandidateMpDataLabel = (TextView) findViewById(R.id.candidate_mp_data_label);
        TextView mConstituency = (TextView) findViewById(R.id.candidate_constituency);
        TextView mMotherName = (TextView) findViewById(R.id.candidate_mother);
        TextView mFatherName = (TextView) findViewById(R.id.candidate_father);

        //Text view for motions
        motionsCardView = (CardView) findViewById(R.id.motions_card_view);
        mMPMotionTitle = (TextView) findViewById(R.id.motion_title);
        mMPSubmitted = (TextView) findViewById(R.id.mp_motion_submitted);
        mMPHouse = (TextView) findViewById(R.id.mp_motion_house);
        mMPSession = (TextView) findViewById(R.id.mp_motion_session);
        mMPDescriptionEng = (TextView) findViewById(R.id.mp_motion_desc_eng);
        mMPDescriptionMyn = (TextView) findViewById(R.id.mp_motion_desc_myn);
        mMPIssue = (TextView) findViewById(R.id.mp_motion_issue);
        mMPPurpose = (TextView) findViewById(R.id.mp_motion_purpose);
        mMPStatus = (TextView) findViewById(R.id.mp_motion_status);
        mMPRespDate = (TextView) findViewById(R.id.mp_motion_resp_date);
        mMPRespName = (TextView) findViewById(R.id.mp_motion_resp_name);
        mMPRespPosition = (TextView) findViewById(R.id.mp_motion_resp_position);

        //Horizontal List view
        horizontalMotionListView = (HorizontalListView) findViewById(R.id.motion_horizontal_list);

        mMPMotionButton = (Button) findViewById(R.id.mp_motion_f_btn);

        mMPMotionView = (LinearLayout) findViewById(R.id.mp_motion_view);

        mMPMotionArrowImg = (ImageView) findViewById(R.id.mp_motion_arrow_img);


        horizontalQuestionView = (HorizontalListView) findViewById(R.id.questions_horizontal_list);

        mMPQuestionArrowImg = (ImageView) findViewById(R.id.mp_questions_arrow_img);

        mMPQuestionButton = (Button) findViewById(R.id.mp_questions_f_btn);


        //Text view for questions
        mMPQuestionTitle = (TextView) findViewById(R.id.question_title);
        questionsCardView = (CardView) findViewById(R.id.questions_card_view);
        mMPQuestionView = (LinearLayout) findViewById(R.id.mp_questions_view);
        mMPQuestionHouse = (TextView) findViewById(R.id.mp_questions_house);
        mMPQuestionSession = (TextView) findViewById(R.id.mp_question_session);
        mMPQuestionDate = (TextView) findViewById(R.id.mp_question_date);
        mMPQuestionDescEng = (TextView) findViewById(R.id.mp_question_desc_eng);
        mMPQuestionDescMyan = (TextView) findViewById(R.id.mp_question_desc_myn);
        mMPQuestionIssue = (TextView) findViewById(R.id.mp_question_issue);
        mMPQuestionPurpose = (TextView) findViewById(R.id.mp_question_purpose);
        mMPQuestionRespName = (TextView) findViewById(R.id.mp_question_resp_name);
        mMPQuestionRespPosition = (TextView) findViewById(R.id.mp_question_resp_position);


        CardView wikiCard = (CardView) findViewById(R.id.wikiCard);


        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // asked for it below.
        setSupportActionBar(mToolbar);

        ActionBar mActionBar = getSupportActionBar();

        // Display back button
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        /**
         * Instance Generic Model
         */


        mMeldeTixApiWrapper = MeldeTix.getMeldeTixWrapper();
        mOMIAPIHelper = mMeldeTixApiWrapper.getOMIApiHelper();


        //Instance Variable
        mCandidate = (Candidate) getIntent().getSerializableExtra(CANDIDATE_CONSTANT);

        // Flips the motion panel; the arrow is changed in the same branch, so its direction always
        // follows the panel's visibility.
        mMPMotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMPMotionView.getVisibility() == View.VISIBLE) {

                    mMPMotionView.setVisibility(View.GONE);


                    mMPMotionArrowImg.setImageResource(android.R.drawable.arrow_down_float);
                } else {
                    mMPMotionArrowImg.setImageResource(android.R.drawable.arrow_up_float);

                    mMPMotionView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same collapse and expand logic for the question panel and its arrow.
        mMPQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMPQuestionView.getVisibility() == View.VISIBLE) {

                    mMPQuestionView.setVisibility(View.GONE);


                    mMPQuestionArrowImg.setImageResource(android.R.drawable.arrow_down_float);
                } else {
                    mMPQuestionArrowImg.setImageResource(android.R.drawable.arrow_up_float);

                    mMPQuestionView.setVisibility(View.VISIBLE);
                }

            }

        });

        String mpData;
        // Set Data
        if (mCandidate != null) {

            String partyName = "";

            String candidateName = mCandidate.getName();

            // The birthdate, mother, father and constituency objects are dereferenced directly, so
            // the candidate must carry all four or onCreate throws; the birth label is the
            // formatted date, a space, then the age computed from the same birthdate string.
            String dateOfBirth = ViewUtils.getShowDateString(mCandidate.getBirthdate().toString()) + " " + AgeCalculator.getAge(mCandidate.getBirthdate().toString());

            String education = mCandidate.getEducation();

            String occupation = mCandidate.getOccupation();

            String ethnic = mCandidate.getEthnicity();

            String religion = mCandidate.getReligion();

            String wardVillage = mCandidate.getWardVillage();

            String motherName = mCandidate.getMother().getName();


            String fatherName = mCandidate.getFather().getName();


            String legislature = mCandidate.getLegislature();

            String constituency = mCandidate.getConstituency().getName();


            /*
             * Set Data as to the views
             */

            //Set name and action bar title
            mCandidateName.setText(candidateName);
            // Unlike the earlier back-button setup, this call has no null check on the action bar.
            mActionBar.setTitle(candidateName);

            // Glide loads the photo and, further down, the party flag with DiskCacheStrategy.ALL,
            // so both the source image and the resized image are kept in the disk cache.
            Glide.with(this).load(mCandidate.getPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mCandidateImage);

            //DOB
            mBirthDate.setText(dateOfBirth);

            //Education
            mEducation.setText(education);

            //Occupation
            mOccupation.setText(occupation);

            //Ethnic
            mEthnicity.setText(ethnic);

            //Religion
            mReligion.setText(religion);

            //Ward Village
            mWardVillage.setText(wardVillage);

            //Check MP Data
            if (mCandidate.getMpid() != null) {

                // An MP id marks a sitting member: the status text is set, motions and questions
                // are fetched by that id, and the text may become a link below.
                mpData = getString(R.string.is_current_mp);
                mMPData.setText(mpData);

                InternetUtils.getMPMotions(mOMIAPIHelper, mCandidate.getMpid(), this);
                InternetUtils.getMPQuestions(mOMIAPIHelper, mCandidate.getMpid(), this);

                // The status text becomes a link only when the cached current-MP list holds a
                // member with the same id; with a null or empty list it stays plain. The loop does
                // not stop at a match, so if ids repeat, the last matching member is the one
                // opened.
                if (CurrentMPActivity.mCurrentMPDatas != null && !CurrentMPActivity.mCurrentMPDatas.isEmpty()) {
                    for (int i = 0; i < CurrentMPActivity.mCurrentMPDatas.size(); i++) {

                        final ParliamentMember mp = CurrentMPActivity.mCurrentMPDatas.get(i);

                        if (mCandidate.getMpid().equals(mp.getId())) {

                            mMPData.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent goToCurrentMPDetailIntent = new Intent();

                                    goToCurrentMPDetailIntent.setClass(CandidateDetailActivity.this, CurrentMPDetailActivity.class);

                                    // The matched ParliamentMember is handed over under
                                    // CurrentMPDetailActivity's key.
                                    goToCurrentMPDetailIntent.putExtra(CurrentMPDetailActivity.CURRENT_MP_CONSTANT, mp);

                                    startActivity(goToCurrentMPDetailIntent);
                                }
                            });

                            // Colour plus underline mark the status text as tappable.
                            mMPData.setTextColor(getResources().getColor(R.color.circle_button));
                            mMPData.setPaintFlags(mMPData.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                }


            } else {
                //Search by candidate name
                InternetUtils.getMPMotions(mOMIAPIHelper, candidateName, this);
                InternetUtils.getMPQuestions(mOMIAPIHelper, candidateName, this);

                // Without an MP id, the lookups above use the candidate name instead and the MP
                // status row is hidden; mpData stays empty, so the share body ends with the
                // separator after the constituency line.
                mpData = "";
                mMPData.setText(mpData);
                mMPData.setVisibility(View.GONE);
                mCandidateMpDataLabel.setVisibility(View.GONE);
            }

            //Parents
            mMotherName.setText(motherName);
            mFatherName.setText(fatherName);


            //Position
            mLegislature.setText(legislature);

            //Constituency
            mConstituency.setText(constituency);


            // With no party object, partyName stays empty, the party views keep their layout
            // defaults and the card gets no click handler.
            if (mCandidate.getParty() != null) {

                partyName = mCandidate.getParty().getPartyName();

                mPartyName.setText(partyName);
                cardViewPartyName.setText(partyName);

                // A party object with a null name marks an independent candidate: the label shows
                // the individual string, the party description and card are hidden, and that same
                // string replaces partyName in the share text.
                if (partyName == null) {

                    //Individual Candidate has no party
                    mPartyName.setText(getResources().getString(R.string.individual));

                    // Need to hide UI candidate party description
                    candidatePartyDesc.setVisibility(View.GONE);

                    partyName = getResources().getString(R.string.individual);

                    //Hide card view
                    cardViewParty.setVisibility(View.GONE);
                }

                // The flag is loaded even for an independent candidate, although its card is
                // already hidden then.
                Glide.with(this).load(mCandidate.getParty().getPartyFlag()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgPartyFlag);

                //Set onClickListener to go to PartyDetailActivity
                cardViewParty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The candidate's party object is passed under PARTY_CONSTANT to
                        // PartyDetailActivity.
                        Intent goToPartyDetailIntent = new Intent();
                        goToPartyDetailIntent.setClass(CandidateDetailActivity.this, PartyDetailActivity.class);
                        goToPartyDetailIntent.putExtra(PartyDetailActivity.PARTY_CONSTANT, mCandidate.getParty());

                        startActivity(goToPartyDetailIntent);
                    }
                });

            }

            // Separator between share lines: three spaces and a newline.
            String spaceAndNewLine = "   \n";

            // Share subject is a fixed prefix followed by the localized detail title.
            candidateDetailTitle = "Tara Vote: " + getResources().getString(R.string.candidate_detail_title);

            // Fields are joined in display order with the separator, and the last one has none.
            // For name A, the body starts "<title>   \nA   \n" and ends with the MP status string,
            // or with "   \n" when that string is empty.
            candidateDetailBody =
                    candidateDetailTitle + spaceAndNewLine +
                            candidateName + spaceAndNewLine +
                            dateOfBirth + spaceAndNewLine +
                            education + spaceAndNewLine +
                            occupation + spaceAndNewLine +
                            ethnic + spaceAndNewLine +
                            religion + spaceAndNewLine +
                            wardVillage + spaceAndNewLine +
                            motherName + spaceAndNewLine +
                            fatherName + spaceAndNewLine +
                            partyName + spaceAndNewLine +
                            legislature + spaceAndNewLine +
                            constituency + spaceAndNewLine +
                            mpData;
        }

        /**
         * Put Wikipedia links to the wiki card
         */

        final String engWikiLink;
        final String myanmarWikiLink;

        // One intent object serves both wiki links; each click writes its own URL into the
        // CONSTANT extra just before starting, and the reference extra carries this class's name.
        final Intent goToOpenAWebPageActivity = new Intent(this, OpenAWebPageActivity.class);
        goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_REFERENCE, getClass().getName());

        // Only ever switched to true; the card is made visible once, at the end, if either link
        // was found.
        boolean showWikiCardView = false;

        // The wiki maps are keyed by the unicode form of the name, so the lookup must use the
        // converted name rather than the raw one; without a candidate there is no link.
        String unicodeCandidateName = mCandidate == null ? null : LanguageUtil.getUnicodeString(mCandidate.getName(), this);


        // Get English Wikipedia Link
        engWikiLink = HomeActivity.wikiEngLinks.get(unicodeCandidateName);

        // The English link shows whenever the map has an entry for the converted name.
        if (engWikiLink != null) {
            showWikiCardView = true;

            TextView wikiEng = (TextView) findViewById(R.id.wiki_eng);
            wikiEng.setText(getResources().getString(R.string.wiki_eng));
            goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, mCandidate.getName() + " - Wikipedia");


            wikiEng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title is written again on click because both links share the intent;
                    // both branches write the same text.
                    goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, mCandidate.getName() + " - Wikipedia");
                    goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT, engWikiLink);
                    startActivity(goToOpenAWebPageActivity);
                }
            });
        }


        // Get Myanmar Wikipedia Link
        myanmarWikiLink = HomeActivity.wikiMyanmarLinks.get(unicodeCandidateName);
        // The Myanmar link is offered only when the app language code is "mm", and its view is
        // made visible explicitly, unlike the English one.
        if (myanmarWikiLink != null && HomeActivity.lan.equals("mm")) {
            showWikiCardView = true;

            TextView wikiMyan = (TextView) findViewById(R.id.wiki_myan);
            wikiMyan.setVisibility(View.VISIBLE);
            wikiMyan.setText(getResources().getString(R.string.wiki_my));
            goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT_TITLE, mCandidate.getName() + " - Wikipedia");

            wikiMyan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the URL changes here; the title already on the shared intent is the
                    // same text either branch would set.
                    goToOpenAWebPageActivity.putExtra(OpenAWebPageActivity.CONSTANT, myanmarWikiLink);
                    startActivity(goToOpenAWebPageActivity);
                }
            });
        }

        // With neither link found, the card keeps whatever visibility the layout gives it.
        if (showWikiCardView) {
            wikiCard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Update UI Question for Member of Parliament
     */
    public void updateUIQuestion() {
        // Can run more than once: each call builds a fresh adapter from the current static list
        // and resets the selection to the first question. The views must already be bound by
        // onCreate.
        if (mMPQuestions != null && !mMPQuestions.isEmpty()) {

            questionsCardView.setVisibility(View.VISIBLE);

            //New Adapter for list
            horizontalQuestionAdapter = new HorizontalQuestionAdapter(mMPQuestions, this);
            horizontalQuestionView.setAdapter(horizontalQuestionAdapter);

            // The tapped index is used on both the adapter and mMPQuestions, which line up because
            // the adapter was built from that same list.
            horizontalQuestionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    showQuestionTextViews(mMPQuestions.get(i));

                    horizontalQuestionAdapter.selectedPosition = i;
                    horizontalQuestionAdapter.notifyDataSetChanged();
                }
            });


            //Show first Question
            showQuestionTextViews(mMPQuestions.get(0));

            // Selecting index 0 matches the question just shown, so the highlight and the panel
            // agree from the start.
            horizontalQuestionAdapter.selectedPosition = 0;
            horizontalQuestionAdapter.notifyDataSetChanged();

        } else {
            questionsCardView.setVisibility(View.GONE);
        }
    }

    /**
     * The title and issue fields both show getIssue, and the description and respondent must be
     * non-null. The Myanmar description goes through LanguageUtil.getCorrectStringFromUnicode
     * before display, while the English text is shown as-is.
     */
    private void showQuestionTextViews(Question question) {

        // Update Text Views
        mMPQuestionTitle.setText(question.getIssue());
        mMPQuestionHouse.setText(question.getHouse());
        mMPQuestionSession.setText(question.getSession());
        mMPQuestionDescEng.setText(question.getDescription().getEnglish());
        mMPQuestionDescMyan.setText(LanguageUtil.getCorrectStringFromUnicode(question.getDescription().getMyanmar(), this));
        mMPQuestionIssue.setText(question.getIssue());
        mMPQuestionDate.setText(question.getDate());
        mMPQuestionRespName.setText(question.getRespondent().getName());
        mMPQuestionRespPosition.setText(question.getRespondent().getPosition());
    }

    /**
     * Update UI Motion for Member of Parliament
     */
    public void updateUIMotion() {

        // Mirrors updateUIQuestion, but here the selection is set and the adapter notified before
        // the first motion's details are shown; the result is the same.
        if (mMPMotions != null && !mMPMotions.isEmpty()) {

            motionsCardView.setVisibility(View.VISIBLE);

            //New Adapter for list
            horizontalMotionAdapter = new HorizontalMotionAdapter(mMPMotions, this);
            horizontalMotionListView.setAdapter(horizontalMotionAdapter);


            horizontalMotionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The highlight moves to the tapped item before the panel is refilled from the
                    // same index.
                    horizontalMotionAdapter.selectedPosition = i;

                    horizontalMotionAdapter.notifyDataSetChanged();

                    showMotionTextViews(mMPMotions.get(i));
                }
            });
            //Show first Motion
            horizontalMotionAdapter.selectedPosition = 0;
            horizontalMotionAdapter.notifyDataSetChanged();
            showMotionTextViews(mMPMotions.get(0));

        } else {
            motionsCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every motion detail field; the title and issue both show getIssue, and the description
     * and respondent must be non-null. Only the Myanmar description is converted through
     * LanguageUtil.
     */
    private void showMotionTextViews(Motion motion) {
        mMPMotionTitle.setText(motion.getIssue());

        mMPSubmitted.setText(motion.getSubmittedDate());

        mMPHouse.setText(motion.getHouse());

        mMPSession.setText(motion.getSession());

        mMPDescriptionEng.setText(motion.getDescription().getEnglish());

        mMPDescriptionMyn.setText(LanguageUtil.getCorrectStringFromUnicode(motion.getDescription().getMyanmar(), this));

        mMPIssue.setText(motion.getIssue());

        mMPPurpose.setText(motion.getPurpose());

        mMPStatus.setText(motion.getStatus());

        mMPRespDate.setText(motion.getResponseDate());

        mMPRespName.setText(motion.getRespondent().getName());

        mMPRespPosition.setText(motion.getRespondent().getPosition());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While paused, InternetUtils holds no activity; within this class only onCreate sets the
        // reference again.
        InternetUtils.candidateDetailActivity = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_candidate_detail, menu);
        // Returning true makes the inflated share item show in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation behaves like the back button. The share case does not return, so after
        // share() it leaves the switch and the superclass decides the result.
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.candidate_detail_action_share:

                // Uses the strings built in onCreate; with no candidate the title is null and the
                // body empty.
                share(candidateDetailTitle, candidateDetailBody);
        }

        return super.onOptionsItemSelected(item);
    }
}
