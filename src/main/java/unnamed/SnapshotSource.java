package unnamed;

/** Where a snapshot comes from. */
public enum SnapshotSource {
    DEFAULT
}
