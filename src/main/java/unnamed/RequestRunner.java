package unnamed;

public abstract class RequestRunner {
    public static TrackedFuture invokeAndCapture(ResultSource source) {
        CompletionHandle handle = new CompletionHandle();
        handle.cancellation = new SettableResult();
        TrackedFuture future = new TrackedFuture(handle);
        handle.future = future;
        handle.tag = source.getClass();
        try {
            Object tag = source.attach(handle);
            if (tag != null) {
                handle.tag = tag;
            }
        } catch (Exception e) {
            future.fail(e);
        }
        return future;
    }
}
