package unnamed;

/** How a protobuf number field is written. */
public enum NumberEncoding {
    DEFAULT
}
