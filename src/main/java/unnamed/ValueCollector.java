package unnamed;

/** Receives the values that a StateEmitter emits. */
public interface ValueCollector {
}
