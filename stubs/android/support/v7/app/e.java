// Stand-in for the support library's activity base (android.support.v7.app.AppCompatActivity, short name e):
// a plain framework Activity whose fragment manager and action bar are handed on to the framework's own.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class e extends Activity {

    /** The framework fragment manager of this activity, wrapped in the short-named API. */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    /** The framework action bar of this activity, wrapped in the short-named API. */
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
