// Stand-in for the ads SDK's flag: its value.
package e.c.b.a.e.a;

public class p<T> {
    public final T value;

    public p(T value) {
        this.value = value;
    }
}
