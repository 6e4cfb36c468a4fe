package unnamed;

/** How long opening a camera is retried. equals, hashCode and toString compare and show timeoutNs. */
public final class CameraOpenRetry {
    public final long timeoutNs;

    public CameraOpenRetry(long timeoutNs) {
        this.timeoutNs = timeoutNs;
    }

    @Override
    public final String toString() {
        return "CameraOpenRetry(timeoutNs=" + this.timeoutNs + ")";
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timeoutNs);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof CameraOpenRetry && ((CameraOpenRetry) other).timeoutNs == this.timeoutNs;
    }
}
