package unnamed;

/** Throwable helpers. */
public abstract class ThrowableUtils {
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
