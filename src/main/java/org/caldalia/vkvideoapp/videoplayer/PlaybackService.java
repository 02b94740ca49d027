/*
 * A bound Android service that holds the media session and playback notification. onBind hands out
 * a LocalBinder, and onStartCommand returns START_STICKY. stopPlayback leaves the foreground
 * state, detaches the notification from its player, cancels the Glide artwork load and clears the
 * session fields. With true it also unlinks the DownloadRequest listener and stops the service,
 * and onDestroy calls it with false.
 */
package org.caldalia.vkvideoapp.videoplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.media3.session.MediaSession;
import androidx.media3.ui.PlayerNotificationManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.DownloadRequest;
import unnamed.LocalBinder;
import unnamed.LocaleHelper;

public class PlaybackService extends Service {

    public static final int DEFAULT_FLAG = 0;
    public final LocalBinder binder = new LocalBinder(this);
    public MediaSession playerSession;
    public PlayerNotificationManager playerNotification;
    public WeakReference<DownloadRequest> listenerRef;
    public CustomTarget<Bitmap> imageTarget;
    public Bitmap artwork;
    public Uri artworkUri;
    public boolean isForeground, isRunning;

    @Override
    public final void attachBaseContext(Context base) {
        // Wrapping the base context applies LocaleHelper's locale to this service's resources.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppUtils.log("PlaybackService");
    }

    @Override
    public final void onDestroy() {
        stopPlayback(false);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed; the intent is not
        // read.
        return START_STICKY;
    }

    /**
     * Each setter redraws the notification only when its value changes, so one call may trigger
     * up to four redraws. Rewind and fast forward take the inverse of disabled; previous and next
     * take enabled.
     */
    public final void setPlaybackFlags(boolean disabled, boolean enabled) {
        // Without a notification manager the call changes nothing.
        if (playerNotification != null) {
            playerNotification.setUseFastForwardAction(!disabled);
            playerNotification.setUseRewindAction(!disabled);
            playerNotification.setUseNextAction(enabled);
            playerNotification.setUsePreviousAction(enabled);
        }
    }

    public final void stopPlayback(boolean finishService) {
        // Both branches also remove the notification; the int-flag form exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        // Detaching the player stops the notification manager from following playback.
        if (playerNotification != null)
            playerNotification.setPlayer(null);
        if (imageTarget != null) {
            Glide.with(this).clear(imageTarget);
            imageTarget = null;
        }
        if (finishService) {
            // The listener may be missing or already collected; setService(null) is called only on
            // a live referent.
            DownloadRequest service = listenerRef != null ? listenerRef.get() : null;
            if (service != null)
                service.setService(null);
            stopSelf();
        }
        // These fields are cleared whether or not the service stops; isRunning is left as it is.
        playerSession = null;
        playerNotification = null;
        listenerRef = null;
        artwork = null;
        artworkUri = null;
        isForeground = false;
    }
}
