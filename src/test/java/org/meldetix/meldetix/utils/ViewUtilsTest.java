/*
 * Robolectric tests of small ViewUtils and InfoUtils helpers. showProgress switches which of two
 * views is visible, and the date helpers format as day-month-year and give a dash for input they
 * cannot read. getPercentageFromInt divides by the static ParseUtils.totalPartyVotesCount, and the
 * feedback text and the link builder are checked as strings.
 */
package org.meldetix.meldetix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The progress cross-fade, dates, vote percentages, feedback info and hyperlinks. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void progressShowsOneViewOfTwo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View first = new View(activity);
        View second = new View(activity);
        // With true the first view ends GONE and the second VISIBLE; false swaps them.
        new ViewUtils(activity).showProgress(first, second, true);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        new ViewUtils(activity).showProgress(first, second, false);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void datesFromMillisAndSeconds() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is forced to UTC so the instant, which is noon UTC, falls on 15
        // January. The finally block restores the old zone so other tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("15-01-2015", ViewUtils.getTimeStampDateString("1421323200000"));
            // getTimeStampDateString takes milliseconds and getShowDateString takes seconds, so
            // 1421323200 seconds and the same value times 1000 give one date.
            assertEquals("15-01-2015", ViewUtils.getShowDateString("1421323200"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Non-numeric text and null both give a dash.
        assertEquals("-", ViewUtils.getTimeStampDateString("soon"));
        assertEquals("-", ViewUtils.getShowDateString(null));
    }

    @Test
    public void percentageOfAllVotes() {
        ParseUtils.totalPartyVotesCount = 0;
        // A zero total still gives (0.00%).
        assertEquals("(0.00%)", ViewUtils.getPercentageFromInt(0));
        ParseUtils.totalPartyVotesCount = 8;
        // 3 of 8 is 0.375, shown to two decimals as (37.50%).
        assertEquals("(37.50%)", ViewUtils.getPercentageFromInt(3));
        // The static total is reset so other tests do not see 8.
        ParseUtils.totalPartyVotesCount = 0;
    }

    @Test
    public void feedbackInfoAndHyperlink() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String info = InfoUtils.getDeviseInfoForFeedback(activity).toString();
        assertTrue(info.endsWith(" build version: 1.0\n----------\n"));
        assertEquals("<a href='https://example.org'>policy</a>", InfoUtils.makeHyperLinkText("https://example.org", "policy"));
    }
}
