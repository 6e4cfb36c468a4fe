/*
 * Holds three camera interop settings: a device state callback, a capture session listener and a
 * retry setting. equals, hashCode and toString give it value semantics. Any of the three fields
 * may be null; equals compares each with a null-tolerant check, and hashCode folds them together
 * in field order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.hardware.camera2.CameraDevice;

public final class CameraInteropConfig {
    public final CameraDevice.StateCallback cameraDeviceStateCallback;
    public final CameraCaptureSessionListener cameraCaptureSessionListener;
    /**
     * Despite the field name, this holds a CameraOpenRetry object, and only its timeoutNs enters
     * hashCode.
     */
    public final CameraOpenRetry cameraOpenRetryMaxTimeoutNs;

    public CameraInteropConfig(CameraDevice.StateCallback cameraDeviceStateCallback, CameraCaptureSessionListener cameraCaptureSessionListener, CameraOpenRetry cameraOpenRetryMaxTimeoutNs) {
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
        this.cameraCaptureSessionListener = cameraCaptureSessionListener;
        this.cameraOpenRetryMaxTimeoutNs = cameraOpenRetryMaxTimeoutNs;
    }

    @Override
    public final String toString() {
        return "CameraInteropConfig(cameraDeviceStateCallback=" + this.cameraDeviceStateCallback + ", cameraCaptureSessionListener=" + this.cameraCaptureSessionListener + ", cameraOpenRetryMaxTimeoutNs=" + this.cameraOpenRetryMaxTimeoutNs + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is (callback * 31 + listener) * 31 + retry, with null counting as 0. For
        // example, with hashes 1 and 2 and a timeoutNs of 5, the result is (31 + 2) * 31 + 5 =
        // 1028.
        int retryHash = 0;
        CameraDevice.StateCallback callback = this.cameraDeviceStateCallback;
        int callbackHash = (callback != null ? callback.hashCode() : 0) * 31;
        CameraCaptureSessionListener listener = this.cameraCaptureSessionListener;
        int combinedHash = (callbackHash + (listener != null ? listener.hashCode() : 0)) * 31;
        CameraOpenRetry retry = this.cameraOpenRetryMaxTimeoutNs;
        if (retry != null) {
            long timeoutNs = retry.timeoutNs;
            retryHash = Long.hashCode(timeoutNs);
        }

        return combinedHash + retryHash;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference is equal at once. Otherwise the other object must be a
        // CameraInteropConfig matching all three fields, and any other type, including null, is
        // unequal.
        if (this != other) {
            if (other instanceof CameraInteropConfig) {
                CameraInteropConfig config = (CameraInteropConfig)other;
                if (Intrinsics.areEqual(this.cameraDeviceStateCallback, config.cameraDeviceStateCallback) && Intrinsics.areEqual(this.cameraCaptureSessionListener, config.cameraCaptureSessionListener) && Intrinsics.areEqual(this.cameraOpenRetryMaxTimeoutNs, config.cameraOpenRetryMaxTimeoutNs)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
