package unnamed;

import java.util.List;

import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Marks a video attached to a comment as bookmarked or not, after that video's bookmark changed
 * elsewhere.
 */
public final class EditCommentAction implements CommentUpdater {
    public final VideoModel video;
    public final boolean isFavorite;

    public EditCommentAction(VideoModel video, boolean isFavorite) {
        this.video = video;
        this.isFavorite = isFavorite;
    }

    /** Only the first attached video with the same owner_id and id changes. */
    @Override
    public void apply(CommentModel comment) {
        if (comment.attaches == null) return;
        List<VideoModel> videos = comment.attaches.videos;
        if (videos == null) return;
        for (VideoModel next : videos) {
            if (next.owner_id == video.owner_id && next.id == video.id) {
                next.is_favorite = isFavorite;
                return;
            }
        }
    }
}
