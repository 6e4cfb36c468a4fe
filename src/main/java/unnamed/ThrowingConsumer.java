package unnamed;

/** Takes a value and may throw. */
public interface ThrowingConsumer {
    void accept(Object value) throws Exception;
}
