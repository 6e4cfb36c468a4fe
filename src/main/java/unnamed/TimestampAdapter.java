/*
 * Converts between Date and java.sql.Timestamp values on top of another ValueAdapter. read turns
 * the delegate's Date into a Timestamp with the same millisecond value, and write passes the
 * Timestamp straight to the delegate, which works because Timestamp is a subclass of Date.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends ValueAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final ValueAdapter delegate;

    public TimestampAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonSource in) throws MalformedURLException, UnknownHostException, JsonReadException {
        Date date = (Date) delegate.read(in);
        // A null Date read by the delegate comes back as null, not as a Timestamp.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonSink out, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        delegate.write(out, timestamp);
    }
}
