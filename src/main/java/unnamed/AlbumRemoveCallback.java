package unnamed;

import org.json.JSONObject;

/**
 * Handles the answer to video.removeFromAlbum from the add-to-album list: on success the album's
 * row is no longer marked as holding the video, on failure the list shows the error. The list may
 * be gone meanwhile; then nothing is shown.
 */
public final class AlbumRemoveCallback extends CommonUtils {
    public final AlbumListController controller;
    public final long albumId;
    public final long albumOwnerId;
    public final long videoOwnerId;
    public final long videoId;

    public AlbumRemoveCallback(AlbumListController controller, long albumId, long albumOwnerId, long videoOwnerId, long videoId) {
        this.controller = controller;
        this.albumId = albumId;
        this.albumOwnerId = albumOwnerId;
        this.videoOwnerId = videoOwnerId;
        this.videoId = videoId;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        // The method answers {"response": 1} when the video left the album.
        int result = 0;
        try {
            result = ((JSONObject) response.body).optInt("response");
        } catch (Exception ignored) {}
        if (result == 1 && this.controller != null) {
            this.controller.setAlbumSelected(this.albumId, false);
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        if (this.controller != null) {
            this.controller.showError(error);
        }
    }
}
