/*
 * Dialog button handler that opens a PlaylistInfoDialog for the host's owner and playlist ids.
 * Action 0 only opens it; any other action first stores true under "playlistInfo" in the app
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.caldalia.vkvideoapp.Application;

public final class PlaylistInfoClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DialogHost host;
    public final Context context;

    public PlaylistInfoClickListener(DialogHost host, Context context, int action) {
        this.action = action;
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                AppUtils.showDialog(this.context, PlaylistInfoDialog.newInstance(this.host.ownerId, this.host.playlistId));
                return;
            default:
                // apply() writes in the background, so the dialog opens without waiting for the
                // write.
                Application.prefs.edit().putBoolean("playlistInfo", true).apply();
                AppUtils.showDialog(this.context, PlaylistInfoDialog.newInstance(this.host.ownerId, this.host.playlistId));
                return;
        }
    }
}
