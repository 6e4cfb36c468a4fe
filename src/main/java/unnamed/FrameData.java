package unnamed;

/** A frame handed to a CallbackBase. */
public class FrameData {
}
