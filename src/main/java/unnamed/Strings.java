package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Field descriptors and encoding errors for the encoders. */
public abstract class Strings {
    public static Map propertyMap(Class annotation, Object value) {
        HashMap map = new HashMap();
        map.put(annotation, value);
        return map;
    }

    public static Map copyMap(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static EncodingException encodingException(Object value) {
        return new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
