/*
 * Decides, one queued frame at a time, whether decoded video frames are released or dropped.
 * releaseFrames peeks the oldest timestamp in longQueue, applies any new stream offset recorded
 * for it, and asks FrameReleaseController for an action. Release actions pop the frame, apply a
 * pending size change to the pipeline's format and notify the output's listeners through their
 * executors. Drop actions pop the frame and notify with code 0. The queues, videoSize,
 * lastStreamOffset and lastReleaseTime carry state from one call to the next.
 */
package unnamed;

import android.os.SystemClock;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoFrameReleaser {
    public final SignalExecutor pipeline;
    public final FrameReleaseController releaser;
    public final FrameReleaseInfo timestampQueue;
    public final TimestampedQueue sizeChangeQueue;
    public final TimestampedQueue streamOffsetQueue;
    /**
     * Holds the timestamps of frames waiting for a decision, oldest at head.
     */
    public final LongRingBuffer longQueue;
    public FrameSize videoSize;
    public FrameSize pendingSize;
    public long lastReleaseTime;
    public long lastStreamOffset;

    public VideoFrameReleaser(SignalExecutor pipeline, FrameReleaseController releaser) {
        this.pipeline = pipeline;
        this.releaser = releaser;
        this.timestampQueue = new FrameReleaseInfo();
        this.sizeChangeQueue = new TimestampedQueue(1);
        this.streamOffsetQueue = new TimestampedQueue(1);
        LongRingBuffer queue = new LongRingBuffer(0);
        // Capacity is kept at a power of two so it can be masked.
        int capacity = 16;
        // 16 has exactly one set bit, so this branch is skipped, the buffer gets 16 slots, and the
        // mask stored below is 15.
        if (Integer.bitCount(16) != 1) {
            int highestOneBit = Integer.highestOneBit(15);
            capacity = highestOneBit + highestOneBit;
        }
        queue.head = 0;
        queue.size = 0;
        queue.data = new long[capacity];
        capacity--;
        queue.mask = capacity;
        this.longQueue = queue;
        this.videoSize = FrameSize.UNKNOWN;
        // Long.MIN_VALUE + 1 until the first frame is released or dropped.
        this.lastReleaseTime = -9223372036854775807L;
    }

    public final void releaseFrames(long positionUs, long elapsedRealtimeUs) {
        SignalExecutor pipeline = this.pipeline;
        FrameOutput output = (FrameOutput) pipeline.target;
        LongRingBuffer queue = this.longQueue;
        int size = queue.size;
        if (size != 0) {
            if (size == 0) {
                throw new NoSuchElementException();
            }
            // Peeks without removing, so the frame stays queued unless an action below removes it.
            long frameTime = ((long[]) queue.data)[queue.head];
            Long streamOffset = (Long) this.streamOffsetQueue.poll(frameTime);
            FrameReleaseController releaser = this.releaser;
            // Only a changed offset is recorded and passed to limitState(2); repeating the same
            // offset leaves the releaser untouched.
            if (streamOffset != null && streamOffset.longValue() != this.lastStreamOffset) {
                this.lastStreamOffset = streamOffset;
                releaser.limitState(2);
            }
            long offset = this.lastStreamOffset;
            FrameReleaseInfo releaseInfo = this.timestampQueue;
            // An action outside 0 to 4 leaves the frame at the head, and the method returns so the
            // same frame is decided again on the next call.
            int action = this.releaser.decideSyncAction(frameTime, positionUs, elapsedRealtimeUs, offset, false, releaseInfo);
            int notify = 1;
            if (action == 0 || action == 1) {
                this.lastReleaseTime = frameTime;
                long sizeTime = queue.remove();
                FrameSize newSize = (FrameSize) this.sizeChangeQueue.poll(sizeTime);
                // The size is applied only when it is known and differs from the current one. For
                // example, 1280x720 followed by 1280x720 sends nothing, while a switch to
                // 1920x1080 rebuilds the raw-video format with those dimensions and notifies every
                // listener.
                if (newSize != null && !newSize.equals(FrameSize.UNKNOWN) && !newSize.equals(this.videoSize)) {
                    this.videoSize = newSize;
                    FormatBuilder builder = new FormatBuilder();
                    builder.width = newSize.width;
                    builder.height = newSize.height;
                    builder.setMimeType("video/raw");
                    pipeline.state = new FormatHolder(builder);
                    // CopyOnWriteArraySet iteration works on a snapshot, so listeners added or
                    // removed during dispatch do not disturb this loop.
                    for (ListenerRegistration registration : (CopyOnWriteArraySet<ListenerRegistration>) output.listeners) {
                        PlaybackListener listener = registration.listener;
                        registration.executor.execute(new DispatchRunnable2(registration, listener, newSize));
                    }
                }
                int previousState = releaser.firstFrameState;
                releaser.firstFrameState = 3;
                releaser.clock.getClass();
                releaser.lastRenderRealtimeUs = CodecConstants.msToUs(SystemClock.elapsedRealtime());
                // Code 2 is sent only when firstFrameState moves to 3 from some other value and an
                // output target exists. A previous state of 1 notifies; a previous state of 3
                // stays silent.
                if ((previousState == 3 ? 0 : notify) != 0 && output.outputTarget != null) {
                    for (ListenerRegistration registration : (CopyOnWriteArraySet<ListenerRegistration>) output.listeners) {
                        PlaybackListener listener = registration.listener;
                        registration.executor.execute(new DispatchRunnable2(registration, listener, 2));
                    }
                }
                if (output.frameTimingListener != null) {
                    if ((FormatHolder) pipeline.state == null) {
                        FormatBuilder builder = new FormatBuilder();
                        new FormatHolder(builder);
                    }
                    FrameTimingListener timingListener = output.frameTimingListener;
                    output.clock.getClass();
                    System.nanoTime();
                    timingListener.getClass();
                }
                Assertions.checkStateNotNull(null);
                throw null;
            }
            // Actions 2 to 4 remove the frame without the size or first-frame handling and notify
            // listeners with code 0.
            if (action == 2 || action == 3 || action == 4) {
                this.lastReleaseTime = frameTime;
                queue.remove();
                for (ListenerRegistration registration : (CopyOnWriteArraySet<ListenerRegistration>) output.listeners) {
                    PlaybackListener listener = registration.listener;
                    registration.executor.execute(new DispatchRunnable2(registration, listener, 0));
                }
                Assertions.checkStateNotNull(null);
                throw null;
            }
        }
    }
}
