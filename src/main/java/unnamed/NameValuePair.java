package unnamed;

/** Two values kept together, such as a name and its value. */
public final class NameValuePair {
    public final Object first;
    public final Object second;

    public NameValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
