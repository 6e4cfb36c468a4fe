package unnamed;

/** An Encoder for a single value. */
public interface ValueEncoder extends Encoder {
}
