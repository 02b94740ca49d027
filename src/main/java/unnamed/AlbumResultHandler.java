/*
 * Handles the outcome of a request that creates a video album. On success it reads album_id from
 * the reply's "response" object and builds a VideoAlbumModel from it, the current account's user
 * id, the stored title and description and the current time. It then adds copies of that model to
 * the requesting list and to the list returned by AppUtils.findPagingState(2). A missing reply
 * object or a reported error ends the requesting list's refresh animation instead:
 * refresh_animation is set to false in extras, and the Bundle goes back through the callback's
 * listener.
 */
package unnamed;

import android.os.Bundle;


import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class AlbumResultHandler extends CommonUtils {
    /**
     * When albumType is 2, the empty-reply and error paths skip the listener notification; the
     * success path does not look at this value.
     */
    public final int albumType;
    public final PagingState callback;
    /**
     * The same Bundle is changed in place and handed to the listener on every path that notifies
     * it.
     */
    public final Bundle extras;
    public final String albumTitle;
    public final String albumDescription;

    public AlbumResultHandler(int albumType, PagingState callback, Bundle extras,
                              String albumTitle, String albumDescription) {
        this.albumType = albumType;
        this.callback = callback;
        this.extras = extras;
        this.albumTitle = albumTitle;
        this.albumDescription = albumDescription;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        JSONObject object = null;
        try {
            // A body that is not a JSONObject throws ClassCastException inside this try, so it is
            // handled like a reply that has no "response" object.
            object = ((JSONObject) response.body).optJSONObject("response");
        } catch (Exception ignored) {}

        if (object == null) {
            // With a null callback nothing at all happens on this path.
            if (this.albumType != 2 && this.callback != null) {
                this.extras.putBoolean("refresh_animation", false);
                BundleCommandListener listener = this.callback.listener;
                if (listener != null) {
                    listener.onFragmentResult(this.extras);
                }
            }
        } else {
            long albumId = object.optLong("album_id");
            // The creation time is passed in seconds, so a clock of 5_250 ms gives 5.
            VideoAlbumModel model = new VideoAlbumModel(albumId, Account2.current.userId,
                    this.albumTitle, 0, null,
                    AppUtils.formatDate(Application.instance, System.currentTimeMillis() / 1000L, 0, false), this.albumDescription, null, 0L, false);
            PagingState state = this.callback;
            // Only an AlbumListController callback receives the new album and the notification;
            // any other callback gets neither on success.
            if (state instanceof AlbumListController) {
                // Cleared before the first clone, so the list below can supply its own owner name
                // on the second copy.
                model.owner_name = null;
                state.addItem(model.clone());
                this.extras.putBoolean("refresh_animation", false);
                BundleCommandListener listener = this.callback.listener;
                if (listener != null) {
                    listener.onFragmentResult(this.extras);
                }
            }
            PagingState albums = AppUtils.findPagingState(2);
            if (albums != null) {
                // The owner name comes from the second list only when the model does not already
                // have one.
                if (model.owner_name == null) {
                    model.owner_name = albums.getOwnerName();
                }
                // Each list receives model.clone() rather than the model object itself.
                albums.addItem(model.clone());
            }
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        PagingState state = this.callback;
        if (state != null) {
            // The error is shown on the requesting list whatever albumType is; only the listener
            // notification depends on it.
            state.showError(error);
            if (this.albumType != 2) {
                this.extras.putBoolean("refresh_animation", false);
                BundleCommandListener listener = state.listener;
                if (listener != null) {
                    listener.onFragmentResult(this.extras);
                }
            }
        }
    }
}
