/*
 * Entry set of an immutable map, whose size is the given entry count and whose list view is built
 * on first use and kept in asList for both iteration and array copying. Membership is checked by
 * looking up the entry's key in the backing map and comparing values.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends ImmutableSetBase {
   public final transient ImmutableMapBase map;
   public final transient Object[] entries;
   public final transient int entryCount;

   public EntrySetView(ImmutableMapBase map, Object[] entries, int entryCount) {
      super(1);
      this.map = map;
      this.entries = entries;
      this.entryCount = entryCount;
   }

   @Override
   public final int copyIntoArray(Object[] dst) {
      ImmutableListView asList = this.asList;
      if (asList == null) {
         asList = createListView();
         this.asList = asList;
      }

      return asList.copyIntoArray(dst);
   }

   public final ImmutableListView createListView() {
      return new EntrySetListView(this);
   }

   @Override
   public final boolean contains(Object object) {
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // An entry with a null value never matches, and a match needs the map's value for that
         // key to equal the entry's value.
         if (value != null && value.equals(this.map.get(key))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int size() {
      return this.entryCount;
   }

   @Override
   public final Iterator iterator() {
      ImmutableListView asList = this.asList;
      if (asList == null) {
         asList = createListView();
         this.asList = asList;
      }

      return asList.listIterator(0);
   }
}
