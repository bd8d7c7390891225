// Stand-in for the ads SDK's ad request.
package e.c.b.a.a;

public class e_2 {

    /** Its builder. */
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
