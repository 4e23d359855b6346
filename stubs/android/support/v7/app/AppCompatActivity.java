// Stand-in for android.support.v7.app.AppCompatActivity (support library v7, not served here):
// the support action bar is the framework's own, set from the screen's Toolbar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** The theme has no window action bar, so the Toolbar becomes the framework action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the framework ActionBar, not the support library's ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
