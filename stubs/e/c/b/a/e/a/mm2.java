// Stand-in for the ads SDK's initialisation listener.
package e.c.b.a.e.a;

import android.content.Context;

public class mm2 {
    public final km2 manager;
    public final Context context;

    public mm2(km2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
