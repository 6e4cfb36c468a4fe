package unnamed;

import android.hardware.camera2.CameraManager;

/** Told when cameras come and go. */
public abstract class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
}
