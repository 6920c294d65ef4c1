// Stands in for appcompat-v7's android.support.v7.app.AppCompatActivity: the framework Activity,
// with the toolbar installed as the framework action bar (title on the toolbar; the up arrow
// reaches onOptionsItemSelected as android.R.id.home).
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = toolbar == null ? null : new ActionBar(getActionBar());
    }

    /**
     * Null until setSupportActionBar runs, even where appcompat would give the theme's action bar.
     */
    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }
}
