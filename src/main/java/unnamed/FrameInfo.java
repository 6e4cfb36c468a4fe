package unnamed;

/** Facts about one captured frame. */
public interface FrameInfo {
}
