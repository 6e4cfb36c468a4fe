package unnamed;

/** How long opening a camera is retried. */
public final class CameraOpenRetry {
    public final long timeoutNs;

    public CameraOpenRetry(long timeoutNs) {
        this.timeoutNs = timeoutNs;
    }
}
