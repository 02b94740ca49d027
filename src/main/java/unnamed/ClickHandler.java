/*
 * Click listener for a VideoViewHolder whose action code picks the effect: 0 removes the holder's
 * item, and any other value opens the holder's model from its dialog.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final VideoViewHolder holder;

    public ClickHandler(VideoViewHolder videoViewHolder, int action) {
        this.action = action;
        this.holder = videoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoItemCallback itemCallback;
        WallPostDialog dialog;
        switch (this.action) {
            case 0:
                // Removal uses the holder's current absolute adapter position and is skipped while
                // the holder is locked, clicks are blocked or no item callback is set.
                if (!this.holder.locked && !AppUtils.isClickBlocked() && (itemCallback = this.holder.itemCallback) != null) {
                    itemCallback.removeItem(holder.getAbsoluteAdapterPosition());
                    return;
                }
                return;
            default:
                // Does nothing while clicks are blocked or when the holder has no dialog.
                if (!AppUtils.isClickBlocked() && (dialog = this.holder.dialog) != null) {
                    // Videos are saved before the dialog is dismissed, then the model is opened
                    // with the clicked view's context.
                    dialog.saveWallPostVideos();
                    AppUtils.dismissDialog(dialog);
                    AppUtils.openItem(view.getContext(), holder.model, null, 34, 0);
                    return;
                }
                return;
        }
    }
}
