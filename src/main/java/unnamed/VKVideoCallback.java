package unnamed;

import android.content.Context;

import org.caldalia.vkvideoapp.wall.models.WallPostModel;

/**
 * Reply of a web API call about videos, chosen by kind. Kind 1 ends wall.post of the pending wall
 * post: a post that went through empties the pending post and is confirmed, and any other end
 * leaves the post for a new try and tells why; either way the next post action may start.
 */
public final class VKVideoCallback extends CommonUtils {
    public final Context context;
    public final int kind;

    public VKVideoCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        switch (kind) {
            case 1:
                if (AppUtils.hasKey("post_id", response)) {
                    WallPostModel.clearWallPostVideos();
                    AppUtils.showToast(context, null, StringResourceIds.publish_success);
                } else {
                    WallPostModel.updateWallPostLoading(false);
                    AppUtils.showToast(context, null, StringResourceIds.this_action_failed);
                }
                break;
        }
    }

    @Override
    public final void applyState(ErrorInfo2 errorInfo) {
        switch (kind) {
            case 1:
                WallPostModel.updateWallPostLoading(false);
                AppUtils.showError(context, errorInfo);
                break;
        }
    }
}
