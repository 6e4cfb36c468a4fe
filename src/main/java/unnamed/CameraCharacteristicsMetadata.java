/*
 * Reads values from a camera's CameraCharacteristics for callers that know which key they want.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/** Camera facts read from the camera's characteristics. */
public final class CameraCharacteristicsMetadata implements CameraMetadata {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsMetadata(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Returns the raw value, which the caller must cast to the key's type; the framework gives
     * null for a key this camera does not report.
     */
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
