/*
 * Interface with no members, implemented by MainThreadExecutors.
 */
package app.executor;

public interface TaskRunner {
}
