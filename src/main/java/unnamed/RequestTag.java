/*
 * Wraps one int as a final identifier. It does not override equals, so two tags compare by
 * identity.
 */
package unnamed;

/** Identifies one request. */
public final class RequestTag {
    public final int value;

    public RequestTag(int value) {
        this.value = value;
    }
}
