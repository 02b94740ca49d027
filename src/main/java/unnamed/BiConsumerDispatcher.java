/*
 * Adds a value to a target builder, with kind choosing the target type. Kind 0 appends to an
 * ArrayListBuilder, kind 1 appends to an element list builder after null checks, and any other
 * kind appends a ValueRange to a ListWrapper's ranges.
 */
package unnamed;

import java.util.function.BiConsumer;


public final class BiConsumerDispatcher implements BiConsumer {
   public final int kind;

   public BiConsumerDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final void accept(Object target, Object value) {
      switch (this.kind) {
         case 0:
            ((ArrayListBuilder)target).add(value);
            break;
         case 1:
            ElementCollector listBuilder = (ElementListBuilder)target;
            listBuilder.getClass();
            // The getClass calls throw NullPointerException before the add when either target or
            // value is null.
            value.getClass();
            listBuilder.add(value);
            break;
         default:
            ListWrapper wrapper = (ListWrapper)target;
            ValueRange tmp = (ValueRange) value;
            wrapper.getClass();
            // A range whose bounds are equal, such as 5 to 5, throws instead of being added.
            if (tmp.lowerBound.equals(tmp.upperBound)) {
               throw new IllegalArgumentException(HashUtils.format("range must not be empty, but was %s", tmp));
            }

            wrapper.ranges.add(tmp);
      }

   }

   public BiConsumer andThen(BiConsumer after) {
      int kind = this.kind;
      return BiConsumer.super.andThen(after);
   }
}
