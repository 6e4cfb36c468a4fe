/*
 * Base for writers of map entries. KEY and VALUE name the two fields, and subclasses supply the
 * string and int field encoders.
 */
package unnamed;

import java.io.IOException;

/** Writes a map entry's key and value fields. */
public abstract class MapKeyDescriptor implements ObjectWriter {
    public static final FieldKey KEY = new FieldKey("key");
    public static final FieldKey VALUE = new FieldKey("value");

    public abstract void encodeString(FieldKey field, String value, boolean skipEmpty) throws IOException;

    public abstract void encodeInt(FieldKey field, int value, boolean skipDefault) throws IOException;
}
