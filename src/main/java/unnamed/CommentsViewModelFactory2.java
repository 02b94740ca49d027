/*
 * Builds a CommentCountUpdater from the comment source and player presenter given at construction,
 * whatever view model class the provider asks for.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

/**
 * Makes the player's CommentCountUpdater for a comment source, tied to the player's presenter.
 */
public final class CommentsViewModelFactory2 implements ViewModelProvider.Factory {
    public final CommentSourceModel source;
    public final VideoPlayerPresenter host;

    public CommentsViewModelFactory2(CommentSourceModel source, VideoPlayerPresenter host) {
        this.source = source;
        this.host = host;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Class.cast throws ClassCastException if the requested class is not a supertype of
        // CommentCountUpdater.
        return modelClass.cast(new CommentCountUpdater(source, host));
    }
}
