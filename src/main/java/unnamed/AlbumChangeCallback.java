package unnamed;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Handles the answer to video.addToAlbum from the add-to-album list (kind 1: the video was
 * added): on success the album's row is marked as holding the video, on failure the list shows
 * the error. The list may be gone meanwhile; then nothing is shown.
 */
public final class AlbumChangeCallback extends CommonUtils {
    public final AlbumListController controller;
    public final VideoAlbumModel album;
    public final VideoModel video;
    public final int kind;

    public AlbumChangeCallback(AlbumListController controller, VideoAlbumModel album, VideoModel video, int kind) {
        this.controller = controller;
        this.album = album;
        this.video = video;
        this.kind = kind;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        // The method answers {"response": 1} when the video went into the album.
        int result = 0;
        try {
            result = ((JSONObject) response.body).optInt("response");
        } catch (Exception ignored) {}
        if (result == 1 && this.controller != null) {
            this.controller.setAlbumSelected(this.album.id, this.kind == 1);
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        if (this.controller != null) {
            this.controller.showError(error);
        }
    }
}
