package unnamed;

/** Makes TypeRefs. */
public abstract class TypeRefs {
    public static TypeRef of(Class type) {
        return new TypeRef(type);
    }
}
