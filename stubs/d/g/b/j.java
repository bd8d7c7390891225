// Stand-in for AndroidX's inbox notification style: one line each.
package d.g.b;

import java.util.ArrayList;

public class j {
    /** The builder it belongs to. */
    public i a;
    /** Its lines. */
    public final ArrayList<CharSequence> b = new ArrayList<>();
}
