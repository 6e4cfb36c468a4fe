package unnamed;

/** Reports failures to an ExecutionContext, or to the thread's handler when there is none. */
public abstract class ExceptionHandlers {
    public static void handle(ExecutionContext context, Throwable failure) {
        if (context != null) {
            context.report(failure);
            return;
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
    }
}
