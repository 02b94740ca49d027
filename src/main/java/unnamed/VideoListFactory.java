package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the view model of a community's video list (GroupVideosFragment): a GroupVideosViewModel
 * for the community under the given screen code, titled for the player.
 */
public final class VideoListFactory implements ViewModelProvider.Factory {
    public final String title;
    public final int kind;
    public final long ownerId;

    public VideoListFactory(String title, int kind, long ownerId) {
        this.title = title;
        this.kind = kind;
        this.ownerId = ownerId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new GroupVideosViewModel(title, ownerId, kind);
    }
}
