// Stand-in for the ads SDK's application id holder.
package e.c.b.a.e.a;

import android.content.Context;

public class ya {
    public static ya b;

    public String applicationId;

    public void a(Context context, String applicationId) {
        this.applicationId = applicationId;
    }
}
