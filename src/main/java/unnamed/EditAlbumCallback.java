package unnamed;

import android.os.Bundle;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Handles the answer to video.editAlbum from EditAlbumDialog (kind 0, the only one its caller
 * builds): on success the edited album replaces its row in the list that opened the dialog and in
 * the album list; on failure that list shows the error. Either way the list's refresh animation
 * is stopped.
 */
public final class EditAlbumCallback extends CommonUtils {
    public final PagingState target;
    public final VideoAlbumModel album;
    public final Bundle extras;
    public final int kind;

    public EditAlbumCallback(PagingState target, VideoAlbumModel album, Bundle extras, int kind) {
        this.target = target;
        this.album = album;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        // The method answers {"response": 1} when the album was changed.
        int result = 0;
        try {
            result = ((JSONObject) response.body).optInt("response");
        } catch (Exception ignored) {}
        if (result == 1) {
            if (this.target != null) {
                this.target.updateItem(this.album.clone());
            }
            PagingState albums = AppUtils.findPagingState(2);
            if (albums != null && albums != this.target) {
                albums.updateItem(this.album.clone());
            }
        }
        stopRefresh();
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        if (this.target != null) {
            this.target.showError(error);
        }
        stopRefresh();
    }

    private void stopRefresh() {
        if (this.target != null) {
            this.extras.putBoolean("refresh_animation", false);
            this.target.sendResult(this.extras);
        }
    }
}
