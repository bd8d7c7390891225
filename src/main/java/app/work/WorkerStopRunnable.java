/*
 * Runnable that holds the worker's g lock, then calls worker.b() when h_2 is set and otherwise
 * passes callback to i_2.l. The flag check and the chosen call therefore happen under one lock.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class WorkerStopRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final e.c.c.a.a.a_2 callback;

    public WorkerStopRunnable(ConstraintTrackingWorker worker, e.c.c.a.a.a_2 callback){
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (worker.g) {
            if (worker.h_2) {
                worker.b();
            } else {
                worker.i_2.l(callback);
            }
        }
    }
}
