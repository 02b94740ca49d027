/*
 * Reports one pending sample to the sink: the start time, keyFrame as 1 or 0, the caller's flags,
 * and a size equal to positionUs minus lastWrittenUs (1500 and 1000 give 500). flushIfChanged
 * treats the sink as a SampleSink and skips a zero size. flushAll treats it as a FrameSampleSink
 * and writes even a zero size.
 */
package unnamed;

public final class TimedSampleWriter {

    public final Object sink;
    public long startTimeUs;
    public long lastWrittenUs;
    public long positionUs;
    public int sampleCount;
    public boolean keyFrameSeen;

    public boolean closed;
    public boolean writable;
    public boolean started;
    public long durationUs;
    public boolean keyFrame;
    public boolean finished;
    public boolean paused;

    public TimedSampleWriter(Object sink) {
        this.sink = sink;
    }

    // -9223372036854775807L marks an unset start time
    public void flushIfChanged(int flags) {
        if (startTimeUs != -9223372036854775807L && positionUs != lastWrittenUs) {
            ((SampleSink) sink).writeSampleMetadata(startTimeUs, keyFrame ? 1 : 0, (int) (positionUs - lastWrittenUs), flags, null);
        }
    }

    public void flushAll(int flags) {
        if (startTimeUs == -9223372036854775807L) return;
        ((FrameSampleSink) sink).writeSampleMetadata(startTimeUs, keyFrame ? 1 : 0, (int) (positionUs - lastWrittenUs), flags, null);
    }
}
