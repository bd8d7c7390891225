/*
 * Holds two executors. mainExecutor posts each runnable to a Handler on the main Looper, so it
 * runs later on the UI thread. backgroundExecutor wraps the supplied executor in h.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import d.t.r.p.h;

import java.util.concurrent.Executor;

public class MainThreadExecutors implements TaskRunner {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    };
    public final Executor backgroundExecutor;
    public MainThreadExecutors(Executor executor) {
        this.backgroundExecutor = new h(executor);
    }
}
