/*
 * Keeps a video's shown comment count in step with its comments list. It is a comments presenter
 * bound to a comment source: after a comment is added or removed, it rewrites the host player's
 * video comment count and asks the host to refresh its header. Video changes go to a chat-history
 * view model when one is found for the source's instance id. Every override does nothing while
 * isLocked() is true, but the add and remove paths still run the superclass step first.
 */
package unnamed;

import android.os.Bundle;

import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class CommentCountUpdater extends CommentsPresenter
{
    public final VideoPlayerPresenter host;
    
    public CommentCountUpdater(final CommentSourceModel commentSourceModel, final VideoPlayerPresenter host) {
        // Passes 25 as the first superclass argument, then the owner and item ids read from the
        // source model. The model itself is kept as the extra object that onVideoChanged casts
        // back.
        super(25, commentSourceModel.owner_id, commentSourceModel.item_id, commentSourceModel);
        this.host = host;
    }
    
    @Override
    public final void onVideoChanged(final VideoModel videoModel, final boolean b) {
        if (this.isLocked()) {
            return;
        }
        final AttachSource attachSource = videoModel.attachSource;
        // Only videos whose attach source has owner id 0 are handled; a null source or any other
        // owner id skips even the superclass handling.
        if (attachSource != null && attachSource.ownerId == 0L) {
            final VideoListViewModel viewModel = AppUtils.findViewModel(((CommentSourceModel)this.extraObject).instance_id);
            if (viewModel instanceof ChatHistoryController) {
                viewModel.onVideoChanged(videoModel, b);
                return;
            }
            super.onVideoChanged(videoModel, b);
        }
    }
    
    @Override
    public final void onCommentAdded(final Object o) {
        super.onCommentAdded(o);
        if (this.isLocked()) {
            return;
        }
        Object o2 = this.host;
        final VideoModel video = ((VideoPlayerPresenter)o2).video;
        if (video != null) {
            // Whitespace is stripped before parsing, so a formatted "1 204" parses to 1204 and is
            // stored as formatCount(1205). An empty string counts as 0, and a non-numeric string
            // throws NumberFormatException.
            video.comments = AppUtils.formatCount(((video.comments.isEmpty() ? 0 : Integer.parseInt(video.comments.replaceAll("\\s", ""))) + 1));
            o2 = new Bundle();
            ((Bundle)o2).putBoolean("update_header_adapter", true);
            this.host.sendResult((Bundle)o2);
        }
    }
    
    @Override
    public final void removeItem(final long n) {
        super.removeItem(n);
        if (this.isLocked()) {
            return;
        }
        final VideoPlayerPresenter host = this.host;
        final VideoModel video = host.video;
        if (video != null) {
            // Same steps as onCommentAdded but subtracting one; an empty count string gives
            // formatCount(-1).
            video.comments = AppUtils.formatCount((video.comments.isEmpty() ? 0 : Integer.parseInt(video.comments.replaceAll("\\s", ""))) - 1);
            final Bundle arguments = new Bundle();
            arguments.putBoolean("update_header_adapter", true);
            host.sendResult(arguments);
        }
    }
}
