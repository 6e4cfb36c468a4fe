package unnamed;

import java.io.IOException;

/** Takes one encoded value. */
public interface ValueSink {
    ValueSink add(String value) throws IOException;

    ValueSink add(boolean value) throws IOException;
}
