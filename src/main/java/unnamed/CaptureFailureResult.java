/*
 * Wraps a camera2 CaptureFailure as a RequestFailure. The reason and the image-captured flag are
 * copied when the object is built, and the raw failure is kept for unwrapping.
 */
package unnamed;

import android.hardware.camera2.CaptureFailure;

public final class CaptureFailureResult implements RequestFailure {
    public final CaptureFailure failure;
    public final int reason;
    public final boolean wasImageCaptured;

    public CaptureFailureResult(RequestMetadata request, CaptureFailure failure) {
        this.failure = failure;
        failure.getFrameNumber();
        this.reason = failure.getReason();
        this.wasImageCaptured = failure.wasImageCaptured();
    }

    @Override
    public final boolean getWasImageCaptured() {
        return wasImageCaptured;
    }

    @Override
    public final int getReason() {
        return reason;
    }

    @Override
    public final Object unwrapAs(TypeRef type) {
        // Only a request for the CaptureFailure type returns the wrapped object; any other type
        // gives null.
        if (type.equals(TypeRefs.of(CaptureFailure.class))) {
            return failure;
        }
        return null;
    }
}
