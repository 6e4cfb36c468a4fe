/*
 * Encodes map entries for an ObjectWriter, choosing its behaviour from the integer type given at
 * construction. Types 1 and 3 cast the object to Map.Entry and write its key and then its value,
 * under the MapKeyDescriptor or MapValueDescriptor fields. Every other type, including 0, throws
 * EncodingException naming the object's class. The three shared constants cover types 0, 1 and 2.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Encoders that write a map entry's key and value, or fail for types without an encoder.
 */
public final class MapEntryEncoder implements Encoder {
    public static final MapEntryEncoder MAP_ENTRY_KEY_VALUE_ENCODER = new MapEntryEncoder(0);

    public static final MapEntryEncoder MAP_ENTRY_LIST_ENCODER = new MapEntryEncoder(1);

    public static final MapEntryEncoder DEFAULT_ENCODER = new MapEntryEncoder(2);

    /**
     * Fixed at construction; it selects the branch taken in encode.
     */
    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object o, Object ctx) throws IOException {
        // For types 1 and 3, an object that is not a Map.Entry fails with ClassCastException
        // rather than EncodingException.
        switch (type) {
            case 0: {
                throw new EncodingException(
                        "Couldn't find encoder for type "
                                + o.getClass().getCanonicalName());
            }
            case 1: {
                Map.Entry<?, ?> entry1 = (Map.Entry<?, ?>) o;
                ((ObjectWriter) ctx).add(MapKeyDescriptor.KEY, entry1.getKey());
                ((ObjectWriter) ctx).add(MapKeyDescriptor.VALUE, entry1.getValue());
                return;
            }
            // A class without a canonical name, such as an anonymous class, appears as "null" in
            // the message.
            case 2:
                throw new EncodingException(
                        "Couldn't find encoder for type "
                                .concat(String.valueOf(o.getClass().getCanonicalName())));
            case 3: {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                ((ObjectWriter) ctx).add(MapValueDescriptor.KEY, entry.getKey());
                ((ObjectWriter) ctx).add(MapValueDescriptor.VALUE, entry.getValue());
                return;
            }
            default:
                throw new EncodingException(
                        "Couldn't find encoder for type "
                                .concat(String.valueOf(o.getClass().getCanonicalName())));
        }
    }
}
