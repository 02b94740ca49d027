/*
 * Runs one of three one-argument callbacks, chosen by kind, and each of them returns
 * ReportedState.INSTANCE. Kind 0 passes a finished job's outcome (cancellation, failure or value)
 * to a FutureCompleter's future. Kind 1 removes a queued runnable from a dispatcher's handler. Any
 * other kind runs a completion callback, closes a MessageChannel, then keeps receiving from it and
 * fails the ack of each message it takes. Both owner and source are cast to the types that branch
 * expects, so whoever builds the handler must pair them with the right kind.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class CancelHandler extends ArityFunction implements UnaryFunction {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the channel-draining path.
     */
    public final int kind;
    public final Object owner;
    public final Object source;

    public CancelHandler(Object owner, Object source, int kind) {
        // Declares an arity of one, matching the single argument invoke receives.
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (this.kind) {
            case 0:
                // Completes the future with the outcome of the finished job.
                Throwable cause = (Throwable) arg1;
                FutureCompleter completer = (FutureCompleter) this.owner;
                // A null cause means the job finished normally, so its value is read from source
                // through getCompleted instead.
                if (cause != null) {
                    if (cause instanceof CancellationException) {
                        // The attempt is recorded before trying, whether or not the delegate
                        // accepts the outcome.
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        // The references are cleared only when the delegate accepts the outcome.
                        // If it was already settled, they stay as they are.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        completer.attemptedSetting = true;
                        CompleterFuture failedFuture = completer.future;
                        if (failedFuture != null && failedFuture.delegate.setException(cause)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    Object result = ((DeferredResult) this.source).getCompleted();
                    completer.attemptedSetting = true;
                    CompleterFuture completedFuture = completer.future;
                    if (completedFuture != null && completedFuture.delegate.set(result)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                return ReportedState.INSTANCE;
            // Removes the pending callbacks for source from the dispatcher's handler.
            case 1:
                ((HandlerDispatcher) this.owner).handler.removeCallbacks((MultiTaskRunnable) this.source);
                return ReportedState.INSTANCE;
            default:
                // Closes the channel, then fails every message still queued in it.
                Throwable closeCause = (Throwable) arg1;
                ((CompletionCallback) this.owner).invoke(closeCause);
                // The channel to drain is the one held by the BaseViewHolder passed as source.
                MessageChannel channel = (MessageChannel) ((BaseViewHolder) this.source).channel;
                channel.closeOrCancel(closeCause, false);
                ReportedState delivered;
                ReportedState unit;
                // Each pass tries to take one element. The loop repeats only while a message was
                // taken and its ack failed.
                do {
                    Object element = NoValue.INSTANCE;
                    AtomicLongFieldUpdater receivers = MessageChannel.RECEIVERS;
                    long receiverCount = receivers.get(channel);
                    AtomicLongFieldUpdater sendersAndStatus = MessageChannel.SENDERS_AND_CLOSE_STATUS;
                    long senderState = sendersAndStatus.get(channel);
                    if (channel.isClosed(senderState, true)) {
                        element = new ClosedResult(channel.getReceiveException());
                    } else if (receiverCount < (senderState & 1152921504606846975L)) {
                        MarkerSymbol marker = ChannelConstants.RECEIVE_MARKER;
                        ChannelSegment channelSegment = (ChannelSegment) MessageChannel.RECEIVE_SEGMENT.get(channel);
                        while (true) {
                            if (channel.isClosed(sendersAndStatus.get(channel), true)) {
                                element = new ClosedResult(channel.getReceiveException());
                                break;
                            }
                            // Claims a receive index atomically, then splits it into segment id
                            // and cell: were the size 32, index 70 would be segment 2, cell 6.
                            long receiverIndex = receivers.getAndIncrement(channel);
                            long segmentSize = ChannelConstants.SEGMENT_SIZE;
                            long segmentId = receiverIndex / segmentSize;
                            int cell = (int) (receiverIndex % segmentSize);
                            if (channelSegment.id != segmentId) {
                                ChannelSegment found = channel.findReceiveSegment(segmentId, channelSegment);
                                // If no segment is found, the claimed index is abandoned and the
                                // loop claims a fresh one.
                                if (found == null) {
                                    continue;
                                }
                                channelSegment = found;
                            }
                            Object cellResult = channel.updateCellReceive(channelSegment, cell, receiverIndex, marker);
                            // On SUSPEND the cell is given up: any waiter is told it was
                            // cancelled, buffer expansion is awaited, and the slot is marked
                            // cleaned. The element keeps its initial value.
                            if (cellResult == ChannelConstants.SUSPEND) {
                                SegmentWaiter waiter = ((Object) marker) instanceof SegmentWaiter ? (SegmentWaiter) (Object) marker : null;
                                if (waiter != null) {
                                    waiter.onCancelled(channelSegment, cell);
                                }
                                channel.waitExpandBufferCompletion(receiverIndex);
                                channelSegment.onSlotCleaned();
                                break;
                            }
                            // The cell could not be used, so the loop retries with a new index.
                            // Earlier segments are cleaned only when the index lies below the
                            // buffer end.
                            if (cellResult == ChannelConstants.FAILED) {
                                if (receiverIndex < channel.getBufferEnd()) {
                                    channelSegment.cleanPrev();
                                }
                                continue;
                            }
                            // This outcome is treated as impossible on this path and raises
                            // IllegalStateException.
                            if (cellResult == ChannelConstants.SUSPEND_NO_WAITER) {
                                throw new IllegalStateException("unexpected");
                            }
                            // Any other result is the received element itself.
                            channelSegment.cleanPrev();
                            element = cellResult;
                            break;
                        }
                    }
                    delivered = null;
                    // A failed receive becomes null, which ends the loop.
                    if (element instanceof FailedResult) {
                        element = null;
                    }
                    unit = ReportedState.INSTANCE;
                    if (element != null) {
                        CompletableResult ack = ((UpdateMessage) element).ack;
                        // The message's ack fails with the close cause, or with a
                        // CancellationException when the channel closed without one.
                        Throwable failure = closeCause == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : closeCause;
                        ack.makeCompleting(new ExceptionalCompletion(failure, false));
                        delivered = unit;
                    }
                } while (delivered != null);
                return unit;
        }
    }
}
