package unnamed;

import java.util.Collections;
import java.util.Map;

/** Tagged values that travel with a camera request. */
public final class MetadataBundle {
    public static final MetadataBundle EMPTY = new MetadataBundle(Collections.emptyMap());
    public final Map values;

    public MetadataBundle(Map values) {
        this.values = values;
    }
}
