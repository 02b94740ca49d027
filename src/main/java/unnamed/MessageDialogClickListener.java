package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * On click, shares the text of the given string resource through the share sheet, with the app
 * name as subject. Strings are resolved at click time, and the pressed button is ignored.
 */
public final class MessageDialogClickListener implements DialogInterface.OnClickListener {

    public final AboutAppDialog host;
    public final Context context;
    public final int messageResId;

    public MessageDialogClickListener(AboutAppDialog host, Context context, int messageResId) {
        this.host = host;
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String msg = host.getString(messageResId);
        String title = host.getString(StringResourceIds.app_name);
        AppUtils.shareText(context, msg, title);
    }

}
