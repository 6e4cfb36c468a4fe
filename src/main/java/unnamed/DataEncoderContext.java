package unnamed;

/** Shared data encoder settings. */
public final class DataEncoderContext {
    public static final EncoderConfig DEFAULT_CONFIG = new EncoderConfig(false);
}
