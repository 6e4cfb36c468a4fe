package unnamed;

/** Thrown when a value can't be read. */
public class JsonReadException extends Exception {
    public JsonReadException(String message) {
        super(message);
    }
}
