package unnamed;

/** Takes a value and may throw. */
public interface ThrowingConsumer {
    Object accept(Object value) throws Exception;
}
