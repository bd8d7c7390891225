// Stand-in for AppCompat's activity base: the support action bar is handed on to
// android.app.Activity's own action bar.
package d.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class h extends Activity {

    /** The activity's delegate. */
    public class Delegate {
        /** Installs the toolbar as the action bar. */
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    /**
     * Hands out a new Delegate on each call, where AppCompat's activity creates its delegate once
     * and keeps it.
     */
    public Delegate n() {
        return new Delegate();
    }

    /** The action bar, or null when the activity has none. */
    public a_2 o() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
