package unnamed;

/** Where a ValueAdapter writes to. */
public interface JsonSink {
}
