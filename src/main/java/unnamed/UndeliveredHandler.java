package unnamed;

public abstract class UndeliveredHandler {
    public static final void handle(ThrowingConsumer r, Object obj, ExecutionContext reporter) {
        DeliveryFailure failure = deliver(r, obj, null);
        if (failure != null) {
            ExceptionHandlers.handle(reporter, failure);
        }
    }

    public static final DeliveryFailure deliver(ThrowingConsumer r, Object obj, DeliveryFailure pending) {
        try {
            r.accept(obj);
            return pending;
        } catch (Throwable thrown) {
            if (pending == null || pending.getCause() == thrown) {
                return new DeliveryFailure("Exception in undelivered element handler for " + obj, thrown);
            }
            ThrowableUtils.addSuppressed(pending, thrown);
            return pending;
        }
    }
}
