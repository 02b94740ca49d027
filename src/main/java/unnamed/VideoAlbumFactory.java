package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Creates the view model of one album's videos (VideoAlbumFragment): a VkVideoAlbumLoader for the
 * album's owner and id under the given screen code, holding the album itself as its extra object.
 */
public final class VideoAlbumFactory implements ViewModelProvider.Factory {
    public final VideoAlbumModel album;
    public final int kind;

    public VideoAlbumFactory(VideoAlbumModel album, int kind) {
        this.album = album;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new VkVideoAlbumLoader(kind, album.owner_id, album.id, album);
    }
}
