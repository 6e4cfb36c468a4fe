package unnamed;

/** Settings for a data encoder. */
public final class EncoderConfig {
    public final boolean ignoreNullValues;

    public EncoderConfig(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
    }
}
