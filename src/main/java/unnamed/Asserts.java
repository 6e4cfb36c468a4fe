/*
 * Null checks that fail with a NullPointerException carrying the caller's message.
 */
package unnamed;

/** Argument checks. */
public abstract class Asserts {
    /**
     * Returns normally for any non-null value.
     */
    public static void notNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
