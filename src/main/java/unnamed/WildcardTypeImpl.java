/*
 * Implements a reflective wildcard type of the form ?, ? extends X or ? super X. The constructor
 * checks the bound arrays, canonicalizes the one meaningful bound and stores it, with Object as
 * the upper bound whenever a lower bound exists. Equality is delegated to TypeSupport.typesEqual,
 * so instances can match any other WildcardType implementation.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Exactly one upper bound and at most one lower bound are accepted; other array lengths
        // fail the argument check.
        ArgumentChecks.checkArgument(lowerBounds.length <= 1);
        ArgumentChecks.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            TypeSupport.checkNotPrimitive(lowerBounds[0]);
            // A lower bound is allowed only when the upper bound is Object, which gives the ?
            // super X form.
            ArgumentChecks.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = TypeSupport.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        Objects.requireNonNull(upperBounds[0]);
        TypeSupport.checkNotPrimitive(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = TypeSupport.canonicalize(upperBounds[0]);
    }

    @Override
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // With no lower bound a shared empty array is returned; otherwise a fresh one-element
        // array each time.
        return type != null ? new Type[]{type} : TypeSupport.EMPTY_TYPES;
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && TypeSupport.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // A missing lower bound contributes 1; otherwise it contributes the bound's hash plus 31.
        int hashCode = type != null ? type.hashCode() + 31 : 1;
        // Addition binds tighter than XOR, so this is (upper hash + 31) XOR the value above; for ?
        // extends Object with no lower bound, the result is (Object.class hash + 31) ^ 1.
        return this.upperBound.hashCode() + 31 ^ hashCode;
    }

    @Override
    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + TypeSupport.typeToString(type);
        }
        Type type2 = this.upperBound;
        // An upper bound of Object with no lower bound prints as a bare ?.
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + TypeSupport.typeToString(type2);
    }
}
