/*
 * Ties PlaybackService's foreground state to its playback notification through two flags on the
 * service: isRunning records that it was started, and isForeground that it holds the notification
 * in the foreground.
 */
package unnamed;

import android.app.Notification;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

import android.content.Intent;

import org.caldalia.vkvideoapp.videoplayer.PlaybackService;

/**
 * Keeps PlaybackService in the foreground while its playback notification is ongoing, and stops
 * the service when the notification is dismissed.
 */
public final class PlayerNotificationListener implements PlayerNotificationManager.NotificationListener {
    public final PlaybackService service;
    public final Player player;

    public PlayerNotificationListener(PlaybackService service, Player player) {
        this.service = service;
        this.player = player;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (ongoing && !service.isForeground) {
            if (!service.isRunning) {
                // Starts the service before startForeground so it runs on its own; isRunning stops
                // a second start.
                ContextCompat.startForegroundService(service, new Intent(service, PlaybackService.class));
                service.isRunning = true;
            }
            service.startForeground(notificationId, notification);
            service.isForeground = true;
        } else if (!ongoing && service.isForeground) {
            // Passing false keeps the notification shown while playback is not ongoing.
            service.stopForeground(false);
            service.isForeground = false;
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        // Clearing isRunning lets the next ongoing notification start the service again.
        service.isRunning = false;
        service.stopPlayback(true);
    }
}
