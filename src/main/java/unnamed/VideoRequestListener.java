package unnamed;

import com.vk.sdk.api.model.VkVideoArray;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Hears VideoPlaybackHelper's video info request: hands the first video of the reply, with fresh
 * links, to the load listener, or an error text. For a restricted account the first token error
 * (code 5) drops the cached web token and asks again through VideoLoadCallback, which makes the
 * second call.
 */
public final class VideoRequestListener extends CommonUtils {
    public final VideoLoadListener listener;
    public final VideoModel video;
    public final boolean secondCall;

    public VideoRequestListener(VideoLoadListener listener, VideoModel video, boolean secondCall) {
        this.listener = listener;
        this.video = video;
        this.secondCall = secondCall;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        VkVideoArray videos = new VkVideoArray();
        try {
            videos.parse((JSONObject) response.body);
        } catch (Exception e) {
            VideoPlaybackHelper.reportError(Application.instance.getString(StringResourceIds.failed_load_video), this.listener);
            return;
        }
        if (videos.isEmpty()) {
            VideoPlaybackHelper.reportError(null, this.listener);
            return;
        }
        VideoModel model = VideoModel.parse(videos.get(0), 1);
        model.links_created = System.currentTimeMillis();
        this.listener.onVideoClicked(model);
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        if (MainActivity.restrictedAccount && !this.secondCall && error.code == 5) {
            WebTokenProvider.token = null;
            WebTokenProvider.tokenTime = 0;
            new VideoLoadCallback(this.video, this.listener);
            return;
        }
        VideoPlaybackHelper.reportError(error.message, this.listener);
    }
}
