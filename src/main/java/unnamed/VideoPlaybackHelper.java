/*
 * Decides whether a VideoModel can play and asks the VK API for its details, reporting problems to
 * a VideoLoadListener. loadVideo rejects a null model or a restriction that forbids playing. For a
 * restricted account with an expired token it hands the model to a VideoLoadCallback, and
 * otherwise it calls requestVideoInfo. That method builds the video id, adds the web token for
 * restricted accounts and attaches a VideoRequestListener.
 */
package unnamed;

import android.text.TextUtils;

import com.vk.sdk.api.model.VKApiVideo;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public abstract class VideoPlaybackHelper {
    public static void reportError(String s, VideoLoadListener vt) {
        // A null message becomes the localized "video not available" string.
        vt.onError(s == null ? Application.instance.getString(StringResourceIds.video_not_available) : s);
    }

    public static void loadVideo(VideoModel model, VideoLoadListener vt) {
        if (model == null) {
            // A null model passes null straight to onError, without the default text reportError
            // would supply.
            vt.onError((String)null);
        } else {
            VKApiVideo.Restriction vkApiVideoRestriction = model.restriction;
            if (vkApiVideoRestriction != null && !vkApiVideoRestriction.can_play) {
                // The restriction's own text is the error message.
                vt.onError(vkApiVideoRestriction.text);
            } else if (!MainActivity.restrictedAccount) {
                requestVideoInfo(vt, model, false);
            } else if (WebTokenProvider.isTokenExpired()) {
                // The instance is not kept, and no request is made here on this path.
                new VideoLoadCallback(model, vt);
            } else {
                requestVideoInfo(vt, model, false);
            }
        }
    }

    public static void requestVideoInfo(VideoLoadListener vt, VideoModel model, boolean maybeSecondCall) {
        // The id is owner_id, then an underscore, then id: owner -5 and id 42 give "-5_42".
        String videoId = new StringBuilder()
                .append(model.owner_id)
                .append("_")
                .append(model.id).toString();
        if (!TextUtils.isEmpty(model.access_key)) {
            // With access key "abc" the id becomes "-5_42_abc". An empty or null key adds nothing.
            videoId = videoId + "_" + model.access_key;
        }
        VKApiCall request = new ApiRequest2(0).buildRequest(RequestParams.of("owner_id", model.owner_id, "videos", videoId, "fields",
                "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,blacklisted,blacklisted_by_me,photo_100"));
        if (MainActivity.restrictedAccount) {
            // Only restricted accounts replace the access token with the web token.
            request.setAccessToken(WebTokenProvider.token);
        }

        // maybeSecondCall is passed on unchanged, and the listener is attached after the token is
        // set.
        request.setListener(new VideoRequestListener(vt, model, maybeSecondCall));
    }
}
