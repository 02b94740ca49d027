/*
 * Loads a chunk whose whole payload becomes a single sample on one track. load resets the time
 * offset on each sample reader held by the output, selects the trackType track and gives it the
 * format. It then streams the data source into that track until the input ends and commits one
 * sample at startTimeUs. bytesLoaded lets a repeated load resume from where the previous attempt
 * stopped.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class SampleStreamChunk extends BaseSampleChunk {
    public final int trackType;
    public final androidx.media3.common.Format format;
    public long bytesLoaded;
    public boolean loadCompleted;

    public SampleStreamChunk(DataSource4 dataSource, ChunkDataSpec dataSpec, androidx.media3.common.Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackType, androidx.media3.common.Format format) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackType = trackType;
        this.format = format;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void load() throws ParserException, DataSourceException, CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException {
        int bytesRead = 0;
        CountingDataSource dataSource = this.dataSource;
        MultiTypeHolder chunkExtractor = this.output;
        // output must already be set when load runs.
        Checks.checkNotNull(chunkExtractor);
        SampleReader[] sampleReaders = (SampleReader[]) chunkExtractor.secondary;
        for (SampleReader reader : sampleReaders) {
            // Only readers with a non-zero offset are touched; each is zeroed and flagged as
            // changed.
            if (reader.timeOffset != 0) {
                reader.timeOffset = 0L;
                reader.offsetChanged = true;
            }
        }
        ChunkTrackOutput trackOutput = chunkExtractor.selectTrack(this.trackType);
        trackOutput.setFormat(this.format);
        try {
            long open = dataSource.open(this.dataSpec.subrange(this.bytesLoaded));
            // A known length is relative to the subrange opened at bytesLoaded, so bytesLoaded is
            // added to give an absolute end; -1 for an unknown length stays as is. Example:
            // bytesLoaded 100 and open returning 400 give an end of 500.
            if (open != -1) {
                open += this.bytesLoaded;
            }
            StreamInput extractorInput = new StreamInput(this.dataSource, this.bytesLoaded, open);
            // Each read's count is added on the next pass, so the final -1 that ends the loop is
            // never added to bytesLoaded.
            while (bytesRead != -1) {
                this.bytesLoaded += bytesRead;
                bytesRead = trackOutput.readSampleData(extractorInput, Integer.MAX_VALUE, true);
            }
            // The single sample's size is every byte loaded, including bytes from earlier attempts
            // that resumed.
            trackOutput.commitSample(this.startTimeUs, 1, (int) this.bytesLoaded, 0, null);
        } finally {
            // The source is closed even when reading throws; loadCompleted then stays false, so
            // the next load resumes from bytesLoaded.
            ProxyFactory.closeQuietly(dataSource);
        }
        this.loadCompleted = true;
    }

    /**
     * Does nothing, so cancellation does not interrupt a load already in progress.
     */
    @Override
    public final void cancelLoad() {
    }
}
