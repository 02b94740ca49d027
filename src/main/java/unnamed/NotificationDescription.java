/*
 * Supplies PlayerNotificationManager with the title, text, tap intent and large icon for the
 * current item. Title and text come from fields or player metadata. The large icon is cached on
 * the PlaybackService in artworkUri, artwork and imageTarget, which getCurrentLargeIcon reads and
 * replaces, so a new URI cancels the previous load.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.caldalia.vkvideoapp.videoplayer.PlaybackService;

/**
 * What the background playback notification shows. Kind 6 (PlaybackService): the playing item's
 * title (or unknownTitle), the fixed text, the intent that opens the app, and the item's artwork,
 * loaded once per URI into the service.
 */
public final class NotificationDescription implements PlayerNotificationManager.MediaDescriptionAdapter {
    public final int kind;
    public final PlaybackService service;
    public final String unknownTitle;
    public final PendingIntent contentIntent;
    public final String text;

    public NotificationDescription(PlaybackService service, String unknownTitle, PendingIntent contentIntent, String text, int kind) {
        this.kind = kind;
        this.service = service;
        this.unknownTitle = unknownTitle;
        this.contentIntent = contentIntent;
        this.text = text;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        CharSequence title = player.getMediaMetadata().title;
        // A null or empty metadata title falls back to unknownTitle.
        return !TextUtils.isEmpty(title) ? title : unknownTitle;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        return contentIntent;
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        return text;
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Uri uri = player.getMediaMetadata().artworkUri;
        if (uri == null) {
            return null;
        }
        // The same URI as last time returns the cached bitmap, which is still null while its load
        // is running.
        if (uri.equals(service.artworkUri)) {
            return service.artwork;
        }
        // The URI is recorded before the load starts, so repeated calls for this item do not start
        // a second load.
        service.artworkUri = uri;
        service.artwork = null;
        if (service.imageTarget != null) {
            // Clearing the old target cancels a load still running for the previous artwork, so a
            // late bitmap cannot overwrite this one.
            Glide.with(service).clear(service.imageTarget);
        }
        service.imageTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                service.artwork = resource;
                // The bitmap arrives after getCurrentLargeIcon has returned, so it reaches the
                // notification through the callback.
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        Glide.with(service).asBitmap().load(uri).into(service.imageTarget);
        // Null means no icon for now; the callback supplies it once the load finishes.
        return null;
    }
}
