// Stand-in for the ads SDK's ad listener.
package e.c.b.a.a;

public abstract class c_2 {
    /** The ad has loaded. */
    public void D() {
    }
}
