/*
 * Static Android helpers: they make sure a low-importance notification channel exists, detect
 * Dolby Vision on the default display, probe hardware-bitmap copying on API 34, merge colour-mode
 * bit groups between configurations, and start a multipart file upload. The upload path ties
 * several pieces together. A random upload id links the notification's cancel action to the
 * request, and an observer receives the full title and access token. Apart from the public static
 * audio manager field, the methods share no state and need no call order.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.view.Display;


import java.util.ArrayList;
import java.util.UUID;

import net.gotev.uploadservice.data.UploadNotificationAction;
import net.gotev.uploadservice.extensions.ContextExtensionsKt;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.R;

public abstract class AndroidUtils {
    public static AudioManager audioManager;

    /**
     * Returns the channel id from resources on every path, including when the service is missing
     * or the API is below 26, so callers can always build notifications with it.
     */
    public static String ensureNotificationChannel(Context context) {
        String channelId = context.getString(R.string.notification_channel_id);
        String channelName = context.getString(R.string.notification_channel_name);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return channelId;
        }

        // Channels exist only from API 26. An existing channel is left untouched, so repeated
        // calls create it once.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) {
                // Low importance posts without sound. No badge is shown, and the public
                // lock-screen visibility shows the full content there.
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(channel);
            }
        }

        return channelId;
    }

    /**
     * True only when the default display reports HDR and lists Dolby Vision among its HDR types; a
     * display offering only other HDR types gives false.
     */
    public static boolean isHdrSupported(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager != null ? displayManager.getDisplay(Display.DEFAULT_DISPLAY) : null;
        if (display == null || !display.isHdr()) {
            return false;
        }

        Display.HdrCapabilities hdrCaps = display.getHdrCapabilities();
        int[] hdrTypes = hdrCaps.getSupportedHdrTypes();
        for (int type : hdrTypes) {
            if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                return true;
            }
        }

        return false;
    }

    // On API 34, checks whether copying a bitmap into a hardware bitmap fails
    public static Boolean hasHardwareBitmapBug() {
        if (Build.VERSION.SDK_INT != 34) {
            return false;
        }

        boolean result = false;
        // A 1x1 ALPHA_8 bitmap is the cheapest probe; a null result from the hardware copy counts
        // as the bug.
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        Bitmap converted = source.copy(Bitmap.Config.HARDWARE, false);
        source.recycle();
        if (converted == null) {
            result = true;
        }

        if (converted != null) {
            converted.recycle();
        }

        return result;
    }

    /**
     * Handles the wide-gamut and HDR bit groups of colorMode separately. When the groups in under
     * and base differ, base's bits are ORed into merged. Bits are only added, so a base group of 0
     * (undefined) leaves merged unchanged; for example, under HDR undefined and base HDR_YES adds
     * the HDR_YES bit.
     */
    public static void mergeScreenLayout(Configuration under, Configuration base, Configuration merged) {
        int underLayout = under.colorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK,
                baseLayout = base.colorMode & Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK;
        if (underLayout != baseLayout) {
            merged.colorMode = merged.colorMode | baseLayout;
        }

        underLayout = under.colorMode & Configuration.COLOR_MODE_HDR_MASK;
        baseLayout = base.colorMode & Configuration.COLOR_MODE_HDR_MASK;
        if (underLayout != baseLayout) {
            merged.colorMode = merged.colorMode | baseLayout;
        }
    }

    public static void uploadFile(FragmentActivity activity, String filePath, String videoTitle, String uploadUrl, String accessToken) {
        try {
            // A 40-character title becomes its first 30 characters, trimmed, plus "..."; titles of
            // 30 or fewer characters are kept. A null title throws here and is reported by the
            // catch.
            String notificationTitle = videoTitle.length() > 30 ? videoTitle.substring(0, 30).trim() + "..." : videoTitle;

            String uploadID = UUID.randomUUID().toString();

            UploadNotificationAction cancelAction = new UploadNotificationAction(R.drawable.close_notification,
                    activity.getString(R.string.cancel), ContextExtensionsKt.getCancelUploadIntent(activity, uploadID));

            ArrayList<UploadNotificationAction> actions = new ArrayList<>(1);
            actions.add(cancelAction);

            // The file goes into form field "file", and the request is retried up to 5 times. The
            // same uploadID is used by the cancel intent, so cancelling targets exactly this
            // upload.
            MultipartUploadRequest request = new MultipartUploadRequest(activity, uploadUrl)
                    .addFileToUpload(filePath, "file")
                    .setUploadID(uploadID)
                    .setMethod("POST")
                    .setMaxRetries(5)
                    .setNotificationConfig(new NotificationConfig(notificationTitle, actions));

            // The activity is cast to MainActivity for the second argument, so any other activity
            // throws ClassCastException, which the catch shows to the user.
            request.subscribe(activity, (MainActivity) activity, new VkVideoUploadObserver(videoTitle, accessToken));
            request.startUpload();
        } catch (Exception exception) {
            AppUtils.showException(activity, exception);
        }
    }
}
