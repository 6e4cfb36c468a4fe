package unnamed;

/** A buffer handed to a CallbackBase. */
public class BufferInfo {
}
