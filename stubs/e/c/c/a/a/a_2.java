// Stand-in for Guava's listenable future, in the form WorkManager uses it.
package e.c.c.a.a;

import java.util.concurrent.CompletableFuture;

public class a_2 extends CompletableFuture<Object> {
    /** Takes the result of another future once it completes. */
    public void l(a_2 other) {
        // Unlike Guava's setFuture, cancelling this future leaves other running.
        other.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }
}
