/*
 * One segment of a channel's cell storage, where each of the segmentSize() cells takes two entries
 * in states: an element at 2*i and a state at 2*i+1. Cancellation uses compare-and-set to move a
 * waiting cell to a done marker, clears its element and drops a reference on the shared
 * ChannelHost. releaseSlot can also move the host's head to the cell's absolute index, then tries
 * to remove the segment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends BaseSegment {
    public final ChannelHost host;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, ChannelHost channelHost, int pointers) {
        super(id, (BaseSegment) prev, pointers);
        this.host = channelHost;
        // Twice the segment size, because the element and state entries alternate for each cell.
        this.states = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int segmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int i, CancelHandler cancelHandler) {
        boolean upperHalf = false;
        if (i >= ChannelConstants.SEGMENT_SIZE) {
            upperHalf = true;
        }
        // Indexes from SEGMENT_SIZE up name the same cells as the lower half but mark the receive
        // side done; for i = SEGMENT_SIZE + 3, index is 3, element slot 6 and state slot 7.
        int index = upperHalf ? i - ChannelConstants.SEGMENT_SIZE : i;
        int elementSlot = index * 2;
        this.states.get(elementSlot);
        while (true) {
            Object state = getState(index);
            boolean isListener = state instanceof OnResultListener2;
            ChannelHost channelHost = this.host;
            if (isListener || (state instanceof CancellableWaiter)) {
                // A failed swap loops back to reread the state instead of giving up.
                if (casState(state, index, upperHalf ? ChannelConstants.DONE_RCV : ChannelConstants.DONE_SND)) {
                    setElementAt(index, null);
                    // The lower half drops its host reference and moves the head through
                    // releaseSlot; the upper half skips that and drops its reference just below.
                    releaseSlot(index, !upperHalf);
                    if (upperHalf) {
                        Preconditions.decRef(channelHost);
                    }
                    return;
                }
            } else {
                if (state == ChannelConstants.DONE_RCV || state == ChannelConstants.DONE_SND) {
                    setElementAt(index, null);
                    if (upperHalf) {
                        Preconditions.decRef(channelHost);
                        return;
                    }
                    return;
                }
                // Any state other than the two transient ones ends the loop
                if (state != ChannelConstants.INTERRUPTED_RCV && state != ChannelConstants.INTERRUPTED_SND) {
                    if (state != ChannelConstants.BUFFERED && state != ChannelConstants.EMPTY && state != ChannelConstants.IN_BUFFER) {
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                    return;
                }
            }
        }
    }

    public final boolean casState(Object expected, int i, Object update) {
        int slot = (i * 2) + 1;
        // Keeps retrying only while the slot still holds expected, and reports failure once any
        // other value is seen.
        while (!this.states.compareAndSet(slot, expected, update)) {
            if (this.states.get(slot) != expected) {
                return false;
            }
        }
        return true;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void releaseSlot(int i, boolean z) {
        if (z) {
            Preconditions.decRef(this.host);
            ChannelHost channelHost = this.host;
            // Absolute cell index: with segment size S, segment id 2 and cell 5, this is 2S+5.
            channelHost.moveHead((ChannelConstants.SEGMENT_SIZE * this.id) + i);
        }
        tryRemove();
    }

    public final void setElementAt(int i, Object obj) {
        this.states.set(i * 2, obj);
    }

    public final void setStateAt(int i, Object obj) {
        this.states.set((i * 2) + 1, obj);
    }
}
