package unnamed;

/** The future of a job started by RequestRunner. */
public final class TrackedFuture extends SettableResult {
    public final CompletionHandle handle;

    public TrackedFuture(CompletionHandle handle) {
        this.handle = handle;
    }

    public boolean fail(Exception e) {
        return completeExceptionally(e);
    }
}
