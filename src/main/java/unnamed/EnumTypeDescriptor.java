/*
 * Describes an enum type for serialization by its serial name and element count, building the
 * per-element descriptors only when they are first needed. equals compares the kind, the serial
 * name and the CommonUtils.toSet form of both descriptors. hashCode folds the serial name together
 * with each element name.
 */
package unnamed;

public final class EnumTypeDescriptor extends GeneratedDescriptor {
    public final EnumKind kind;
    public final LazyValue valuesLazy;

    public EnumTypeDescriptor(String str, int i) {
        super(str, null, i);
        this.kind = EnumKind.INSTANCE;
        // EnumElementsInit builds the element descriptor array only when valuesLazy is first read,
        // for example by getElementDescriptor.
        this.valuesLazy = LazyFactory.create(new EnumElementsInit(i, str, this));
    }

    @Override
    public final Preconditions2 getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ObjectList whose kind is the enum kind can compare equal, not just another
        // EnumTypeDescriptor.
        if (obj == null || !(obj instanceof ObjectList)) {
            return false;
        }
        ObjectList objectList = (ObjectList) obj;
        if (objectList.getKind() != EnumKind.INSTANCE || !this.serialName.equals(objectList.getSerialName()) || !Preconditions.areEqual(CommonUtils.toSet(this), CommonUtils.toSet(objectList))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.serialName.hashCode();
        ElementNameIterator iterator = new ElementNameIterator(this);
        // Element names are folded as i = i * 31 + nameHash, starting from 1, with a null name
        // counting as 0. For example, the names "a" then "b" give 1 * 31 + 97 = 128, then 128 * 31
        // + 98 = 4066.
        int i = 1;
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            int nameHash = 0;
            if (str != null) {
                nameHash = str.hashCode();
            }
            i = (i * 31) + nameHash;
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final ObjectList getElementDescriptor(int i) {
        // The first call builds the lazy array, and later calls index into the same array.
        return ((ObjectList[]) this.valuesLazy.getValue())[i];
    }

    @Override
    public final String toString() {
        // Produces text such as Name(x, y), joining the indexed items with ", " between the serial
        // name plus "(" and a closing ")".
        return CollectionText.joinToString(new IndexedSequence(2, this), ", ", this.serialName.concat("("), ")", null, 56);
    }
}
