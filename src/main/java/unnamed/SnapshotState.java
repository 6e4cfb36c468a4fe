/*
 * Holds an immutable copy of the seven values gathered by SnapshotStateBuilder. Every field is a
 * boxed or reference type, so any of them can be null.
 */
package unnamed;

public final class SnapshotState {

    public final Long sessionTime;
    public final SnapshotMode mode;
    public final SnapshotSource source;
    public final Integer width;
    public final Integer height;
    public final Integer colorMode;
    public final Integer beautyMode;

    /**
     * Each builder value is cast to its field's type here, so a builder field holding the wrong
     * kind of object fails at construction with a ClassCastException.
     */
    public SnapshotState(SnapshotStateBuilder builder) {
        this.sessionTime = (Long) builder.sessionTime;
        this.mode = (SnapshotMode) builder.mode;
        this.source = (SnapshotSource) builder.source;
        this.width = (Integer) builder.width;
        this.height = (Integer) builder.height;
        this.colorMode = (Integer) builder.colorMode;
        this.beautyMode = (Integer) builder.beautyMode;
    }
}
