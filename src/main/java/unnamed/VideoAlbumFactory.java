package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Creates the view model of one album's videos (VideoAlbumFragment): a VkVideoAlbumLoader for the
 * album's owner and id under the given screen code, holding the album itself as its extra object.
 * Code 2 (NotificationScreen, the albums of the album lists) gets the album's videos paged as a
 * player album instead, which keeps the album in the albums history once loaded.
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
        if (kind == 2) return (T) new GroupVideosViewModel(album.title, album.owner_id, kind, album.id);
        return (T) new VkVideoAlbumLoader(kind, album.owner_id, album.id, album);
    }
}
