/*
 * Walks from the current MP list to one MP's detail screen and through that MP's motions. It
 * checks the row count and the first name, then builds the detail screen from the intent the tap
 * started. Finally it checks that picking the second entry in the horizontal motion list replaces
 * the shown motion text. Tasks run inline, and the main looper is idled after each setup so that
 * fetched data reaches the views.
 */
package org.meldetix.meldetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.R;
import org.meldetix.meldetix.ui.widget.HorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Current MPs from the stand-in API (stubs/server, started before the tests). */
@RunWith(RobolectricTestRunner.class)
public class CurrentMPActivityTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity.lan = "mm";
    }

    /**
     * Casts the found view, so the id must name a TextView; returns its current text as a String.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMPsAndATapShowsTheMPsMotionsAndQuestions() {
        CurrentMPActivity list = Robolectric.buildActivity(CurrentMPActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView mps = list.findViewById(R.id.current_mp_list);
        assertEquals(4, mps.getCount());
        // Each row is itself a TextView, and child 0 is the top row because the list is laid out
        // from its start.
        View first = mps.getChildAt(0);
        assertEquals("ဦးကျော်ဝင်း", ((TextView) first).getText().toString());

        mps.performItemClick(first, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The detail screen is driven entirely by the extras the list put into the started intent.
        CurrentMPDetailActivity detail = Robolectric.buildActivity(CurrentMPDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ဦးကျော်ဝင်း", text(detail, R.id.current_mp_name));
        HorizontalListView motions = detail.findViewById(R.id.current_mp_motion_list);
        // Counts laid-out children of the horizontal list; before any pick, the motion and
        // question texts come from the first motion.
        assertEquals(2, motions.getChildCount());
        assertTrue(text(detail, R.id.current_mp_motion_text).startsWith("Rural roads"));
        assertTrue(text(detail, R.id.current_mp_question_text).startsWith("Electricity supply"));

        // Picking motion 1 rewrites the same motion text view in place; no new activity is
        // started.
        motions.performItemClick(motions.getChildAt(1), 1, 1);
        assertTrue(text(detail, R.id.current_mp_motion_text).startsWith("School buildings"));
    }
}
