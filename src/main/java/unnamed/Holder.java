package unnamed;

import java.util.regex.Pattern;

/** Holds one value: kind 0 starts empty, kind 1 holds the pattern that cover keys must match. */
public final class Holder {
    public volatile Object value;

    public Holder(int kind) {
        if (kind == 1) {
            value = Pattern.compile("[A-Za-z0-9_-]+");
        }
    }
}
