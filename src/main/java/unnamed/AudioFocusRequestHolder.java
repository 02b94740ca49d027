/*
 * Holds the settings for one audio focus request and, on API 26 and up, builds the platform
 * AudioFocusRequest from them. On those versions the listener and handler are passed straight to
 * the builder. Below API 26, focusRequest stays null and the stored listener is a
 * LegacyFocusListener wrapping the given listener and handler. equals and hashCode compare focus
 * gain, pause-when-ducked, listener, handler and attributes, but not focusRequest. Below API 26,
 * listener equality therefore depends on the wrapper's equals.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestHolder {

    public final int focusGain;
    public final boolean willPauseWhenDucked;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final Handler handler;
    public final androidx.media3.common.AudioAttributes audioAttributesHolder;

    /**
     * An AudioFocusRequest on API 26 and up, null on earlier versions.
     */
    public final Object focusRequest;

    public AudioFocusRequestHolder(
            int focusGain, AudioManager.OnAudioFocusChangeListener focusChangeListener, Handler handler,
            androidx.media3.common.AudioAttributes audioAttributes, boolean willPauseWhenDucked) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.audioAttributesHolder = audioAttributes;
        this.willPauseWhenDucked = willPauseWhenDucked;

        if (Build.VERSION.SDK_INT < 26) {
            this.focusChangeListener = new LegacyFocusListener(focusChangeListener, handler);
        } else {
            this.focusChangeListener = focusChangeListener;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            this.focusRequest =
                    new AudioFocusRequest.Builder(focusGain)
                            .setAudioAttributes((AudioAttributes) audioAttributes.getAudioAttributesV21().audioAttributes)
                            .setWillPauseWhenDucked(willPauseWhenDucked)
                            .setOnAudioFocusChangeListener(focusChangeListener, handler)
                            .build();
        } else {
            focusRequest = null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioFocusRequestHolder)) return false;
        AudioFocusRequestHolder that = (AudioFocusRequestHolder) o;
        return focusGain == that.focusGain
                && willPauseWhenDucked == that.willPauseWhenDucked
                && Objects.equals(focusChangeListener, that.focusChangeListener)
                && Objects.equals(handler, that.handler)
                && Objects.equals(audioAttributesHolder, that.audioAttributesHolder);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(focusGain, focusChangeListener, handler, audioAttributesHolder, willPauseWhenDucked);
    }

}
