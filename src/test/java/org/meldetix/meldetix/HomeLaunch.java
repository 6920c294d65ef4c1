package org.meldetix.meldetix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.ui.HomeActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches HomeActivity under Robolectric, its host, against the
 * stand-in servers, and prints what the home screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunch {

    @Rule
    public ParseTestRule parse = new ParseTestRule();

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Three seconds of looper time for server replies that give no completion signal.
        ParseTestRule.settle(3000);
        System.out.println("=== Home screen ===");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with everything inside it.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with non-empty text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
