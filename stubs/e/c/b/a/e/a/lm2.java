// Stand-in for the ads SDK's ad.
package e.c.b.a.e.a;

public class lm2 {
    /** The remote ad. */
    public sk2 e_3;
}
