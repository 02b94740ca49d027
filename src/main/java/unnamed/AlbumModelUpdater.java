package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Changes one album's model in place, such as its cover and video count after a video was added
 * to it or removed from it.
 */
public interface AlbumModelUpdater {
    void applyToAlbum(VideoAlbumModel album);
}
