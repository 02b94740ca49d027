/*
 * Hands MediaCodec input-buffer submissions to a dedicated HandlerThread. start() launches the
 * thread and builds a DispatchHandler on its looper. After that, each queue call fills a pooled
 * QueuedBufferParams and posts it as message 1 (plain) or 2 (secure), and setParameters posts
 * message 4. flush() drops pending messages, posts message 3 and blocks on the latch, while
 * shutdown() flushes and then quits the thread. An error placed in pendingError is rethrown on the
 * caller's next queue or setParameters call, and start() must run before any posting method
 * because handler is null until then.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodecWrapper implements BufferEnqueuer {
    /**
     * Shared by all instances and guarded by synchronizing on itself; obtainInstance takes from it
     * and recycleInstance returns to it, so params objects and their crypto arrays are reused
     * rather than allocated per buffer.
     */
    public static final ArrayDeque POOL = new ArrayDeque();
    public static final Object LOCK = new Object();

    public final MediaCodec codec;
    public final HandlerThread thread;
    /**
     * Closed by flush just before it posts message 3, then waited on.
     */
    public final LatchWaiter conditionVariable;
    /**
     * Holds at most one RuntimeException; maybeThrowError clears it as it throws, so each stored
     * error surfaces once.
     */
    public final AtomicReference pendingError;
    public DispatchHandler handler;
    public boolean started;

    public AsyncMediaCodecWrapper(MediaCodec codec, HandlerThread thread) {
        LatchWaiter latch = new LatchWaiter();
        this.codec = codec;
        this.thread = thread;
        this.conditionVariable = latch;
        this.pendingError = new AtomicReference();
    }

    @Override
    public final void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags) {
        // Checked first so that a failure recorded earlier reaches the caller before any more work
        // is queued.
        this.maybeThrowError();
        QueuedBufferParams params = obtainInstance();
        params.index = index;
        params.offset = offset;
        params.presentationTimeUs = presentationTimeUs;
        params.flags = flags;
        Handler target = this.handler;
        String label = ByteConstants.LABEL;
        target.obtainMessage(1, params).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int index, SampleCryptoInfo info, long presentationTimeUs, int flags) {
        this.maybeThrowError();
        QueuedBufferParams params = obtainInstance();
        params.index = index;
        params.offset = 0;
        params.presentationTimeUs = presentationTimeUs;
        params.flags = flags;
        // A pooled CryptoInfo still carries arrays from its last use. Each array below is
        // overwritten in place when it is at least as long as the source, and otherwise replaced
        // by a fresh copy. For example, a cached clear-data array of length 4 with a source of
        // length 2 fills slots 0 and 1 and keeps the length-4 array, while a source of length 6
        // gets a new length-6 array.
        MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
        cryptoInfo.numSubSamples = info.numSubSamples;
        int[] clearSource = info.numBytesOfClearData;
        int[] clearData = cryptoInfo.numBytesOfClearData;
        // A null source leaves the cached array unchanged.
        if (clearSource != null) {
            if (clearData != null && clearData.length >= clearSource.length) {
                System.arraycopy(clearSource, 0, clearData, 0, clearSource.length);
            } else {
                clearData = Arrays.copyOf(clearSource, clearSource.length);
            }
        }

        cryptoInfo.numBytesOfClearData = clearData;
        int[] encryptedSource = info.numBytesOfEncryptedData;
        int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedSource != null) {
            if (encryptedData != null && encryptedData.length >= encryptedSource.length) {
                System.arraycopy(encryptedSource, 0, encryptedData, 0, encryptedSource.length);
            } else {
                encryptedData = Arrays.copyOf(encryptedSource, encryptedSource.length);
            }
        }

        cryptoInfo.numBytesOfEncryptedData = encryptedData;
        byte[] keySource = info.key;
        byte[] key = cryptoInfo.key;
        if (keySource != null) {
            if (key != null && key.length >= keySource.length) {
                System.arraycopy(keySource, 0, key, 0, keySource.length);
            } else {
                key = Arrays.copyOf(keySource, keySource.length);
            }
        }

        // Throws NullPointerException when neither the sample nor the cached CryptoInfo has a key;
        // the iv gets the same check below.
        Objects.requireNonNull(key);
        cryptoInfo.key = key;
        byte[] ivSource = info.iv;
        byte[] iv = cryptoInfo.iv;
        if (ivSource != null) {
            if (iv != null && iv.length >= ivSource.length) {
                System.arraycopy(ivSource, 0, iv, 0, ivSource.length);
            } else {
                iv = Arrays.copyOf(ivSource, ivSource.length);
            }
        }

        Objects.requireNonNull(iv);
        cryptoInfo.iv = iv;
        cryptoInfo.mode = info.mode;
        // CryptoInfo.Pattern exists only from API 24, so older devices skip the encrypted/skipped
        // block pattern.
        if (Build.VERSION.SDK_INT >= 24) {
            int encryptedBlocks = info.encryptedBlocks;
            int skippedBlocks = info.skippedBlocks;
            cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, skippedBlocks));
        }

        Handler target = this.handler;
        String label = ByteConstants.LABEL;
        target.obtainMessage(2, params).sendToTarget();
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            // flush runs first, so the queue is emptied and flush's wait has finished before the
            // looper is told to quit.
            this.flush();
            this.thread.quit();
        }

        this.started = false;
    }

    @Override
    public final void flush() {
        if (this.started) {
            try {
                Handler target = this.handler;
                target.getClass();
                // A null token removes every pending callback and message, discarding queued
                // buffers that have not been handled yet.
                target.removeCallbacksAndMessages((Object) null);
                LatchWaiter latch = this.conditionVariable;
                // The latch is closed before message 3 is posted, so an opening made while
                // handling that message cannot land before the close and be lost, which would
                // leave block() waiting forever.
                synchronized (latch) {
                    latch.open = false;
                }

                target = this.handler;
                target.getClass();
                target.obtainMessage(3).sendToTarget();
                // Blocks the calling thread until the latch is opened again.
                latch.block();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping the checked exception in an
                // IllegalStateException.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void start() {
        // Repeated calls do nothing while started, so the thread and handler are created once per
        // start.
        if (!this.started) {
            HandlerThread handlerThread = this.thread;
            handlerThread.start();
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to that thread.
            Looper looper = handlerThread.getLooper();
            this.handler = new DispatchHandler(this, looper, 0);
            this.started = true;
        }
    }

    @Override
    public final void setParameters(Bundle params) {
        this.maybeThrowError();
        Handler target = this.handler;
        String label = ByteConstants.LABEL;
        target.obtainMessage(4, params).sendToTarget();
    }

    @Override
    public final void maybeThrowError() {
        // getAndSet reads and clears the slot in one step, so a concurrent store is either thrown
        // now or kept for the next call.
        RuntimeException error = (RuntimeException) this.pendingError.getAndSet((Object) null);
        if (error != null) {
            throw error;
        }
    }

    public static QueuedBufferParams obtainInstance() {
        ArrayDeque pool = POOL;
        synchronized (pool) {
            QueuedBufferParams params;
            // An empty pool allocates a new object; otherwise the oldest returned one is reused,
            // since returns go to the tail and takes come from the head.
            if (pool.isEmpty()) {
                params = new QueuedBufferParams();
            } else {
                params = (QueuedBufferParams) pool.removeFirst();
            }

            return params;
        }
    }

    public static void recycleInstance(QueuedBufferParams params) {
        ArrayDeque pool = POOL;
        synchronized (pool) {
            pool.add(params);
        }
    }
}
