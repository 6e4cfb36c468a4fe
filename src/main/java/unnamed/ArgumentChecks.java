/*
 * Throws IllegalArgumentException, with no message, when a caller's precondition is false.
 */
package unnamed;

/** Argument checks. */
public final class ArgumentChecks {
    /**
     * Returns normally when condition is true; otherwise nothing after the call runs.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
