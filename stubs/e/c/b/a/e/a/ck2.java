// Stand-in for the ads SDK's registry of flag readers.
package e.c.b.a.e.a;

public class ck2 {
    public static final ck2 j = new ck2();

    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(p<T> flag) {
            return flag.value;
        }
    }
}
