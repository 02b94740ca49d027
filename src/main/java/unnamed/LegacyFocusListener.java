package unnamed;

import android.media.AudioManager;
import android.os.Handler;

/**
 * Audio focus listener for AudioFocusRequestHolder below API 26, where the platform takes no
 * handler: each focus change is posted to the holder's handler and handed on to the caller's
 * listener there.
 */
public final class LegacyFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public LegacyFocusListener(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAudioFocusChange(focusChange);
            }
        });
    }
}
