/*
 * Holds the state of one suspended ContinuationInvoker call so it can continue later. resumeWith
 * stores the incoming result, sets the sign bit of state, and calls the owning invoker again with
 * this frame, which then reads the stored fields to carry on from where it stopped.
 */
package unnamed;

/**
 * Suspended call frame for a {@link ContinuationInvoker}; its fields keep the state across a
 * suspension.
 */
public final class ResumableFrame extends BaseContinuation {
    public FrameResolver frame;

    public FrameScope scope;

    public Object pendingResult;

    /** The result the frame was resumed with. */
    public Object lastInput;

    /** The current state that the call is in. */
    public int state;

    /** The invoker that owns this frame. */
    public final ContinuationInvoker owner;

    public ResumableFrame(ContinuationInvoker owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object result) {
        lastInput = result;
        // the sign bit marks a resumed call
        state |= 0x80000000;
        return owner.invoke(null, this);
    }
}
