/*
 * Handles a button click in one of two dialogs, chosen by action. Kind 1 reports the video search
 * filter choice to the parent fragment manager as a "videoSearchDialog" result. Kind 2 sends the
 * user to notification settings. It opens the settings for channel "Channel_02" only on API 26 or
 * later, and only when notifications are enabled and the dialog reports the channel available. In
 * every other case it calls openNotificationSettings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.core.app.NotificationManagerCompat;

import org.caldalia.vkvideoapp.Application;

/**
 * kinds of DialogClickHandler for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Kind 1 served the video search's filter
 * dialog (VideoSearchFilterDialog; nothing listens for its "videoSearchDialog" result) and kind 2
 * NotificationDialog.
 */
public class DialogClickHandlerUnreachedKinds {
    /**
     * action selects the case in onClick, and owner and extra are cast to match it. Kind 1 needs a
     * VideoSearchFilterDialog and a RadioButton; kind 2 needs a NotificationDialog and a Context.
     * Any other action does nothing.
     */
    public int action;
    public Object owner;
    public Object extra;

    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1: {
                Bundle b = BundleFactory.bundleOf(0, "minutes");
                RadioButton radioButton = (RadioButton) extra;
                // Example: a checked radio button gives type 0, and an unchecked one gives type 1.
                int searchType = !radioButton.isChecked() ? 1 : 0;
                b.putInt("type", searchType);
                VideoSearchFilterDialog arrowButton = (VideoSearchFilterDialog) owner;
                arrowButton.getParentFragmentManager().setFragmentResult("videoSearchDialog", b);
                break;
            }
            case 2: {
                NotificationDialog fragment = (NotificationDialog) owner;
                // Notification channels exist only from API 26, so older versions always take the
                // openNotificationSettings path.
                if (Build.VERSION.SDK_INT < 26) {
                    NotificationDialog.openNotificationSettings(fragment);
                } else {
                    Context ctx = (Context) extra;
                    boolean notificationsEnabled = NotificationManagerCompat.from(ctx).areNotificationsEnabled();
                    if (!notificationsEnabled) {
                        NotificationDialog.openNotificationSettings(fragment);
                    } else {
                        boolean hasCreateChannelOption = NotificationDialog.isChannelAvailable(fragment);
                        if (!hasCreateChannelOption) {
                            NotificationDialog.openNotificationSettings(fragment);
                        } else {
                            Context context = fragment.requireContext();
                            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                            intent.putExtra("android.provider.extra.CHANNEL_ID", "Channel_02");
                            PackageManager packageManager = context.getPackageManager();
                            // Resolving first confirms that some activity handles the channel
                            // settings intent. If none does, onSettingsUnavailable runs instead.
                            ActivityInfo activityInfo = intent.resolveActivityInfo(packageManager, 0);
                            if (activityInfo != null) {
                                fragment.f0(intent);
                            } else {
                                fragment.onSettingsUnavailable();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
