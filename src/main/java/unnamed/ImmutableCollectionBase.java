package unnamed;

import java.lang.Iterable;
import java.util.Collection;
import java.util.Spliterator$Wrapper;
import java.util.Spliterators;
import java.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable, Collection {
   public static final Object[] EMPTY_ARRAY = new Object[0];

   public abstract boolean isPartialView();

   @Override
   public abstract IteratorBase iterator();

   @Override
   public Spliterator spliterator() {
      return Spliterator$Wrapper.convert(spliterator_2());
   }

   @Override
   public Stream stream() {
      return Stream$Wrapper.convert(stream_2());
   }

   @Override
   public Stream parallelStream() {
      return Stream$Wrapper.convert(parallelStream_2());
   }

   @Override
   public Object[] toArray(IntFunction intFunction) {
      return Collection.super.toArray(intFunction);
   }

   /**
    * {@inheritDoc}
    *
    * <p><b>Performance note:</b> the returned array is always equal in length to {@code size()}.
    */
   @Override
   public final Object[] toArray() {
      return this.toArray(EMPTY_ARRAY);
   }

   @Override
   public final Object[] toArray(Object[] other) {
      other.getClass();
      int size = this.size();
      if (other.length < size) {
         Object[] internal = this.getBackingArray();
         if (internal != null) {
            return Arrays.copyOfRange(internal, this.getStartIndex(), this.getEndIndex(), other.getClass());
         }
         // Allocate a new array of the same component type with the required size
         if (other.length != 0) {
            other = Arrays.copyOf(other, 0);
         }
         other = Arrays.copyOf(other, size);
      } else if (other.length > size) {
         other[size] = null;
      }
      this.copyInto(0, other);
      return other;
   }

   /**
    * Guaranteed to throw an exception and leave the collection unmodified.
    *
    * @throws UnsupportedOperationException always
    */
   @Override
   public final boolean add(Object obj) {
      throw new UnsupportedOperationException();
   }

   /**
    * Guaranteed to throw an exception and leave the collection unmodified.
    *
    * @throws UnsupportedOperationException always
    */
   @Override
   public final boolean remove(Object object) {
      throw new UnsupportedOperationException();
   }

   /**
    * Guaranteed to throw an exception and leave the collection unmodified.
    *
    * @throws UnsupportedOperationException always
    */
   @Override
   public final boolean addAll(java.util.Collection newElements) {
      throw new UnsupportedOperationException();
   }

   /**
    * Guaranteed to throw an exception and leave the collection unmodified.
    *
    * @throws UnsupportedOperationException always
    */
   @Override
   public final boolean removeAll(java.util.Collection oldElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean removeIf(Predicate filter) {
      return Collection.super.removeIf(filter);
   }

   /**
    * Guaranteed to throw an exception and leave the collection unmodified.
    *
    * @throws UnsupportedOperationException always
    */
   @Override
   public final boolean retainAll(java.util.Collection elementsToKeep) {
      throw new UnsupportedOperationException();
   }

   /**
    * Guaranteed to throw an exception and leave the collection unmodified.
    *
    * @throws UnsupportedOperationException always
    */
   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public abstract ImmutableList2 createView();

   public abstract int copyInto(int offset, Object[] dst);

   public Object[] getBackingArray() {
      return null;
   }

   public int getStartIndex() {
      throw new UnsupportedOperationException();
   }

   public int getEndIndex() {
      throw new UnsupportedOperationException();
   }

   @Override
   public abstract boolean contains(Object test);

   @Override
   public void forEach(Consumer consumer) {
      Collection.super.forEach(consumer);
   }

   public java.util.stream.Stream parallelStream_2() {
      return Collection.super.parallelStream();
   }

   public final java.util.Spliterator spliterator_2() {
      int spliterator = 1296;
      return Spliterators.spliterator(this, spliterator);
   }

   public java.util.stream.Stream stream_2() {
      return Collection.super.stream();
   }
}
