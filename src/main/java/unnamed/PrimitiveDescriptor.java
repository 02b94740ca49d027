/*
 * Describes a primitive serial type by its serial name and kind alone. It has no elements or
 * annotations and is neither nullable nor inline. Every element-level accessor throws
 * IllegalStateException, so callers must rely on getElementsCount, which is 0, before asking about
 * elements. Equality and hash code both depend on the name and the kind.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements ObjectList {

    public final String serialName;
    public final AbstractDelegate kind;

    public PrimitiveDescriptor(String serialName, AbstractDelegate kind) {
        Preconditions.checkParameterNotNull(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        Preconditions.checkParameterNotNull(name, "name");
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final Preconditions2 getKind() {
        // The stored AbstractDelegate is returned as Preconditions2, so AbstractDelegate must be
        // assignable to that type.
        return kind;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getElementName(int elementIndex) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getElementAnnotations(int elementIndex) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final ObjectList getElementDescriptor(int elementIndex) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isElementOptional(int elementIndex) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final List getAnnotations() {
        // This is the shared empty list, because this descriptor carries no annotations.
        return ListConstants.EMPTY;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final String toString() {
        return CommonUtils2.appendAndFinish(new StringBuilder("PrimitiveDescriptor("), serialName, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrimitiveDescriptor)) return false;

        PrimitiveDescriptor other = (PrimitiveDescriptor) o;

        // Both the serial name and the kind must match, so two descriptors with the same name but
        // different kinds are unequal.
        return Preconditions.areEqual(serialName, other.serialName) && Preconditions.areEqual(kind, other.kind);
    }

    @Override
    public final int hashCode() {
        // Combines the kind and the name with multiplier 31, so it uses the same two fields that
        // equals compares.
        return 31 * kind.hashCode() + serialName.hashCode();
    }
}
