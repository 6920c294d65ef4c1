/*
 * Robolectric tests of the vote-knowledge screen. Each test builds the activity through setup()
 * and then clicks its views. The first checks which screen each entry starts and the
 * SELECTED_HLATTAW extra it carries. The second follows the about entry into AboutActivity, built
 * from the captured intent. The third opens the sample ballot dialog and drives its pager and two
 * toggle buttons, checking the image lists, the current page and the button colours.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VoteKnowledgeActivityTest {

    @Test
    public void everyEntryOpensItsScreen() {
        VoteKnowledgeActivity a = Robolectric.buildActivity(VoteKnowledgeActivity.class).setup().get();
        // Each row holds a view id, the activity its click must start, and the expected
        // SELECTED_HLATTAW extra, which is null where the intent carries none. The three location
        // entries expect 1, 0 and 2 in that order, not 0, 1, 2.
        Object[][] entries = {
                {R.id.check_for_vote, CheckVoterActivity.class, null},
                {R.id.check_vote_info_zero_one, NewsActivity.class, null},
                {R.id.check_vote_info_zero_two, LetVotePartyActivity.class, null},
                {R.id.check_vote_info_zero_three, FaqListActivity.class, null},
                {R.id.check_vote_info_six_one, MyLocationActivity.class, 1},
                {R.id.check_vote_info_six_two, MyLocationActivity.class, 0},
                {R.id.check_vote_info_six_three, MyLocationActivity.class, 2},
                {R.id.check_vote_info_seven_two, NewsActivity.class, null},
                {R.id.check_vote_info_seven_three, LetVotePartyActivity.class, null},
                {R.id.check_vote_info_seven_four, AboutActivity.class, null}};
        for (Object[] entry : entries) {
            a.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass sees
            // only the intent from its own click. A click that started nothing would give null and
            // throw at getComponent on the next line.
            Intent opened = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            // getExtras is null when no extra was put, so that case is compared as null rather
            // than read.
            assertEquals(entry[2], opened.getExtras() == null ? null : opened.getExtras().get("SELECTED_HLATTAW"));
        }
        // The loop has emptied the queue of started intents, so a null here shows that this click
        // itself started nothing.
        a.findViewById(R.id.check_vote_info_two_two).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        VoteKnowledgeActivity a = Robolectric.buildActivity(VoteKnowledgeActivity.class).setup().get();
        a.findViewById(R.id.check_vote_info_seven_four).performClick();
        // The intent captured from the click is passed to buildActivity, so AboutActivity starts
        // with the same extras it would get in the app.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(a.getString(R.string.check_vote_info_seven_four), about.getActionBar().getTitle());
        // The expected text is tied to the version name 1.0.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void sampleBallotDialogPagesThroughInvalidThenValidBallots() {
        VoteKnowledgeActivity a = Robolectric.buildActivity(VoteKnowledgeActivity.class).setup().get();
        a.findViewById(R.id.check_vote_info_five_one).performClick();
        // Idling the main looper runs the posted work, so the dialog exists before
        // getLatestAlertDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View page = shadowOf(dialog).getView();
        ViewPager pager = page.findViewById(R.id.pager);
        View invalid = page.findViewById(R.id.invalid_mae_btn);
        View valid = page.findViewById(R.id.valid_mae_btn);
        int primary = a.getColor(R.color.primary);
        int other = a.getColor(R.color.circle_button);

        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(primary, ((ColorDrawable) invalid.getBackground()).getColor());
        // imageURL is read by reflection from the pager's adapter, so renaming that field breaks
        // this test.
        String[] shown = ReflectionHelpers.getField(pager.getAdapter(), "imageURL");
        assertEquals("http://s10.postimg.org/y5m6u2c95/invalid_8.png", shown[7]);
        pager.setCurrentItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, pager.getCurrentItem());

        // After this click the adapter lists the valid images and the pager returns to page 0. The
        // highlight also moves: the clicked button takes the primary colour and the other takes
        // circle_button.
        valid.performClick();
        shown = ReflectionHelpers.getField(pager.getAdapter(), "imageURL");
        assertEquals("http://s1.postimg.org/pfda556pb/valid_8.png", shown[7]);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(primary, ((ColorDrawable) valid.getBackground()).getColor());
        assertEquals(other, ((ColorDrawable) invalid.getBackground()).getColor());
    }
}
