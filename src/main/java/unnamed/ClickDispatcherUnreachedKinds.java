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
 * The onClick branches of ClickDispatcher kinds 8, 18, 25 and 26, whose targets
 * (VideoInfoHolder, SubtitleMenuDialog, NoConnectionView, PlayerOverlay) no
 * file holds and no program file constructs.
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
            case 18: {
                SubtitleMenuDialog updatePlaylistDialog = (SubtitleMenuDialog) target;
                String subSettings = Application.prefs.getString("sub_settings", "0");
                // An unset or "0" sub_settings opens the in-app settings; any other value opens
                // the system captioning screen with request code 112. A failed launch is shown as
                // an error, and the dialog closes either way.
                if ("0".equals(subSettings)) {
                    AppUtils.showDialog(view.getContext(), new SubtitleSettingsDialog());
                } else {
                    Intent intent = new Intent("android.settings.CAPTIONING_SETTINGS");
                    try {
                        updatePlaylistDialog.requireActivity().startActivityForResult(intent, 112);
                    } catch (Exception e) {
                        AppUtils.showError(view.getContext(), e);
                    }
                }
                AppUtils.dismiss(updatePlaylistDialog);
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
