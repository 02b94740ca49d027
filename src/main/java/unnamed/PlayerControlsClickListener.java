/*
 * Handles clicks on the video player's controls. One listener class serves many buttons, and the
 * type given at construction picks which action runs against the shared VideoPlayerFragment. Most
 * actions either open a dialog fragment, with its arguments packed into a Bundle and shown through
 * AppUtils.showDialog, or change fragment fields such as the lock, fullscreen and orientation
 * state. State is read from and written back to the fragment and its playerViewModel; the listener
 * keeps nothing beyond type and the fragment. Types 0 to 17 have their own cases, and any other
 * value, negatives included, steps back to the previous playable video.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final int type;
    public final VideoPlayerFragment player;

    public PlayerControlsClickListener(VideoPlayerFragment videoPlayerFragment, int type) {
        this.type = type;
        this.player = videoPlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        int type = this.type;
        // i2 and orientation are working values for case 8, where they are swapped between 1 and 2
        // and reused as the lock mode and the requested orientation.
        int i2 = 2;
        int orientation = 1;
        int toastId;
        VideoPlayerFragment videoPlayerFragment = this.player;
        switch (type) {
            case 0:
                // A result of -1 is treated as no playable item after the current album position,
                // and the click is then ignored.
                int nextPosition = videoPlayerFragment.findNextPlayable(videoPlayerFragment.playerViewModel.album.video_position);
                if (nextPosition != -1) {
                    VideoPlayerFragment.playVideoAt(videoPlayerFragment, nextPosition);
                    return;
                }
                return;
            case 1:
                // No dialog opens for a null or empty description, since TextUtils.isEmpty covers
                // both cases.
                if (TextUtils.isEmpty(videoPlayerFragment.playerViewModel.video.descr)) {
                    return;
                }
                Context context2 = view.getContext();
                String description = videoPlayerFragment.playerViewModel.video.descr;
                DescriptionDialog descriptionDialog = new DescriptionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("text", description);
                descriptionDialog.setArguments(bundle);
                AppUtils.showDialog(context2, descriptionDialog);
                return;
            case 2:
                context = view.getContext();
                VideoPlayerPresenter videoPlayerPresenter = videoPlayerFragment.playerViewModel;
                long ownerId = videoPlayerPresenter.video.owner_id;
                VideoModel videoModel = videoPlayerPresenter.video;
                long videoId = videoModel.id;
                int instanceId = videoPlayerPresenter.cacheKey();
                CommentsDialogFragment commentsDialogFragment = new CommentsDialogFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putLong("owner_id", ownerId);
                bundle2.putLong("item_id", videoId);
                bundle2.putInt("instance_id", instanceId);
                commentsDialogFragment.setArguments(bundle2);
                AppUtils.showDialog(context, commentsDialogFragment);
                return;
            case 3:
                PlayerTimeBar playerTimeBar = videoPlayerFragment.timeBar;
                // Acts only on a stream with a positive liveDuration. When positionValue is below
                // 10000, the stream is sought back to 0; at 10000 or above, nothing happens.
                if (playerTimeBar.liveDuration > 0) {
                    long position = playerTimeBar.positionValue;
                    if (position < 10000) {
                        videoPlayerFragment.seekStreamTo(0);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // While the player is locked, this button does not lock anything. It calls
                // updateControlsVisibility and shows the hold_to_unlock hint instead.
                if (!videoPlayerFragment.playerLocked) {
                    videoPlayerFragment.setPlayerLocked(true);
                    return;
                }
                videoPlayerFragment.updateControlsVisibility();
                AppUtils.showToast(view.getContext(), null, StringResourceIds.hold_to_unlock);
                return;
            case 5:
                // The orientation lock is also gated by playerLocked, so with the player locked
                // the same hint appears.
                if (!videoPlayerFragment.playerLocked) {
                    videoPlayerFragment.setOrientationLocked(true);
                    return;
                }
                videoPlayerFragment.updateControlsVisibility();
                AppUtils.showToast(view.getContext(), null, StringResourceIds.hold_to_unlock);
                return;
            case 6:
                videoPlayerFragment.updateControlsVisibility();
                Context context3 = view.getContext();
                VideoPlayerPresenter videoPlayerPresenter2 = videoPlayerFragment.playerViewModel;
                AppUtils.showDialog(context3, VideoOptionsDialog.newInstance(videoPlayerPresenter2.video, 25, videoPlayerPresenter2.cacheKey()));
                return;
            case 7:
                Player mediaPlayerApi = videoPlayerFragment.player;
                // Replay does nothing when the fragment holds no Player. Otherwise playback
                // restarts from position 0 and resumes.
                if (mediaPlayerApi != null) {
                    mediaPlayerApi.seekTo(0);
                    videoPlayerFragment.player.setPlayWhenReady(true);
                    return;
                }
                return;
            case 8:
                videoPlayerFragment.updateControlsVisibility();
                FragmentActivity baseActivity = videoPlayerFragment.getActivity();
                VideoPlayerPresenter videoPlayerPresenter3 = videoPlayerFragment.playerViewModel;
                // Portrait videos toggle between two states. Entering fullscreen requests
                // SCREEN_ORIENTATION_SENSOR_PORTRAIT (7) with lock mode 1. Leaving it clears the
                // lock and requests SCREEN_ORIENTATION_UNSPECIFIED (-1).
                if (videoPlayerPresenter3.playerData.isPortraitVideo) {
                    if (videoPlayerFragment.isFullscreen) {
                        videoPlayerFragment.isFullscreen = false;
                        videoPlayerFragment.orientationLockMode = 0;
                        baseActivity.setRequestedOrientation(-1);
                        videoPlayerFragment.updateLayoutForOrientation();
                        return;
                    }
                    videoPlayerFragment.isFullscreen = true;
                    videoPlayerFragment.screenOrientation = 1;
                    videoPlayerFragment.orientationLockMode = 1;
                    baseActivity.setRequestedOrientation(7);
                    // updateLayoutForOrientation runs only when the current configuration is not
                    // ORIENTATION_LANDSCAPE (2).
                    if (baseActivity.getResources().getConfiguration().orientation != 2) {
                        videoPlayerFragment.updateLayoutForOrientation();
                        return;
                    }
                    return;
                }
                // This branch runs unless the fragment is fullscreen with lock mode 1, comments
                // are enabled and TV mode is off; it flips the orientation. Example: in portrait,
                // orientation becomes 2, lock mode 2, and SCREEN_ORIENTATION_SENSOR_LANDSCAPE (6)
                // is requested. In landscape, orientation becomes 1, lock mode 0, and 7 is
                // requested.
                if (!videoPlayerFragment.isFullscreen || videoPlayerFragment.orientationLockMode != 1 || !videoPlayerPresenter3.enableComments || Application.tvMode) {
                    videoPlayerFragment.isFullscreen = false;
                    if (baseActivity.getResources().getConfiguration().orientation != 2) {
                        orientation = i2;
                    }
                    videoPlayerFragment.screenOrientation = orientation;
                    if (orientation != 2) {
                        i2 = 0;
                    }
                    videoPlayerFragment.orientationLockMode = i2;
                    baseActivity.setRequestedOrientation(orientation == 2 ? 6 : 7);
                    return;
                }
                // Leaving the locked fullscreen state while comments are enabled releases the
                // orientation to unspecified and refreshes the layout right away.
                videoPlayerFragment.isFullscreen = false;
                videoPlayerFragment.orientationLockMode = 0;
                baseActivity.setRequestedOrientation(-1);
                videoPlayerFragment.updateLayoutForOrientation();
                return;
            case 9:
                videoPlayerFragment.updateControlsVisibility();
                PlayerDataModel playerDataModel = videoPlayerFragment.playerViewModel.playerData;
                // Live streams send speed -1 instead of querying the Player.
                float speed = playerDataModel.isLive ? -1.0f : videoPlayerFragment.player.getPlaybackParameters().speed;
                int serviceBound = videoPlayerFragment.serviceBound ? 1 : 0;
                // background is -1 in TV mode, when bgPlayback is set, or when
                // AppUtils.isFlagEnabled(false) returns true. Otherwise it is 1 if serviceBound
                // and 0 if not.
                int backgroundMode = !Application.tvMode && !videoPlayerFragment.playerViewModel.bgPlayback && !AppUtils.isFlagEnabled(false) ? serviceBound : -1;
                context = view.getContext();
                PlayerDataModel playerDataModel2 = videoPlayerFragment.playerViewModel.playerData;
                int resizeMode = videoPlayerFragment.playerView.getResizeMode();
                boolean autoReplay = videoPlayerFragment.playerViewModel.autoReplay;
                // is_cast is true only when the current Player is a CastVideoPlayer.
                boolean isCast = videoPlayerFragment.player instanceof CastVideoPlayer;
                PlayerSettingsDialog playerSettingsDialog = new PlayerSettingsDialog();
                Bundle bundle3 = new Bundle();
                bundle3.putParcelable("player_data", playerDataModel2);
                bundle3.putInt("aspect", resizeMode);
                bundle3.putFloat("speed", speed);
                bundle3.putBoolean("repeat", autoReplay);
                bundle3.putInt("background", backgroundMode);
                bundle3.putBoolean("is_cast", isCast);
                playerSettingsDialog.setArguments(bundle3);
                AppUtils.showDialog(context, playerSettingsDialog);
                return;
            case 10:
                // Offline clicks do nothing and show no toast.
                if (AppUtils.isOffline()) {
                    return;
                }
                if (!AppUtils.isLoggedIn()) {
                    MediaHelper mediaHelper = MediaHelper.getInstance();
                    // When logged out, the video is cloned twice. The same clone2 object is handed
                    // to both the MediaHelperCallable and the ActionDispatcher submitted to
                    // TaskRunner.
                    VideoModel clone = videoPlayerFragment.playerViewModel.video.clone();
                    VideoModel clone2 = clone.clone();
                    TaskRunner.getInstance().submitTask(new MediaHelperCallable(mediaHelper, clone2, 0), new ActionDispatcher(mediaHelper, clone2, 13));
                } else {
                    VideoPlayerPresenter videoPlayerPresenter4 = videoPlayerFragment.playerViewModel;
                    // needsRefresh works as a pending guard. It is set before the add or remove
                    // call, and a repeat click while it is still set returns with no call and no
                    // toast.
                    if (videoPlayerPresenter4.needsRefresh) {
                        return;
                    }
                    videoPlayerPresenter4.needsRefresh = true;
                    // is_favorite picks the direction, so the button toggles. The
                    // added_to_bookmarks toast below follows either path.
                    if (videoPlayerPresenter4.video.is_favorite) {
                        CommonUtils.removeVideoFromFavorites(videoPlayerPresenter4.video, videoPlayerPresenter4.cacheKey());
                    } else {
                        CommonUtils.addVideoToFavorites(videoPlayerPresenter4.video, videoPlayerPresenter4.cacheKey());
                    }
                }
                AppUtils.showToast(videoPlayerFragment.getContext(), null, StringResourceIds.added_to_bookmarks);
                return;
            case 11:
                context = view.getContext();
                PlayerDataModel playerDataModel3 = videoPlayerFragment.playerViewModel.playerData;
                List audioTracks = playerDataModel3.audioTracks;
                String selectedAudioGroup = playerDataModel3.audioGroupSelected;
                AudioTrackDialog audioTrackDialog = new AudioTrackDialog();
                Bundle bundle4 = new Bundle();
                // putParcelableArrayList needs an ArrayList, so the tracks are copied into one. A
                // null list makes the ArrayList constructor throw.
                bundle4.putParcelableArrayList("audiotracks", new ArrayList(audioTracks));
                bundle4.putString("selected", selectedAudioGroup);
                audioTrackDialog.setArguments(bundle4);
                AppUtils.showDialog(context, audioTrackDialog);
                return;
            case 12:
                context = view.getContext();
                VideoModel videoModel2 = videoPlayerFragment.playerViewModel.video;
                List subtitles = videoModel2.subtitles;
                String title = videoModel2.title;
                boolean canDownload = videoModel2.can_download;
                SubtitlesDialog subtitlesDialog = new SubtitlesDialog();
                Bundle bundle5 = new Bundle();
                bundle5.putParcelableArrayList("subtitles", new ArrayList(subtitles));
                bundle5.putString("video_title", title);
                bundle5.putBoolean("can_download", canDownload);
                subtitlesDialog.setArguments(bundle5);
                AppUtils.showDialog(context, subtitlesDialog);
                return;
            case 13:
                videoPlayerFragment.updateControlsVisibility();
                return;
            case 14:
                videoPlayerFragment.restrictionState = 2;
                // 8 is View.GONE. The retry hides this button and the error message, shows
                // progress instead of the player, sets restrictionState to 2, and then reloads.
                view.setVisibility(8);
                videoPlayerFragment.errorMessageView.setVisibility(8);
                videoPlayerFragment.setPlayerVisibility(false);
                videoPlayerFragment.setProgressVisible(true);
                videoPlayerFragment.loadVideo();
                return;
            case 15:
                // Closing happens only while the fragment is attached and MainActivity is not
                // paused. The host activity must be a MainActivity, and pendingNavRefresh is set
                // before the back stack is popped.
                if (videoPlayerFragment.isAdded() && !MainActivity.paused) {
                    MainActivity mainActivity = (MainActivity) videoPlayerFragment.getActivity();
                    mainActivity.pendingNavRefresh = true;
                    videoPlayerFragment.getParentFragmentManager().popBackStack();
                    return;
                }
                return;
            case 16:
                videoPlayerFragment.updateControlsVisibility();
                // The clicked view must be a SwitchCompat. Its new checked state is copied into
                // the presenter, into both switches, and into the playlist_auto preference, which
                // apply() writes asynchronously.
                videoPlayerFragment.playerViewModel.playlistAuto = ((SwitchCompat) view).isChecked();
                videoPlayerFragment.playlistAutoSwitch.setChecked(videoPlayerFragment.playerViewModel.playlistAuto);
                videoPlayerFragment.playlistAutoSwitchExtra.setChecked(videoPlayerFragment.playerViewModel.playlistAuto);
                Application.prefs.edit().putBoolean("playlist_auto", videoPlayerFragment.playerViewModel.playlistAuto).apply();
                if (videoPlayerFragment.playerViewModel.playlistAuto) {
                    toastId = StringResourceIds.auto_playback_enabled;
                } else {
                    toastId = StringResourceIds.auto_playback_disabled;
                }
                AppUtils.showToast(view.getContext(), null, toastId);
                return;
            case 17:
                videoPlayerFragment.updateControlsVisibility();
                context = view.getContext();
                PlayerAlbumModel playerAlbumModel = videoPlayerFragment.playerViewModel.album;
                PlayerPlaylistDialog playerPlaylistDialog = new PlayerPlaylistDialog();
                Bundle bundle6 = new Bundle();
                bundle6.putParcelable("album_data", playerAlbumModel);
                playerPlaylistDialog.setArguments(bundle6);
                AppUtils.showDialog(context, playerPlaylistDialog);
                return;
            default:
                // The mirror of case 0, using the previous playable item instead of the next.
                int previousPosition = videoPlayerFragment.findPreviousPlayable(videoPlayerFragment.playerViewModel.album.video_position);
                if (previousPosition != -1) {
                    VideoPlayerFragment.playVideoAt(videoPlayerFragment, previousPosition);
                    return;
                }
                return;
        }
    }
}
