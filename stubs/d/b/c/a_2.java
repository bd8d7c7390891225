// Stand-in for AppCompat's action bar: each call is handed on to android.app.ActionBar.
package d.b.c;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the up arrow. */
    public void m(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows the home element. */
    public void n(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** Shows the logo instead of the icon. */
    public void o(boolean enabled) {
        actionBar.setDisplayUseLogoEnabled(enabled);
    }

    /** Shows the title. */
    public void p(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    /** Makes the home element a button. */
    public void q(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** Sets the logo. */
    public void r(int resId) {
        actionBar.setLogo(resId);
    }
}
