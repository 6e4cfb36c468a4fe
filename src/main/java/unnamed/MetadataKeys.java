package unnamed;

/** Keys into request metadata. */
public final class MetadataKeys {
    /** The tag bundle attached to a request. */
    public static final Object TAGS = new Object();
}
