package unnamed;

/** Throws for a value that must not be null. */
public abstract class NullErrors {
    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
