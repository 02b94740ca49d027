package unnamed;

import org.caldalia.vkvideoapp.comments.models.CommentModel;

/**
 * A change applied to one comment (a copy of the shown one) before a comment list publishes it.
 */
public interface CommentUpdater {
    void apply(CommentModel comment);
}
