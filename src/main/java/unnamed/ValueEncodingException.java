package unnamed;

/** Thrown when a value context is written twice. */
public final class ValueEncodingException extends EncodingException {
    public ValueEncodingException(String message) {
        super(message);
    }
}
