package unnamed;

/** Stored events. */
public final class EventStore {
    public static final PayloadEncoding ENCODING = new PayloadEncoding("proto");
}
