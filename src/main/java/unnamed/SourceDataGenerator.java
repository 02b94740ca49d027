/*
 * Loads data from the original source. startNext tries the DecodeContext's load-data entries in
 * turn until one fetcher starts. When pendingData holds fetched data, that data is written to the
 * disk cache and read back through a CacheDataGenerator. Results and failures are forwarded to the
 * DecodeCallback, tagged with the current entry's fetcher value. sourceIndex only grows, so each
 * entry is tried at most once per generator.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Objects;

import java.io.IOException;
import java.util.Collections;

public final class SourceDataGenerator implements FetchGenerator, FetcherReadyCallback {
    public final  DecodeContext helper;
    public final  DecodeCallback callback;
    public volatile int sourceIndex;
    public volatile ReferenceBundle currentLoadData;
    public volatile Object pendingData;
    public volatile SourceCacheKey currentKey;
    public volatile CacheDataGenerator dataFetcher;

    public SourceDataGenerator(DecodeContext helper, DecodeCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        // Pending data is used only once: the field is cleared before caching so a repeat call
        // cannot write it again.
        if (this.pendingData != null) {
            Object object = this.pendingData;
            this.pendingData = null;
            try {
                boolean cacheWritten;
                // Lets the IOException handler below compile although nothing declares it.
                if (false) {
                    throw (IOException) null;
                }
                cacheWritten = this.cacheAndFetch(object);
                // False means the data went straight to the callback because the cache had no
                // entry after the write, so the work counts as started.
                if (!cacheWritten) {
                    return true;
                }
            } catch (IOException ignored) {
            }
        }
        // A cache generator created by cacheAndFetch gets the first chance. The loop moves on to
        // further source entries only when that generator is absent or cannot start.
        if (this.dataFetcher == null || !this.dataFetcher.startNext()) {
            this.dataFetcher = null;
            this.currentLoadData = null;
            boolean started = false;
            // An entry qualifies when the cache strategy accepts its fetcher's e() value or a load
            // path exists for its fetcher's a() value. For example, with three entries where only
            // the third qualifies, one call advances sourceIndex to 3 and starts that entry.
            while (!started && this.sourceIndex < this.helper.getLoadDataList().size()) {
                this.currentLoadData = (ReferenceBundle) this.helper.getLoadDataList().get(this.sourceIndex++);
                if (this.currentLoadData != null && (this.helper.cacheStrategy.isDataCacheable(this.currentLoadData.fetcher.e()) || this.helper.loadPathFor(this.currentLoadData.fetcher.a()) != null)) {
                    ReferenceBundle current = this.currentLoadData;
                    // The fetcher's c receives the priority and a MultiTypeHolder built with this
                    // generator and the current entry, after which the loop stops.
                    this.currentLoadData.fetcher.c(this.helper.priority, new MultiTypeHolder(25, this, current, false));
                    started = true;
                }
            }
            // False means the list was empty or every remaining entry was skipped.
            return started;
        } else {
            return true;
        }
    }

    @Override
    public final void onDataFetcherReady(ResourceKey key, Object data, bk0 fetcher, int dataSource, ResourceKey attemptedKey) {
        // The dataSource argument is replaced by the current entry's fetcher e() value, and key is
        // passed both as the key and as the attempted key.
        this.callback.onDataFetcherReady(key, data, fetcher, this.currentLoadData.fetcher.e(), key);
    }

    @Override
    public final void onDataFetcherFailed(ResourceKey key, Exception exception, bk0 fetcher, int dataSource) {
        this.callback.onDataFetcherFailed(key, exception, fetcher, this.currentLoadData.fetcher.e());
    }

    @Override
    public final void cancel() {
        // The volatile field is read once into a local so it cannot become null between the check
        // and the cancel call.
        ReferenceBundle current = this.currentLoadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    /**
     * Returns true when the data was written to the disk cache and can be read back, leaving
     * dataFetcher set up to reread it. Returns false after handing the data directly to the
     * callback because the cache has no entry.
     */
    public final boolean cacheAndFetch(Object data) {
        String TAG = "SourceGenerator";
        int timeBase = TimeLog.base;
        SystemClock.elapsedRealtimeNanos();
        // Once the data has been handed to the callback, cleanup is left to it.
        boolean handedOff = false;
        try {
            // The data is rewound again before the hand-off below, so the callback gets data
            // positioned from the start rather than wherever encoding left it.
            Rewinder dataRewinder = this.helper.context.getRegistry().getRewinder(data);
            Object rewoundData = dataRewinder.rewind();
            FileLoader encoder = this.helper.encoderFor(rewoundData);
            CueList dataCacheWriter = new CueList(encoder, rewoundData, this.helper.options, 12);
            // The cache key combines the entry's key with the request signature, so the same
            // source under a different signature is cached separately.
            SourceCacheKey origKey = new SourceCacheKey(this.currentLoadData.key, this.helper.signature);
            DiskStore diskCache = this.helper.diskCacheProvider.getDiskCache();
            diskCache.put(origKey, dataCacheWriter);
            if (Log.isLoggable(TAG, 2)) {
                origKey.toString();
                data.toString();
                encoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }
            if (diskCache.get(origKey) != null) {
                this.currentKey = origKey;
                this.dataFetcher = new CacheDataGenerator(Collections.singletonList(this.currentLoadData.key), this.helper, this);
            } else {
                if (Log.isLoggable(TAG, 3)) {
                    Objects.toString(this.currentKey);
                    data.toString();
                }
                handedOff = true;
                this.callback.onDataFetcherReady(this.currentLoadData.key, dataRewinder.rewind(), this.currentLoadData.fetcher, this.currentLoadData.fetcher.e(), this.currentLoadData.key);
                return false;
            }
        } finally {
            // The fetcher's b() runs on every exit except the hand-off path, including when an
            // exception propagates.
            if (!handedOff) {
                this.currentLoadData.fetcher.b();
            }
        }
        return true;
    }
}
