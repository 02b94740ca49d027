/*
 * Declares an audio stage that takes an input format in configure, accepts buffers through
 * queueInput and hands bytes back from getOutput.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor
{
    /**
     * One shared zero-capacity direct buffer in native byte order.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    AudioFormat configure(AudioFormat inputAudioFormat) throws zzcg;

    boolean f();

    void queueInput(ByteBuffer inputBuffer);

    void d();

    ByteBuffer getOutput();

    boolean g();

    void h();

    void i();
}
