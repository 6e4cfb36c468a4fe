package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** Told about camera capture session changes. */
public abstract class CameraCaptureSessionListener extends CameraCaptureSession.StateCallback {
}
