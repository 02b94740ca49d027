package unnamed;

/**
 * The comment list of one video, post or topic, as shown by the comments screens and dialog; the
 * source (a CommentSourceModel) says whose comments to load.
 */
public final class CommentsViewModel extends CommentsPresenter {
    public CommentsViewModel(int key, Object source) {
        super(key, source);
    }
}
