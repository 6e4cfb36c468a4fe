package unnamed;

/** Reports that a pending signal was replaced before it completed. */
public final class SignalCancelledException extends Exception {
    public SignalCancelledException(String message) {
        super(message);
    }
}
