package unnamed;

import android.os.Bundle;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

/**
 * Takes the results of the comment dialogs for a comment list (kind 26: CommentsFragment, the
 * comments of a topic): "add_comment" (with "reply_id") sends a new comment, "edit_comment" (with
 * "comment_id") sends the edited text; the menu shows progress while the request runs.
 */
public final class FragmentResultCallback implements androidx.fragment.app.FragmentResultListener {

    public final int kind;
    public final Object target;
    public final CommentSourceModel source;

    public FragmentResultCallback(int kind, Object target, CommentSourceModel source, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        CommentsFragment fragment = (CommentsFragment) target;
        if (!fragment.isAdded()) return;
        // A missing reply_id or comment_id reads as 0.
        if (bundle.containsKey("add_comment")) {
            CommentsFragment.setProgressVisible(fragment, true);
            CommonUtils.addComment(bundle.getString("add_comment"), bundle.getLong("reply_id"), source, fragment.viewModel.cacheKey());
        } else if (bundle.containsKey("edit_comment")) {
            CommentsFragment.setProgressVisible(fragment, true);
            CommonUtils.editComment(bundle.getString("edit_comment"), bundle.getLong("comment_id"), source, fragment.viewModel.cacheKey());
        }
    }
}
