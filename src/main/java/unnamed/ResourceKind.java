package unnamed;

/** Kinds of resources released on cleanup. */
public enum ResourceKind {
    THREAD
}
