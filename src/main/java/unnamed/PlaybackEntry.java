package unnamed;

/** An entry stored for one user. */
public final class PlaybackEntry {
}
