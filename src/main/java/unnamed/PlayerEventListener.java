/*
 * Reacts to Media3 player events for a VideoPlayerFragment, reading and updating its views, its
 * playerViewModel and that model's playerData. Every handler with a body does nothing while the
 * fragment is not added. Together they keep screen-on state, play and pause icons, progress and
 * controller visibility in step with playback, save resume positions to history, resync the live
 * time bar after pauses, retry or switch sources on some load errors, and build the HLS quality
 * and audio-track lists once tracks are known. The same handlers serve the local exoPlayer and a
 * CastVideoPlayer, with branches where the two differ.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.MediaSource;
import android.os.Looper;

import com.google.android.gms.cast.framework.CastSession;

import java.util.ListIterator;

import org.caldalia.vkvideoapp.Application;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;
import androidx.media3.common.VideoSize;
import androidx.media3.common.Tracks;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.TrackSelectionParameters;

public final class PlayerEventListener implements Player.Listener {

    /**
     * Fragment whose fields, views and model every callback reads and updates.
     */
    public final VideoPlayerFragment host;

    public PlayerEventListener(VideoPlayerFragment host) {
        this.host = host;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

        // While keepScreenOnPause is set this handler leaves the flag untouched; otherwise the
        // screen is kept on only while the player is playing.
        if (host.isAdded() && host.rootView != null && !host.playerViewModel.keepScreenOnPause)
            host.rootView.setKeepScreenOn(isPlaying);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        if (!host.isAdded() || host.timeBar == null) return;

        // remember the paused position

        host.paused = !playWhenReady;

        // Reasons 1 and 2 are the Media3 user-request and audio-focus-loss reasons, so only those
        // pauses of a non-live video with resume enabled store the position.
        if (!host.playerViewModel.playerData.isLive && host.playerViewModel.resumePlayback && !playWhenReady && (reason == 1 || reason == 2)) {

            long position = host.player.getCurrentPosition();
            host.playerViewModel.playerData.videoPosition = position;

            // History is written only when the position moved more than 1000 ms since the last
            // save. Example: last save at 5000 ms, pause at 5800 skips the write, pause at 6200
            // writes it and sets lastSavedPosition to 6200.
            if (Application.videoHistory && Math.abs(position - host.lastSavedPosition) > 1000) {
                host.lastSavedPosition = position;
                host.playerViewModel.addToHistory(host.playerViewModel.video, host.playerViewModel.source, position);
            }
        }

        // sync live

        if (host.playerViewModel.playerData.isLive && host.timeBar.liveDuration > 0) {

            // For live streams the pause moment is recorded in playStartTime so the resume below
            // can see how long the pause lasted.
            if (host.paused) {
                host.timeBar.playStartTime = System.currentTimeMillis();
            } else if (host.timeBar.playStartTime > 0) {
                // On resume a cast player always resyncs to the elapsed live time, while the local
                // player resyncs only after a pause longer than 5000 ms; a 3 s pause leaves the
                // position alone and an 8 s pause updates it.
                if (host.player instanceof CastVideoPlayer) {
                    host.timeBar.updatePosition(host.timeBar.getElapsedTime());
                } else if (System.currentTimeMillis() - host.timeBar.playStartTime > 5000) {
                    host.timeBar.updatePosition(host.timeBar.getElapsedTime());
                }
                // Reset so a later resume without a recorded pause does not resync again.
                host.timeBar.playStartTime = 0;
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {

        if (!host.isAdded() || host.playerView == null) return;

        boolean isCast = host.player instanceof CastVideoPlayer;

        // 3 is Player.STATE_READY. The first ready state after controlsVisible was cleared, at
        // start or by onPlayerError, sets the controller up once.
        if (state == 3) {

            if (!host.controlsVisible) {
                host.controlsVisible = true;

                if (!isCast) {
                    host.playerView.setControllerHideOnTouch(true);
                    // While keyScrubbing is set the controller's auto-hide timeout is not
                    // restored.
                    if (!host.timeBar.keyScrubbing)
                        host.playerView.setControllerShowTimeoutMs(host.playerViewModel.playerControlTimeout);
                }

                if (isCast)
                    host.setSettingsEnabled(true);
            }

            host.setProgressVisible(false);
            // b is true only when paused at the end of playback; the icons receive it and its
            // negation.
            boolean b =  !host.player.getPlayWhenReady() && host.isPlaybackEnded();
            host.updatePlayPauseIcons(!b, b);

            // For the local player, a controller with auto-show off is hidden if fully shown and
            // auto-show is then turned on, so this runs only while auto-show is still off.
            if (!isCast && !host.playerView.getControllerAutoShow()) {
                if (host.playerView.isControllerFullyVisible())
                    host.playerView.hideController();

                host.playerView.setControllerAutoShow(true);
            }
        } else if (state == 4) {

            // 4 is Player.STATE_ENDED: for a finished non-live video with resume enabled, the
            // stored and last-saved positions drop to 0 and 0 is written to history.
            if (!host.playerViewModel.playerData.isLive && host.playerViewModel.resumePlayback) {
                host.playerViewModel.playerData.videoPosition = 0;
                host.lastSavedPosition = 0;
                host.playerViewModel.addToHistory(host.playerViewModel.video, host.playerViewModel.source, 0);
            }

            host.setProgressVisible(false);

            // Auto-advance through a playlist takes precedence over auto-replay; with neither,
            // only the icons change.
            if (host.playerViewModel.playlistAuto && host.hasPlaylist())
                VideoPlayerFragment.playVideoAt(host, -1);
            else {
                if (host.playerViewModel.autoReplay) {
                    host.player.seekTo(0);
                    host.player.setPlayWhenReady(true);
                } else {
                    host.updatePlayPauseIcons(false, true);
                }
            }
        } else if (state == 2) {
            // 2 is Player.STATE_BUFFERING, which shows the progress indicator.
            host.updatePlayPauseIcons(false, false);
            host.setProgressVisible(true);
        } else {

            // The remaining state is Player.STATE_IDLE; progress is hidden only if controls were
            // already set up.
            if (host.controlsVisible) {
                host.setProgressVisible(false);
                host.updatePlayPauseIcons(true, false);
            }


            if (isCast) {
                // A cast player going idle continues only when a cast context and current session
                // exist and the remote player state is 1; a missing session throws inside the try,
                // and that or a failed main-thread check just returns.
                try {
                    if (host.castContext == null) {
                        return;
                    }

                    CastSession session = host.castContext.getSessionManager().getCurrentCastSession();
                    Assertions.checkMainThread();

                    if (session.getRemoteMediaClient().getPlayerState() != 1) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                // The idle cast session is then followed either by the next playlist item or by a
                // switch back to the local exoPlayer.
                if (host.playerViewModel.playlistAuto && host.hasPlaylist())
                    VideoPlayerFragment.playVideoAt(host, -1);
                else {
                    host.switchPlayer(host.exoPlayer);
                }
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {

        if (!host.isAdded() || host.timeBar == null) return;

        // Cleared so that the next ready state in onPlaybackStateChanged repeats the controller
        // setup.
        host.controlsVisible = false;
        // Cast state 4 is CastState.CONNECTED; when connected, the network-error retry below is
        // skipped.
        boolean isCast = host.castContext != null && host.castContext.getCastState() == 4;

        // 1002 (behind live window) and 2008 (read position out of range) go to the final branch,
        // which resyncs a live time bar and prepares again; all other codes are handled here.
        if (error.errorCode != 1002 && error.errorCode != 2008) {

            // 2001, a network connection failure, is retried with prepare on the local player
            // only.
            if (!isCast && error.errorCode == 2001) {
                host.player.prepare();
            } else if (error.errorCode == 3002 || error.errorCode == 3004) {
                // 3002 and 3004 are malformed or unsupported manifest errors: the HLS stream is
                // marked broken and playerData is rebuilt from the video's links to choose a link
                // again.
                host.playerViewModel.playerData.brokenHLS = true;
                host.playerViewModel.playerData.setData(host.playerViewModel.video.links, false);

                if (!TextUtils.isEmpty(host.playerViewModel.playerData.currentLink)) {
                    // The position is stored before the media item is rebuilt, and the cast path
                    // resumes from it.
                    host.playerViewModel.playerData.videoPosition = host.player.getCurrentPosition();
                    host.updateMediaItem();

                    if (host.player instanceof CastVideoPlayer) {
                        ((CastVideoPlayer) host.player)
                                .setMediaItem(host.mediaItem, host.playerViewModel.playerData.videoPosition);

                        host.player.prepare();
                    } else {
                        // The local player gets a new media source as its whole playlist and is
                        // prepared again.
                        MediaSource mediaSource = host.mediaSourceFactory.createMediaSource(host.mediaItem);
                        host.mediaSource = mediaSource;
                        Assertions.checkState(host.exoPlayer.getApplicationLooper() == Looper.myLooper());
                        List sources = Collections.singletonList(mediaSource);
                        Assertions.checkState(host.exoPlayer.getApplicationLooper() == Looper.myLooper());
                        host.exoPlayer.setMediaSources(sources, -1, C.TIME_UNSET);

                        host.exoPlayer.prepare();
                    }
                } else {

                    // With no usable link the same failure handling as for other errors runs.
                    if (!host.playerViewModel.keepScreenOnPause && host.rootView != null)
                        host.rootView.setKeepScreenOn(false);
                    if (host.playerView != null) {
                        host.playerView.setControllerHideOnTouch(false);
                        host.playerView.setControllerShowTimeoutMs(0);
                    }
                    host.updatePlayPauseIcons(true, false);
                    host.setProgressVisible(false);
                    host.setSettingsEnabled(true);

                    if (host.isAdded())
                        AppUtils.showMessage(host.playerView.getContext(),
                                null, StringResourceIds.failed_load_video);
                }
            } else {

                // Failure handling: screen-on released unless kept through pauses, controller
                // pinned visible with no hide on touch and a zero timeout, play icon shown,
                // progress hidden, settings enabled and a load-failure message displayed.
                if (!host.playerViewModel.keepScreenOnPause && host.rootView != null)
                    host.rootView.setKeepScreenOn(false);
                if (host.playerView != null) {
                    host.playerView.setControllerHideOnTouch(false);
                    host.playerView.setControllerShowTimeoutMs(0);
                }
                host.updatePlayPauseIcons(true, false);
                host.setProgressVisible(false);
                host.setSettingsEnabled(true);

                if (host.isAdded())
                    AppUtils.showMessage(host.playerView.getContext(),
                            null, StringResourceIds.failed_load_video);
            }

        } else {

            // A live time bar is moved to the elapsed time before the player is prepared again.
            if (host.playerViewModel.playerData.isLive) {
                host.timeBar.updatePosition(host.timeBar.getElapsedTime());
            }

            host.player.prepare();
        }

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

        if (!host.isAdded()) return;

        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;

        // Sizes of zero or less, which Media3 uses before a size is known, are ignored.
        if (videoWidth > 0 && videoHeight > 0) {

            boolean isCast = host.player instanceof CastVideoPlayer;

            // For local HLS playback the shown quality follows the decoded size, and a change
            // posts update_quality under the qualityListener result key for whichever fragment
            // listens for it.
            if (!isCast && host.playerViewModel.playerData.isHLS) {
                int quality = AppUtils.getQualityValue(videoWidth, videoHeight);

                if (host.playerViewModel.playerData.selectedQuality != quality) {
                    host.playerViewModel.playerData.selectedQuality = quality;

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("update_quality", true);
                    host.getParentFragmentManager().setFragmentResult("qualityListener", bundle);
                }
            }

            // Example: 1080 x 1920 counts as portrait; a square frame counts as landscape.
            boolean isPortrait = videoHeight > videoWidth;

            if (host.playerViewModel.playerData.isPortraitVideo != isPortrait)
                host.playerViewModel.playerData.isPortraitVideo = isPortrait;
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {

        // Nothing is done for a cast player or before any track groups exist.
        if (!host.isAdded() || host.player.getCurrentTracks().getGroups().isEmpty() || host.player instanceof CastVideoPlayer) {
            return;
        }

        if (host.playerViewModel.playerData.isHLS) {

            String audioGroupSelected = null;
            ArrayList<QualityModel> qualityList = new ArrayList<>();
            ArrayList<VKApiVideo.AudioTrack> audioTracksList = new ArrayList<>();

            int selectedVideoQuality = 0;
            int updateQuality = 0;

            // First pass: collects video qualities and audio tracks from the local player's
            // current groups.
            ListIterator<Tracks.Group> listIterator = host.exoPlayer.getCurrentTracks().getGroups().listIterator(0);

            while (listIterator.hasNext()) {

                Tracks.Group trackGroupEntry = listIterator.next();
                TrackGroup trackGroupInfo = trackGroupEntry.getMediaTrackGroup();
                int length = trackGroupEntry.length;

                // 2 - video tracks
                if (trackGroupInfo.type == 2) {
                    // Type 2 is C.TRACK_TYPE_VIDEO; unselected or empty video groups are skipped.
                    if (length == 0 || !trackGroupEntry.isSelected()) {
                        continue;
                    }

                    for (int i = 0; i < length; ++i) {
                        Format format = trackGroupEntry.getTrackFormat(i);
                        int width = format.width;
                        int height = format.height;

                        if (width > 0 && height > 0) {

                            int quality = AppUtils.getQualityValue(width, height);
                            qualityList.add(new QualityModel(format.width, height, quality, (int) format.frameRate));

                            // Only when HLS quality is not automatic are the selected track's
                            // quality and a pending custom quality recorded.
                            if (!host.playerViewModel.playerData.autoHLS) {
                                boolean selected = trackGroupEntry.isTrackSelected(i);

                                if (selected)
                                    selectedVideoQuality = quality;

                                // The first track matching customQuality that is not already the
                                // selected quality is kept for the quality limit applied later.
                                if (updateQuality == 0 && host.playerViewModel.playerData.customQuality == quality && host.playerViewModel.playerData.selectedQuality != quality)
                                    updateQuality = quality;
                            }
                        }
                    }
                // 1 - audio tracks
                } else if (trackGroupInfo.type == 1) {
                    // Type 1 is C.TRACK_TYPE_AUDIO; each non-empty group is listed under the label
                    // of its first format.
                    if (length == 0) continue;

                    Format format = trackGroupEntry.getTrackFormat(0);

                    String label = format.label;
                    String language = format.language;

                    // Example: label "Main" with language "en" becomes "Main (EN)".
                    if (language != null)
                        label += " (" + language.toUpperCase() + ")";

                    audioTracksList.add(new VKApiVideo.AudioTrack(trackGroupInfo.id, label));

                    // If several audio groups are selected, the last one seen wins.
                    if (trackGroupEntry.isSelected()) {
                        audioGroupSelected = trackGroupInfo.id;
                    }
                }
            }

            // The stored quality changes only when a selected video track was found.
            if (selectedVideoQuality > 0) {
                host.playerViewModel.playerData.selectedQuality = selectedVideoQuality;
            }

            // The quality list is filled once, while empty, in the reverse of QualityModel's
            // natural order.
            if (host.playerViewModel.playerData.qualityListHLS.isEmpty()) {
                Collections.sort(qualityList, Collections.reverseOrder());

                host.playerViewModel.playerData.qualityListHLS.addAll(qualityList);
            }

            int numberOfAudioTracks = audioTracksList.size();

            // The audio-track choice is enabled only when more than one audio group exists.
            if (numberOfAudioTracks > 1) {

                if (host.playerViewModel.playerData.audioTracks.isEmpty()) {
                    host.playerViewModel.playerData.audioTracks.addAll(audioTracksList);
                }

                host.setAudioTrackEnabled(true);

                if (audioGroupSelected != null) {

                    // The player's selection is accepted when no earlier choice exists or it
                    // matches; otherwise the earlier choice is selected again.
                    if (host.playerViewModel.playerData.audioGroupSelected == null || audioGroupSelected.equals(host.playerViewModel.playerData.audioGroupSelected)) {
                        host.playerViewModel.playerData.audioGroupSelected = audioGroupSelected;
                    } else {
                        VideoPlayerFragment.selectAudioGroup(host, host.playerViewModel.playerData.audioGroupSelected,
                                host.findTrackIndex(host.playerViewModel.playerData.audioGroupSelected));
                    }
                } else {
                    // With no selected audio group the stored choice becomes null.
                    host.playerViewModel.playerData.audioGroupSelected = audioGroupSelected;
                }

            }

            // A custom quality found above is stored and applied as the player's limit.
            if (updateQuality > 0) {
                host.playerViewModel.playerData.setQuality(updateQuality);
                VideoPlayerFragment.applyQualityLimit(host, updateQuality);
            }

            int[] overrides = new int[0];

            // Second pass: finds the first selected, non-empty audio group.
            listIterator = host.exoPlayer.getCurrentTracks().getGroups().listIterator(0);

            while (listIterator.hasNext()) {
                Tracks.Group trackGroupEntry = listIterator.next();
                TrackGroup trackGroupInfo = trackGroupEntry.getMediaTrackGroup();

                if (
                        trackGroupInfo.type != 1 ||
                                trackGroupEntry.length <= 0 ||
                                !trackGroupEntry.isSelected()

                )
                    continue;

                int groupIndex = host.findTrackIndex(trackGroupInfo.id, overrides);

                // If the track found through findTrackIndex is not selected, a selection override
                // for that track in this group is added to the player's parameters.
                if (!trackGroupEntry.isTrackSelected(groupIndex)) {
                    TrackSelectionParameters.Builder builder = host.exoPlayer.getTrackSelectionParameters().buildUpon();
                    builder.addOverride(new TrackSelectionOverride(trackGroupInfo, groupIndex));

                    host.exoPlayer.setTrackSelectionParameters(builder.build());
                }

                // Only the first matching audio group is handled.
                break;
            }
        }

        // Settings and subtitles are enabled after every pass that was not skipped, including
        // non-HLS playback.
        host.setSettingsEnabled(true);
        host.setSubtitlesEnabled(true);
    }

    /**
     * This and the other empty overrides below ignore their events; only onTimelineChanged among
     * them has a body.
     */
    @Override
    public void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters playbackParameters) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onEvents(Player player, Player.Events events) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {}

    /**
     * Reason 1 is TIMELINE_CHANGE_REASON_SOURCE_UPDATE, when the time bar's default increment is
     * set from the player's duration.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (host.isAdded() && host.timeBar != null && reason == 1)
            host.timeBar.setDefaultIncrement(host.player.getDuration());
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    @Override
    public void onVolumeChanged(float volume) {}

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onCues(List cues) {}

    @Override
    public void onCues(CueGroup cueGroup) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {}

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {}

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters params) {}

    @Override
    public void onMetadata(Metadata metadata) {}

}
