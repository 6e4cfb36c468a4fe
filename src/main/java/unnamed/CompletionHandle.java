package unnamed;

/** Links a running job to its TrackedFuture. */
public final class CompletionHandle {
    public Object tag;
    public TrackedFuture future;
    public SettableResult cancellation;

    public boolean set(Object value) {
        return future != null && future.complete(value);
    }
}
