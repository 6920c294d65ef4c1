/*
 * Helpers for views: fading between two views, formatting epoch timestamps as dd-MM-yyyy, turning
 * a vote count into a share of ParseUtils.totalPartyVotesCount, and sorting the shared party list
 * by votes. showProgress needs the Context given to the constructor to read the animation
 * duration, while the other methods are static. sortedByVote also records in sortedBy which order
 * the list now has.
 */
package org.meldetix.meldetix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.meldetix.meldetix.models.SortedByVote;
import org.meldetix.meldetix.ui.PartyListActivity;

public class ViewUtils {

    public static final String serverMessageInitClassName = "org.meldetix.meldetix.ui.";

    public enum SortedBy {
        NONE,
        PARTY_NAME,
        PARTY_VOTE
    }

    /**
     * Which order PartyListActivity.mParties was last put in; sortedByVote sets it to PARTY_VOTE.
     */
    public static SortedBy sortedBy = SortedBy.NONE;


    private Context mContext;

    public ViewUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Shows the second view and hides the first one when show is true, and the reverse otherwise.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(final View firstView, final View secondView, final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade
        // the views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = mContext.getResources().getInteger(android.R.integer.config_shortAnimTime);

            firstView.setVisibility(show ? View.GONE : View.VISIBLE);
            firstView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    firstView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            // Visibility is set before the fade and set again when it ends, so the final state
            // holds once the animation finishes.
            secondView.setVisibility(show ? View.VISIBLE : View.GONE);
            secondView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    secondView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            secondView.setVisibility(show ? View.VISIBLE : View.GONE);
            firstView.setVisibility(show ? View.GONE : View.VISIBLE);

        }
    }
    /**
     * Return the timeStamp String
     *
     * @return the String of time stamp
     */
    public static String getTimeStampDateString(String entryDate) {
        // Reads entryDate as milliseconds since the epoch; for example, "86400000" is one day
        // after it, formatted in the default time zone. A null or non-numeric value gives "-".
        String formattedDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
        if (entryDate != null) {
            try {
                Date date = new Date(Long.parseLong(entryDate));
                formattedDate = dateFormat.format(date);
            } catch (NumberFormatException | NullPointerException e) {
                formattedDate = "-";
            }
        } else {
            formattedDate = "-";
        }
        return formattedDate;
    }

    /**
     * Return the date string, given in seconds, formatted by "dd-MM-yyyy" in the
     * default locale
     *
     * @return the date string
     */
    public static String getShowDateString(String entryDate) {

        String formattedDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
        if (entryDate != null) {
            try {
                Calendar calender = Calendar.getInstance();
                // Seconds are scaled to milliseconds, so "86400" becomes 86,400,000, one day after
                // the epoch.
                calender.setTimeInMillis(Long.parseLong(entryDate) * 1000);
                Date date = calender.getTime();
                formattedDate = dateFormat.format(date);

            } catch (NumberFormatException | NullPointerException e) {
                formattedDate = "-";
            }
        } else {
            formattedDate = "-";
        }
        return formattedDate;
    }

    public static String getPercentageFromInt(int count) {
        // Always two decimals and at least one integer digit, so 0 prints as "0.00".
        DecimalFormat df = new DecimalFormat("####0.00");
        double count_convert_to_percent ;

        try {
            // Uses the total set by the last vote fetch; for example, 3 of 12 gives 25.0, returned
            // as "(25.00%)".
            double total = ParseUtils.totalPartyVotesCount;
            // No votes yet: avoid a NaN/Infinity percentage
            count_convert_to_percent = total == 0 ? 0.00
                    : count * 100.0 / total;
        } catch (ArithmeticException e) {
            Log.e("LetVoteListAdapter : onBindViewHolder ", "ArithmeticException caught");
            count_convert_to_percent = 0.00;
        }

        return "(" + df.format(count_convert_to_percent) + "%)";
    }

    public static void sortedByVote() {
        sortedBy = SortedBy.PARTY_VOTE;
        // Sorts the shared list in place with the SortedByVote comparator, so the list must be
        // non-null.
        Collections.sort(PartyListActivity.mParties, new SortedByVote());
    }
}
