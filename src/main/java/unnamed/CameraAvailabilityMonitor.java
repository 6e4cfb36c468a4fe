package unnamed;

import android.hardware.camera2.CameraManager;

/** Watches which cameras are available. */
public abstract class CameraAvailabilityMonitor extends CameraManager.AvailabilityCallback {
}
