package unnamed;

/** Told about each finished capture. */
public interface CaptureListener {
    void resetOptions(RequestMetadata metadata, long frameNumber, FrameInfo frameInfo);
}
