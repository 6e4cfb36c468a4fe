package unnamed;

/** A failure of an undelivered element handler. */
public final class DeliveryFailure extends RuntimeException {
    public DeliveryFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
