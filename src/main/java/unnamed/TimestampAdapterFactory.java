package unnamed;

/** Makes a TimestampAdapter over the Date adapter. */
public final class TimestampAdapterFactory {
    public TimestampAdapter create(ValueAdapter dateAdapter) {
        return new TimestampAdapter(dateAdapter);
    }
}
