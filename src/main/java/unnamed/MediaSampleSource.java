package unnamed;

public interface MediaSampleSource {
    androidx.media3.common.b getFormat();

    byte[] getData();

    void setOutputSink(MediaBufferSink sink);
}
