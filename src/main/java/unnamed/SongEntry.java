package unnamed;

/** A row's two text columns. */
public final class SongEntry {
    public final String first;
    public final String second;

    public SongEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
