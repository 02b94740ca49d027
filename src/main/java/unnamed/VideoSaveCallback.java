package unnamed;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * Answer of video.save sent by the upload dialog (ClickDispatcher kind 23): the upload_url it
 * returns gets the picked file, with the title for the notification and the view privacy for the
 * video added to the list afterwards. An error, or an answer without upload_url, is shown as a
 * toast.
 */
public final class VideoSaveCallback extends CommonUtils {
    public final String title;
    public final FragmentActivity activity;
    public final String path;
    public final String privacy;

    public VideoSaveCallback(String title, FragmentActivity activity, String path, String privacy) {
        this.title = title;
        this.activity = activity;
        this.path = path;
        this.privacy = privacy;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        JSONObject saved = ((JSONObject) response.body).optJSONObject("response");
        String uploadUrl = saved != null ? saved.optString("upload_url") : "";
        if (uploadUrl.isEmpty()) {
            AppUtils.showToast(activity, null, StringResourceIds.upload_failed);
            return;
        }
        AndroidUtils.uploadFile(activity, path, title, uploadUrl, privacy);
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        AppUtils.showToast(activity, AppUtils.getMessage(activity, error), 0);
    }
}
