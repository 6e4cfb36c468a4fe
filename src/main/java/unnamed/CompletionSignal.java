package unnamed;

import java.util.concurrent.CompletableFuture;

/** Tells when a set of camera options has taken effect, or that it was replaced. */
public final class CompletionSignal extends CompletableFuture implements Completable {
    public void cancel(Throwable cause) {
        completeExceptionally(cause);
    }
}
