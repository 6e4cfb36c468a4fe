package unnamed;

/** The metadata of a camera request. */
public interface RequestMetadata {
    Object getOrDefault(Object key, Object defaultValue);
}
