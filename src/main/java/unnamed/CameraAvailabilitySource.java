package unnamed;

import android.hardware.camera2.CameraManager;

/** The camera manager that availability is watched on. */
public final class CameraAvailabilitySource {
    public final CameraManager cameraManager;

    public CameraAvailabilitySource(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
