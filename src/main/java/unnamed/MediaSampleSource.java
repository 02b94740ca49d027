/*
 * Media sample exposing its Media3 format and raw bytes, and accepting an output sink.
 */
package unnamed;

public interface MediaSampleSource {
    androidx.media3.common.Format getFormat();

    byte[] getData();

    void setOutputSink(MediaBufferSink sink);
}
