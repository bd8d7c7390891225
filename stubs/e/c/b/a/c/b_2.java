// Stand-in for the ads SDK's object wrapper.
package e.c.b.a.c;

public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
