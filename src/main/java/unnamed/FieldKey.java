package unnamed;

/** The name of an encoded field. */
public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
