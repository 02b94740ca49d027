package unnamed;

/**
 * kinds of AlbumImageTask for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. Kind 0 served CommentsPresenter: no program file
 * constructs an AlbumImageTask with a CommentsPresenter, and the branch needs Preconditions.detachView,
 * which no file holds.
 */
public class AlbumImageTaskUnreachedKinds {
    public long albumId;
    public String imageUrl;
    public Object target;
    public int kind;

    public AlbumImageTaskUnreachedKinds(CommentsPresenter commentsPresenter, long albumId, String imageUrl) {
        this.kind = 0;
        this.target = commentsPresenter;
        this.albumId = albumId;
        this.imageUrl = imageUrl;
    }

    public final void dispatchEvent(ApiResponse response) {
        int i = this.kind;
        // For kind 0, success passes the formatted URL to modifyComment for albumId. The presenter
        // is detached after either outcome.
        if (i == 0) {
            CommentsPresenter commentsPresenter = (CommentsPresenter) this.target;
            if (AppUtils.isSuccessful(response)) {
                if (commentsPresenter != null) {
                    String formatted = AppUtils.formatText(this.imageUrl);
                    MultiCallback callback = new MultiCallback(10, formatted);
                    commentsPresenter.modifyComment(this.albumId, callback);
                }
            } else if (commentsPresenter != null) {
                commentsPresenter.showError(StringResourceIds.this_action_failed);
            }
            Preconditions.detachView(commentsPresenter);
        }
    }

    public final void applyState(ErrorInfo2 error) {
        int i = this.kind;
        if (i == 0) {
            CommentsPresenter commentsPresenter = (CommentsPresenter) this.target;
            if (commentsPresenter != null) {
                commentsPresenter.showError(error);
                Preconditions.detachView(commentsPresenter);
            }
        }
    }
}
