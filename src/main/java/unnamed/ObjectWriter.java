package unnamed;

import java.io.IOException;

/** Writes the named fields of an object. */
public interface ObjectWriter {
    ObjectWriter add(FieldKey field, Object value) throws IOException;
}
