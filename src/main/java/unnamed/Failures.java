/*
 * Throws an IllegalArgumentException with the given message, so it never returns normally.
 */
package unnamed;

/** Throws argument failures. */
public abstract class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
