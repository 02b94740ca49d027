package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The wall post dialog's buttons: mode 0 (save) keeps the text and videos in the pending post;
 * mode 1 (publish) keeps them too, then asks for confirmation before posting.
 */
public final class WallPostButtonListener implements DialogInterface.OnClickListener {
    public final WallPostDialog dialog;
    public final Context context;
    public final int mode;

    public WallPostButtonListener(WallPostDialog dialog, Context context, int mode) {
        this.dialog = dialog;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.saveWallPostVideos();
        if (mode == 1) {
            AppUtils.showDialog(context, new WallPostConfirmDialog());
        }
    }
}
