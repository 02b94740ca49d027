package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

/**
 * Creates the comment list view model of a comments screen, for the given source and the screen's
 * key (the key the view model keeps in its data state).
 */
public final class CommentsViewModelFactory implements ViewModelProvider.Factory {
    public final CommentSourceModel source;
    public final int kind;

    public CommentsViewModelFactory(CommentSourceModel source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Kind 0 is a post's comments (CommentsFragment2). A list under key 0 is never registered,
        // and the reply to a written, edited or deleted comment finds its list by key, so that
        // list takes key 44, which no other list or screen uses.
        return (T) new CommentsViewModel(kind == 0 ? 44 : kind, source);
    }
}
