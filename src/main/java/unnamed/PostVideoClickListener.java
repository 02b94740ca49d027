/*
 * Builds a wall.post API call from the app-wide WallPostModel: its text, its videos as attachment
 * ids, and three options as 0 or 1 flags, with VKVideoCallback as listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKWallPostResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.wall.models.WallPostModel;

/**
 * Variant 0 posts the pending wall post with its videos. The other variant, an ads SDK help page
 * that nothing in the program constructs, is kept in PostVideoClickListenerLibraryKinds.
 */
public final class PostVideoClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Context context;

    public PostVideoClickListener(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (variant != 0) {
            // The other variant (an ads SDK help page) is in PostVideoClickListenerLibraryKinds.
            return;
        }

        // Nothing happens, not even the loading state change, when requests are blocked or the
        // post model is empty.
        if (AppUtils.isRequestBlocked()) return;

        final WallPostModel model = Application.wallPostModel;
        if (model.isEmpty()) return;

        WallPostModel.updateWallPostLoading(true);
        final List<VideoModel> videos = model.getVideos();
        int videosLength = videos.size();

        final List<String> attachments = new ArrayList<>(videosLength);
        for (VideoModel model2 : videos) {
            // Each attachment id is video plus owner and video id, so owner -5 with id 12 gives
            // video-5_12, and two videos join as video-5_12,video7_3.
            attachments.add("video" + model2.owner_id + "_" + model2.id);
        }
        final String attachmentsString = TextUtils.join(",", attachments);
        final WallPostModel postModel = Application.wallPostModel;
        // Booleans become 1 or 0, so a friends-only post sends friends_only 1.
        final RequestParams params = RequestParams.of(
                "message", postModel.text,
                "attachments", attachmentsString,
                "friends_only", postModel.friendsOnly ? 1 : 0,
                "close_comments", postModel.closeComments ? 1 : 0,
                "mute_notifications", postModel.muteNotifications ? 1 : 0);
        final Locale locale = Locale.US;

        // The call is created with the built params and the VKWallPostResult type, and
        // VKVideoCallback is set as its listener.
        new VKApiCall("wall.post", params, VKWallPostResult.class).setListener(new VKVideoCallback(context, 1));
    }
}
