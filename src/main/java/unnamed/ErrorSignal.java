package unnamed;

/** Stands for a failed value and carries its cause. */
public final class ErrorSignal {
    public final Throwable error;

    public ErrorSignal(Throwable error) {
        this.error = error;
    }
}
