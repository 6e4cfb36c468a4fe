package unnamed;

/** Where a failure that can't be delivered is reported. */
public interface ExecutionContext {
    void report(Throwable failure);
}
