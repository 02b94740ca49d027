package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

// kinds of ClickDispatcher for screens that the first commit does not hold and that nothing in the
// program opens; moved out of the build unchanged
/**
 * The onClick branches of ClickDispatcher kinds 8, 25 and 26, whose targets
 * (VideoInfoHolder, NoConnectionView, PlayerOverlay) no file holds and no
 * program file constructs.
 */
public final class ClickDispatcherUnreachedKinds {
    public final int kind;
    public final Object target;

    public ClickDispatcherUnreachedKinds(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                VideoInfoHolder videoPlayerFragment = (VideoInfoHolder) target;
                VideoModel videoModel = videoPlayerFragment.screen.video;
                SourceModel sourceModel = videoPlayerFragment.screen.source;

                // Taps are ignored while clicked_like is true, for a banned source, or when either
                // model is missing. The request asks for the opposite of user_likes, so it toggles
                // the like.
                if (videoModel != null && sourceModel != null && !sourceModel.is_banned && !videoModel.clicked_like) {
                    videoModel.clicked_like = true;
                    LikeHelper.setLike(sourceModel.id, videoModel.id, !videoModel.likes.user_likes, videoPlayerFragment.screen.getContext());
                }
                break;
            }
            case 25: {
                NoConnectionView noConnection = (NoConnectionView) target;
                noConnection.reload(true);
                break;
            }
            case 26: {
                PlayerOverlay videoPlayerActivity = (PlayerOverlay) target;
                videoPlayerActivity.state.dismissed = true;
                break;
            }
        }
    }
}
