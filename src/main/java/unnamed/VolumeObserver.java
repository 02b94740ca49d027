/*
 * Reacts to content change callbacks by re-reading the music stream volume as a fraction from 0 to
 * 1. Only when the new value differs from the last one is it stored on the VolumeTarget and sent
 * to every tracked web view through a JavaScript call.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;

import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeTarget target;
    /**
     * Last reported fraction; it starts at 0, so the first change to a nonzero volume is always
     * pushed.
     */
    public float volume;

    public VolumeObserver(Handler handler, Context context, VolumeTarget target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.target = target;
    }

    public final float readVolume() {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        int current = this.audioManager.getStreamVolume(3);
        int max = this.audioManager.getStreamMaxVolume(3);
        float volume = 0.0F;
        // A max of zero or less gives 0, avoiding division by zero; e.g. 7 of 15 gives about
        // 0.467, and the cap keeps the result at most 1.
        if (max > 0) {
            if (current <= 0) {
                volume = 0.0F;
            } else {
                volume = (float)current / (float)max;
                if (volume > 1.0F) {
                    volume = 1.0F;
                }
            }
        }

        return volume;
    }

    public final void notifyVolumeChanged() {
        float volume = this.volume;
        VolumeTarget target = this.target;
        target.volume = volume;
        // The registry is filled lazily with the shared SessionRegistry instance on first use.
        if (target.registry == null) {
            target.registry = SessionRegistry.INSTANCE;
        }

        // Push the new volume to every tracked web view
        for (Iterator iterator = Collections.unmodifiableCollection(target.registry.sessions).iterator(); iterator.hasNext();) {
            TrackedView trackedView = (TrackedView) iterator.next();
            WebViewTracker tracker = trackedView.tracker;
            WebView webView = tracker.getWebView();
            String id = tracker.id;
            HashUtil.evaluateJs(webView, "setDeviceVolume", volume, id);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = this.readVolume();
        if (newVolume != this.volume) {
            this.volume = newVolume;
            this.notifyVolumeChanged();
        }

    }
}
