package unnamed;

/** Joins completion signals. */
public final class SignalLinks {
    /** Completes target the same way as source once source completes. */
    public static void forward(CompletionSignal source, CompletionSignal target) {
        source.whenComplete((value, error) -> {
            if (error == null) {
                target.complete(value);
            } else {
                target.completeExceptionally((Throwable) error);
            }
        });
    }
}
