package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;

public interface CameraInfoProvider {
    CameraConfig getCaptureConfig();

    String getCameraId();

    Rect getCropRect();

    int getId();

    CameraConfig getRepeatingConfig();

    int getRotation();

    CameraConfig getSessionConfig();

    Set getSupportedModes();

    Set getSupportedRanges();

    Object getTag();

    ZoomInfo getZoomState();

    List getSurfaces(int i);

    boolean hasFlash();

    boolean isEnabled();

    boolean isMirrored();

    int getOutputFormat(int i);

    default void setAppConfig(AppConfig appConfig) {
        AppConfigHolder.current = appConfig;
    }

    default CameraInfoProvider asImpl() {
        return this;
    }
}
