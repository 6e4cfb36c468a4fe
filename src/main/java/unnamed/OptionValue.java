/*
 * Wraps one boolean with value equality: two instances are equal when their flags match, and
 * hashCode uses Boolean.hashCode, so equal values hash alike.
 */
package unnamed;

/** A boolean option, compared by value. */
public final class OptionValue {
    public final boolean enabled;

    public OptionValue(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OptionValue && ((OptionValue) other).enabled == enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }
}
