package unnamed;

/** A reference to a class, compared by that class. */
public final class TypeRef {
    public final Class type;

    public TypeRef(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeRef && ((TypeRef) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
