// Stand-in for the ads SDK's ad metadata listener.
package e.c.b.a.a.a0;

public abstract class a_2 {
    /** The ad's metadata changed. */
    public void N() {
    }
}
