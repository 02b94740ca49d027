package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Creates a screen's view model. Built with a video (kind 0), it gives AddToAlbumDialog the
 * AlbumListController of that video under the caller's instance id; built with a screen code
 * only, it builds the requested class through its public constructor that takes that one int.
 * Kinds 7 and 5 are the bookmarked communities (FaveGroupsViewModel, FaveGroupsFallbackViewModel),
 * the list key 9 by which ResultCallback2, GroupsAdapter and WallDialogFragment know that list.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final VideoModel video;
    public final int instanceId;

    public ViewModelFactory(int kind) {
        this.kind = kind;
        this.video = null;
        this.instanceId = 0;
    }

    public ViewModelFactory(VideoModel video, int instanceId, int kind) {
        this.kind = kind;
        this.video = video;
        this.instanceId = instanceId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (this.video != null) {
            return (T) new AlbumListController(this.video, this.instanceId);
        }
        try {
            return modelClass.getConstructor(int.class).newInstance(this.kind == 7 || this.kind == 5 ? 9 : this.kind);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
