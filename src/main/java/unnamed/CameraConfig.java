package unnamed;

/** A camera setting handed through CameraInfoProvider. */
public class CameraConfig {
}
