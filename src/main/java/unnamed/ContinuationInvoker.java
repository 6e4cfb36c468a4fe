package unnamed;

/** A call that can suspend; it is invoked again with its frame to continue. */
public interface ContinuationInvoker {
    Object invoke(Object argument, BaseContinuation frame);
}
