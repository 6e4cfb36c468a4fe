package unnamed;

import java.util.Map;

/** Receives camera options with a request tag and the tags to attach. */
public interface OptionsTarget {
    void applyTagged(RequestTag tag, Map tags);
}
