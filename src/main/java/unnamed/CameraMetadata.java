package unnamed;

/** Facts about one camera. */
public interface CameraMetadata {
}
