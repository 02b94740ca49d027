/*
 * Base of a read-only Map. Subclasses supply get, size and factories for the entry, key and value
 * views, and everything else is built on those. Each view is created on first use and cached in a
 * transient field, so it is left out of serialization and rebuilt on demand afterwards. put,
 * putAll, remove and clear throw UnsupportedOperationException, and defaults such as putIfAbsent
 * and merge reach them whenever they try to change an entry. copyOf returns a qualifying immutable
 * map as is and otherwise copies it through a builder.
 */
package unnamed;

import java.util.Map;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class ImmutableMap implements Map, Serializable {
   /**
    * A null field means that view has not been built yet, which is also its state after
    * deserialization.
    */
   public transient ImmutableSetBase entrySetCache;
   public transient ImmutableSetBase keySetCache;
   public transient ImmutableCollectionBase valuesCache;

   public static ImmutableMap copyOf(Map map) {
      // An immutable map that is also a SortedMap is still copied, so a sorted input is never
      // returned as is.
      boolean isImmutable = map instanceof ImmutableMap;
      if(isImmutable) {
         boolean isSorted = map instanceof SortedMap;
         if(!isSorted) {
            return (ImmutableMap)map;
         }
      }

      Collection entries = (Collection)map.entrySet();
      boolean isCollection = entries instanceof Collection;
      int expectedSize;
      if(isCollection) {
         expectedSize = entries.size();
      } else {
         expectedSize = 4;
      }

      // The builder is sized to the entry count, for example 3 for a three-entry HashMap.
      ImmutableMapBuilder builder = new ImmutableMapBuilder(expectedSize, 7);
      builder.putAll(entries);
      return (ImmutableMapImpl)builder.build();
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object compute(Object key, BiFunction function) {
      return Map.super.compute(key, function);
   }

   @Override
   public Object computeIfAbsent(Object key, Function function) {
      return Map.super.computeIfAbsent(key, function);
   }

   @Override
   public Object computeIfPresent(Object key, BiFunction function) {
      return Map.super.computeIfPresent(key, function);
   }

   @Override
   public final boolean containsKey(Object key) {
      // A key counts as present only when get returns non-null, so this relies on get returning
      // null exactly for absent keys.
      Object value = this.get(key);
      boolean found;
      if(value != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean containsValue(Object value) {
      return this.valuesView().contains(value);
   }

   public abstract EntryCollection createEntrySet();

   public abstract KeyCollection createKeySet();

   public abstract ImmutableCollectionBase createValues();

   @Override
   public final Set entrySet() {
      ImmutableSetBase entries = this.entrySetCache;
      if(entries == null) {
         entries = this.createEntrySet();
         this.entrySetCache = entries;
      }

      return entries;
   }

   @Override
   public final boolean equals(Object other) {
      return MapEquality.mapEquals(other, this);
   }

   @Override
   public void forEach(BiConsumer consumer) {
      Map.super.forEach(consumer);
   }

   @Override
   public abstract Object get(Object key);

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      // As in containsKey, a null from get is read as absence, so the default is returned.
      Object value = this.get(key);
      if(value != null) {
         defaultValue = value;
      }

      return defaultValue;
   }

   @Override
   public final int hashCode() {
      // Hashes the entry set, creating and caching it first if needed, so hashCode and entrySet
      // share one view.
      ImmutableSetBase entries = this.entrySetCache;
      if(entries == null) {
         entries = this.createEntrySet();
         this.entrySetCache = entries;
      }

      return HashUtils.hashCodeOf(entries);
   }

   @Override
   public final boolean isEmpty() {
      int size = this.size();
      boolean empty;
      if(size == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final Set keySet() {
      ImmutableSetBase keys = this.keySetCache;
      if(keys == null) {
         keys = this.createKeySet();
         this.keySetCache = keys;
      }

      return keys;
   }

   @Override
   public Object merge(Object key, Object value, BiFunction function) {
      return Map.super.merge(key, value, function);
   }

   @Override
   public final Object put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void putAll(Map map) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object putIfAbsent(Object key, Object value) {
      return Map.super.putIfAbsent(key, value);
   }

   @Override
   public final Object remove(Object key) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean remove(Object key, Object value) {
      return Map.super.remove(key, value);
   }

   @Override
   public boolean replace(Object key, Object oldValue, Object newValue) {
      return Map.super.replace(key, oldValue, newValue);
   }

   @Override
   public Object replace(Object key, Object value) {
      return Map.super.replace(key, value);
   }

   @Override
   public void replaceAll(BiFunction function) {
      Map.super.replaceAll(function);
   }

   @Override
   public final String toString() {
      int size = this.size();
      Preconditions2.checkNonnegative(size, "size");
      // After checkNonnegative rejects a negative size, the builder is presized at 8 characters
      // per entry, capped at 2^30. For 5 entries that gives 40.
      long estimated = (long)size * 8L;
      long maxCapacity = 1073741824L;
      long capacity = Math.min(estimated, maxCapacity);
      StringBuilder builder = new StringBuilder((int)capacity);
      builder.append('{');
      boolean first = true;
      Iterator iterator = this.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // A separator goes before every entry except the first, giving output like {a=1, b=2}.
         if(!first) {
            builder.append(", ");
         }

         builder.append(entry.getKey());
         builder.append('=');
         builder.append(entry.getValue());
         first = false;
      }

      builder.append('}');
      return builder.toString();
   }

   @Override
   public Collection values() {
      return this.valuesView();
   }

   public ImmutableCollectionBase valuesView() {
      // values() and containsValue both use this, so they share the same cached view.
      ImmutableCollectionBase values = this.valuesCache;
      if(values == null) {
         values = this.createValues();
         this.valuesCache = values;
      }

      return values;
   }
}
