// Stand-in for WorkManager's constraint tracking worker: its lock, its flag of unmet
// constraints and its result future.
package androidx.work.impl.workers;

import e.c.c.a.a.a_2;

public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    /** Lock. */
    public final Object g = new Object();
    /** Whether the constraints are unmet. */
    public volatile boolean h_2;
    /** Result future. */
    public final a_2 i_2 = new a_2();

    /** Ends the work with a retry. */
    public void b() {
        i_2.complete(RETRY);
    }
}
