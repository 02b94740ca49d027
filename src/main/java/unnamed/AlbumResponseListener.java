package unnamed;

import android.content.Context;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Handles the answer to video.getAlbumById for GetAlbumDialog (an album opened from a link): the
 * album read from the answer opens in VideoAlbumFragment and the dialog closes; a missing album
 * or an error is shown by the dialog, which then closes.
 */
public final class AlbumResponseListener extends CommonUtils {
    public final GetAlbumDialog dialog;
    public final Context context;

    public AlbumResponseListener(GetAlbumDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        JSONObject obj = null;
        try {
            obj = ((JSONObject) response.body).optJSONObject("response");
        } catch (Exception ignored) {}
        if (obj == null) {
            dialog.showError(null);
            return;
        }
        String privacy;
        try {
            privacy = obj.getJSONObject("privacy").get("category").toString();
        } catch (Exception e) {
            privacy = null;
        }
        VideoAlbumModel album = new VideoAlbumModel(obj.optLong("id", dialog.albumId), obj.optLong("owner_id", dialog.ownerId),
                obj.optString("title"), obj.optInt("count"), AppUtils.pickImage(obj.optJSONArray("image")),
                AppUtils.formatDate(context, obj.optLong("updated_time"), 0, false), privacy, null, 0, false);
        dialog.albumRequest = null;
        if (dialog.isAdded()) {
            AppUtils.openFragment(context, VideoAlbumFragment.newInstance(album));
        }
        AppUtils.dismissDialog(dialog);
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        dialog.albumRequest = null;
        dialog.showError(AppUtils.getMessage(context, error));
    }
}
