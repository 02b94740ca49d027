package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.data.UploadNotificationAction;
import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.data.UploadNotificationStatusConfig;

/**
 * The notification of one video upload: while it runs it shows the title with the upload icon
 * and the given buttons, on the default upload notification channel.
 */
public final class NotificationConfig implements Function2<Context, String, UploadNotificationConfig> {
    public final String title;
    public final ArrayList<UploadNotificationAction> actions;

    public NotificationConfig(String title, ArrayList<UploadNotificationAction> actions) {
        this.title = title;
        this.actions = actions;
    }

    @Override
    public UploadNotificationConfig invoke(Context context, String uploadId) {
        return new UploadNotificationConfig(UploadServiceConfig.getDefaultNotificationChannel(),
                new UploadNotificationStatusConfig(title, android.R.drawable.stat_sys_upload, actions));
    }
}
