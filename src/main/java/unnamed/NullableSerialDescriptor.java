/*
 * Wraps a serial descriptor to describe its nullable form. The name gets a trailing "?" and
 * isNullable always answers true. All other queries go to the wrapped descriptor, so elements,
 * kind and annotations stay identical.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableSerialDescriptor implements ObjectList, SerialNamesHolder {

   public final ObjectList original;
   public final String nullableName;
   public final Set elementNames;

   public NullableSerialDescriptor(ObjectList original) {
      // The wrapped descriptor must be non-null; it is read right away for the name and element
      // names.
      Checks.checkNotNull(original, "original");
      this.original = original;
      // For example, a wrapped name "Video" becomes "Video?".
      this.nullableName = original.getSerialName() + "?";
      // Element names are collected once here, and the same set is returned on every call.
      this.elementNames = CommonUtils.collectNames(original);
   }

   @Override
   public final String getSerialName() {
      return this.nullableName;
   }

   @Override
   public final Set getSerialNames() {
      return this.elementNames;
   }

   @Override
   public final boolean isNullable() {
      return true;
   }

   @Override
   public final int getElementIndex(String name) {
      // The name is checked before lookup, and the index comes from the wrapped descriptor.
      Checks.checkNotNull(name, "name");
      return this.original.getElementIndex(name);
   }

   @Override
   public final Preconditions2 getKind() {
      return this.original.getKind();
   }

   @Override
   public final int getElementsCount() {
      return this.original.getElementsCount();
   }

   @Override
   public final String getElementName(int index) {
      return this.original.getElementName(index);
   }

   @Override
   public final List getAnnotations() {
      return this.original.getAnnotations();
   }

   @Override
   public final List getElementAnnotations(int index) {
      return this.original.getElementAnnotations(index);
   }

   @Override
   public final ObjectList getElementDescriptor(int index) {
      return this.original.getElementDescriptor(index);
   }

   @Override
   public final boolean isInline() {
      return this.original.isInline();
   }

   @Override
   public final boolean isElementOptional(int index) {
      return this.original.isElementOptional(index);
   }

   /**
    * Two wrappers are equal when their wrapped descriptors are equal; the derived name and name
    * set are not compared.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NullableSerialDescriptor)) {
         return false;
      } else {
         ObjectList otherOriginal = ((NullableSerialDescriptor)other).original;
         return Checks.areEqual(this.original, otherOriginal);
      }
   }

   @Override
   public final int hashCode() {
      // Multiplying by 31 makes the hash differ from the wrapped descriptor's own unless that is
      // 0; a wrapped hash of 5 gives 155.
      return this.original.hashCode() * 31;
   }

   @Override
   public final String toString() {
      // Prints the wrapped descriptor's text with a trailing "?".
      return this.original + "?";
   }

}
