package unnamed;

/** Gathers the values of a SnapshotState. */
public final class SnapshotStateBuilder {
    public Object sessionTime;
    public Object mode;
    public Object source;
    public Object width;
    public Object height;
    public Object colorMode;
    public Object beautyMode;
}
