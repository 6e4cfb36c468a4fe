package unnamed;

/** The mode of a snapshot. */
public enum SnapshotMode {
    DEFAULT
}
