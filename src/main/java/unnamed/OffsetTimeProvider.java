/*
 * Forwards time-map calls to the wrapped map through its superclass, but answers getOffsetBounds
 * from a separate delegate. It keeps the delegate's times and shifts both positions by the shared
 * offset state's startOffset.
 */
package unnamed;

public final class OffsetTimeProvider extends ForwardingTimeMap {
   public final OffsetState offsets;
   public final TimeMap delegate;

   public OffsetTimeProvider(OffsetState offsets, TimeMap wrapped, TimeMap delegate) {
      super(wrapped);
      this.offsets = offsets;
      this.delegate = delegate;
   }

   @Override
   public final BoundPair getOffsetBounds(long time) {
      BoundPair bounds = this.delegate.getOffsetBounds(time);
      TimedPosition start = bounds.first;
      TimedPosition end = bounds.second;
      // The offset is read on every call. For example, delegate positions 10 and 50 with
      // startOffset 5 become 15 and 55.
      return new BoundPair(
         new TimedPosition(start.time, start.position + this.offsets.startOffset),
         new TimedPosition(end.time, end.position + this.offsets.startOffset)
      );
   }
}
