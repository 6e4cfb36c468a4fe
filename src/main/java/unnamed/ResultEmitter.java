package unnamed;

/** Passed to a SessionListener. */
public class ResultEmitter {
}
