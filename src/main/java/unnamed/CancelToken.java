package unnamed;

/** Cancels the tasks linked to it when its source completes. */
public final class CancelToken {
    public final TaskState source = new TaskState();

    public void cancel() {
        synchronized (source.lock) {
            if (source.complete) {
                return;
            }
        }
        source.setResult(null);
    }
}
