/*
 * Produces and completes a TaskState, optionally linked to a CancelToken. The linked constructor
 * adds a listener to the token's source on the main executor. The results and exceptions passed to
 * the setters go to the shared completionSource.
 */
package unnamed;

public final class TaskSource {
    public final TaskState completionSource = new TaskState();

    public TaskSource(CancelToken task) {
        IndexedCallback callback = new IndexedCallback(13, this);
        IndexedCallback listener = new IndexedCallback(6, callback);
        // The listener wraps a callback that holds this source, and it runs on
        // MainThreadExecutors.MAIN.
        task.source.addListener(MainThreadExecutors.MAIN, listener);
    }

    public final void setException(Exception e) {
        completionSource.setException(e);
    }

    public final void setResult(Object result) {
        completionSource.setResult(result);
    }

    public final boolean trySetException(Exception exception) {
        TaskState state = this.completionSource;
        Asserts.notNull("Exception must not be null", exception);
        // Completion is decided under the state's lock, so only the first completing call wins;
        // later calls return false and leave the stored exception unchanged.
        synchronized (state.lock) {
            if (state.complete) {
                return false;
            }
            state.complete = true;
            state.exception = exception;
        }
        // Listeners are flushed after the lock is released, and only by the call that completed
        // the state.
        state.listenerQueue.flush(state);
        return true;
    }

    public TaskSource() {
    }
}
