package unnamed;

/** Stands for a failed value. */
public final class ErrorSignal {
}
