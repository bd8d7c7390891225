// Stand-in for the ads SDK's initialisation status.
package e.c.b.a.e.a;

public class nm2 {
    public final km2 manager;

    public nm2(km2 manager) {
        this.manager = manager;
    }
}
