package unnamed;

/** A suspended call that resumes with a result and then its completion. */
public abstract class BaseContinuation {
    public final BaseContinuation completion;

    public BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    public abstract Object resumeWith(Object result);
}
