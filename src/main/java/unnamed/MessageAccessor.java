package unnamed;

/** A generated protobuf message. */
public interface MessageAccessor {
}
