// Stand-in for the support library's ActionBarActivity, which no registry reached here serves:
// a plain framework Activity, so the code's getActionBar() calls reach the framework action bar.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support class, this has no getSupportActionBar.
 */
public class ActionBarActivity extends Activity {
}
