/*
 * Shows the MP passed in the intent and, once they arrive, that MP's motions and questions.
 * onCreate registers this activity with InternetUtils and starts both requests. InternetUtils
 * stores each result in the static lists and calls updateUIMotion or updateUIQuestion, which bind
 * a sideways list through showList. showList shows the first item's text; a tap moves the
 * highlight and shows the tapped item's text instead. onPause clears the registration.
 */
package org.meldetix.meldetix.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.meldetix.meldetix.MeldeTix;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.adapters.HorizontalIssueAdapter;
import org.meldetix.meldetix.adapters.HorizontalMotionAdapter;
import org.meldetix.meldetix.adapters.HorizontalQuestionAdapter;
import org.meldetix.meldetix.ui.widget.HorizontalListView;
import org.meldetix.meldetix.utils.InternetUtils;
import org.meldetix.meldetix.utils.LanguageUtil;
import org.meldetix.maepaysohsdk.OMIAPIHelper;
import org.meldetix.maepaysohsdk.models.Motion;
import org.meldetix.maepaysohsdk.models.ParliamentMember;
import org.meldetix.maepaysohsdk.models.Question;

/**
 * One MP: the name, and the MP's motions and questions (delivered by InternetUtils) in two
 * sideways lists; a tap on an item shows its text below the list.
 */
public class CurrentMPDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the Serializable ParliamentMember that CurrentMPActivity puts in.
     */
    public static final String CURRENT_MP_CONSTANT = "org.maepaesoh.maepaesoh.ui.CurrentMPDetailActivity.CURRENT_MP_CONSTANT";

    /** Filled by InternetUtils before it calls updateUIMotion / updateUIQuestion. */
    public static List<Motion> mMPMotions;
    public static List<Question> mMPQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_mp_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.current_mp_detail_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ParliamentMember mp = (ParliamentMember) getIntent().getSerializableExtra(CURRENT_MP_CONSTANT);
        // The display name is converted once and used for both the title and the header.
        String name = LanguageUtil.getCorrectStringFromUnicode(mp.getName(), this);
        getSupportActionBar().setTitle(name);
        ((TextView) findViewById(R.id.current_mp_name)).setText(name);

        // Set before the requests start, so InternetUtils has a screen to update; onPause sets it
        // back to null.
        InternetUtils.currentMPDetailActivity = this;
        OMIAPIHelper omiAPIHelper = MeldeTix.getMeldeTixWrapper().getOMIApiHelper();
        // Both requests use the member's id as the mp query value.
        InternetUtils.getMPMotions(omiAPIHelper, mp.getId(), this);
        InternetUtils.getMPQuestions(omiAPIHelper, mp.getId(), this);
    }

    /**
     * Each call builds a fresh adapter, so the selection resets to the first motion.
     */
    public void updateUIMotion() {
        showList(new HorizontalMotionAdapter(mMPMotions, this), mMPMotions, R.id.current_mp_motion_list,
                R.id.current_mp_motion_text, R.id.current_mp_motions, new Describer<Motion>() {
                    @Override
                    public String describe(Motion item) {
                        return motionText(item);
                    }
                });
    }

    public void updateUIQuestion() {
        showList(new HorizontalQuestionAdapter(mMPQuestions, this), mMPQuestions, R.id.current_mp_question_list,
                R.id.current_mp_question_text, R.id.current_mp_questions, new Describer<Question>() {
                    @Override
                    public String describe(Question item) {
                        return questionText(item);
                    }
                });
    }

    /**
     * Lets showList build the text of either item type without knowing which type it is.
     */
    private interface Describer<T> {
        String describe(T item);
    }

    /** Lists the items sideways, shows the first one's text, and a tapped one's text instead. */
    private <T> void showList(final HorizontalIssueAdapter<T> adapter, final List<T> items, int listId,
                              int textId, int sectionId, final Describer<T> describer) {
        final TextView text = (TextView) findViewById(textId);
        HorizontalListView list = (HorizontalListView) findViewById(listId);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Moves the highlight first, then redraws, so the adapter paints the newly
                // selected item.
                adapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
                text.setText(describer.describe(items.get(i)));
            }
        });
        // Shows the first item to match the adapter's initial selection of 0, so the list must
        // hold at least one item.
        text.setText(describer.describe(items.get(0)));
        // The section is made visible only here, once its list and text are filled.
        findViewById(sectionId).setVisibility(View.VISIBLE);
    }

    private String motionText(Motion m) {
        // Produces "issue (submittedDate, status)", then the English text, then the Myanmar text
        // after LanguageUtil, then "respondent name, position", each on its own line.
        return m.getIssue() + " (" + m.getSubmittedDate() + ", " + m.getStatus() + ")\n"
                + m.getDescription().getEnglish() + "\n"
                + LanguageUtil.getCorrectStringFromUnicode(m.getDescription().getMyanmar(), this) + "\n"
                + m.getRespondent().getName() + ", " + m.getRespondent().getPosition();
    }

    /**
     * Same layout as motionText, but with the question's single date in the brackets.
     */
    private String questionText(Question q) {
        return q.getIssue() + " (" + q.getDate() + ")\n"
                + q.getDescription().getEnglish() + "\n"
                + LanguageUtil.getCorrectStringFromUnicode(q.getDescription().getMyanmar(), this) + "\n"
                + q.getRespondent().getName() + ", " + q.getRespondent().getPosition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the registration, so InternetUtils holds no reference to a paused screen.
        InternetUtils.currentMPDetailActivity = null;
    }

}
