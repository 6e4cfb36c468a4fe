package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/** Reads and writes values of one type. */
public abstract class ValueAdapter {
    public abstract Object read(JsonSource in) throws MalformedURLException, UnknownHostException, JsonReadException;

    public abstract void write(JsonSink out, Object value) throws IOException;
}
