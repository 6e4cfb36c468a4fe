package unnamed;

/** Receives the latest value or an error. */
public interface ValueObserver {
    void onValue(Object value);

    void onError(Throwable error);
}
