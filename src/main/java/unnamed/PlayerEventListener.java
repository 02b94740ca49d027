package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;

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

/**
 * Receives player callbacks and applies them to the host fragment. Every handler that touches
 * views first checks that the host is attached.
 */
public final class PlayerEventListener implements PlayerListener {

    public final VideoPlayerFragment host;

    public PlayerEventListener(VideoPlayerFragment host) {
        this.host = host;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

        // The screen stays on only while playing, unless keepScreenOnLocked has fixed it.
        if (host.isAttached() && host.rootView != null && !host.state.keepScreenOnLocked)
            host.rootView.setKeepScreenOn(isPlaying);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        if (!host.isAttached() || host.timeBar == null) return;

        // remember the paused position

        host.paused = !playWhenReady;

        // Non-live positions are stored only on a pause with reason 1 or 2; other pause reasons
        // leave the stored position alone.
        if (!host.state.data.isLive && host.state.rememberPosition && !playWhenReady && (reason == 1 || reason == 2)) {

            long position = host.player.getPosition();
            host.state.data.videoPosition = position;

            // The write is throttled: with 10000 last saved, a pause at 10500 skips the write,
            // while one at 11200 saves it.
            if (!AppUtils.isSavingDisabled() && Math.abs(position - host.lastSavedPosition) > 1000) {
                host.lastSavedPosition = position;
                host.state.savePosition(host.state.video, host.state.origin, position);
            }
        }

        // sync live

        if (host.state.data.isLive && host.timeBar.liveDuration > 0) {

            // Pausing records the wall-clock time; resuming uses it to decide whether playback has
            // fallen behind live.
            if (host.paused) {
                host.timeBar.pauseTime = System.currentTimeMillis();
            } else if (host.timeBar.pauseTime > 0) {
                // A remote player always resyncs. A local one jumps to the live edge only after
                // more than 5000 ms paused, e.g. resuming 7 s later seeks, 3 s later does not.
                if (host.player instanceof RemotePlayer) {
                    host.timeBar.syncLive();
                } else if (System.currentTimeMillis() - host.timeBar.pauseTime > 5000) {
                    host.timeBar.seekLive(host.timeBar.getLivePosition());
                }
                // Cleared so a second resume does not resync again.
                host.timeBar.pauseTime = 0;
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {

        if (!host.isAttached() || host.playerView == null) return;

        boolean isCast = host.player instanceof RemotePlayer;

        // State 3 branch: the player can play.
        if (state == 3) {

            // The controller setup runs only on the first ready after a prepare; onPlayerError
            // clears prepared so it runs again.
            if (!host.prepared) {
                host.prepared = true;

                if (!isCast) {
                    host.playerView.setControllerHideOnTouch(true);
                    if (!host.timeBar.pinned)
                        host.playerView.setControllerShowTimeoutMs(host.state.controllerTimeout);
                }

                if (isCast)
                    host.refreshControls(true);
            }

            host.showProgress(false);
            // b is true only when paused at the end, so the two flags are never both true.
            boolean b =  !host.player.getPlayWhenReady() && host.isAtEnd();
            host.updatePlayButtons(!b, b);

            // Auto-show is switched on once. A visible controller is hidden first so it doesn't
            // pop up on that switch.
            if (!isCast && !host.playerView.getControllerAutoShow()) {
                if (host.playerView.isControllerFullyVisible())
                    host.playerView.hideController();

                host.playerView.setControllerAutoShow(true);
            }
        } else if (state == 4) {

            // The stored position is reset to 0 so the next open starts from the beginning.
            if (!host.state.data.isLive && host.state.rememberPosition) {
                host.state.data.videoPosition = 0;
                host.lastSavedPosition = 0;
                host.state.savePosition(host.state.video, host.state.origin, 0);
            }

            host.showProgress(false);

            // Auto-next takes priority over loop; loop restarts from 0 only when there is no next
            // video.
            if (host.state.autoNext && host.hasNextVideo())
                VideoPlayerFragment.switchVideo(host, -1);
            else {
                if (host.state.loop) {
                    host.player.seekTo(0);
                    host.player.setPlayWhenReady(true);
                } else {
                    host.updatePlayButtons(false, true);
                }
            }
        } else if (state == 2) {
            host.updatePlayButtons(false, false);
            host.showProgress(true);
        } else {

            // Remaining states: the play button is restored only if the media had been prepared.
            if (host.prepared) {
                host.showProgress(false);
                host.updatePlayButtons(true, false);
            }


            // For casting, any missing manager, wrong thread or exception ends the handler
            // silently. It goes on only when the remote client reports player state 1.
            if (isCast) {
                try {
                    if (host.castManager == null) {
                        return;
                    }

                    RemoteSession session = host.castManager.getSessionManager().getCurrentSession();
                    ThreadChecks.checkMainThread("Must be called from the main thread.");

                    if (session.client.getPlayerState() != 1) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                if (host.state.autoNext && host.hasNextVideo())
                    VideoPlayerFragment.switchVideo(host, -1);
                else {
                    host.switchToLocalPlayer(host.localPlayer);
                }
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {

        if (!host.isAttached() || host.timeBar == null) return;

        // Cleared so the next ready state repeats the first-ready setup.
        host.prepared = false;
        boolean isCast = host.castManager != null && host.castManager.getCastState() == 3;

        // Errors 1002 and 2008 are retried directly; a live stream is resynced first.
        if (error.errorCode != 1002 && error.errorCode != 2008) {

            // Error 2001 is retried with a plain prepare only when not casting.
            if (!isCast && error.errorCode == 2001) {
                host.player.prepare();
            } else if (error.errorCode == 3002 || error.errorCode == 3004) {
                host.state.data.brokenHLS = true;
                host.state.data.setData(host.state.video.links, false);

                if (!TextUtils.isEmpty(host.state.data.currentLink)) {
                    host.state.data.videoPosition = host.player.getPosition();
                    host.prepareReload();

                    if (host.player instanceof RemotePlayer) {
                        ((RemotePlayer) host.player)
                                .setMediaItem(host.mediaItem, host.state.data.videoPosition);

                        host.player.prepare();
                    } else {
                        MediaSource2 mediaSource = host.mediaSourceFactory.createMediaSource(host.mediaItem);
                        host.mediaSource = mediaSource;
                        host.localPlayer.checkThread();
                        List sources = Collections.singletonList(mediaSource);
                        host.localPlayer.checkThread();
                        // -9223372036854775807L is Media3's C.TIME_UNSET.
                        host.localPlayer.setMediaSources(sources, -1, -9223372036854775807L, false);

                        host.localPlayer.prepare();
                    }
                } else {

                    // Failure state: the screen may sleep, the controller stays visible with no
                    // timeout, and a message is shown if allowed.
                    if (!host.state.keepScreenOnLocked && host.rootView != null)
                        host.rootView.setKeepScreenOn(false);
                    if (host.playerView != null) {
                        host.playerView.setControllerHideOnTouch(false);
                        host.playerView.setControllerShowTimeoutMs(0);
                    }
                    host.updatePlayButtons(true, false);
                    host.showProgress(false);
                    host.refreshControls(true);

                    if (host.canShowMessages())
                        AppUtils.showMessage(host.playerView.getContext(),
                                null, R.string.failed_load_video);
                }
            } else {

                if (!host.state.keepScreenOnLocked && host.rootView != null)
                    host.rootView.setKeepScreenOn(false);
                if (host.playerView != null) {
                    host.playerView.setControllerHideOnTouch(false);
                    host.playerView.setControllerShowTimeoutMs(0);
                }
                host.updatePlayButtons(true, false);
                host.showProgress(false);
                host.refreshControls(true);

                if (host.canShowMessages())
                    AppUtils.showMessage(host.playerView.getContext(),
                            null, R.string.failed_load_video);
            }

        } else {

            if (host.state.data.isLive) {
                host.timeBar.syncLive();
            }

            host.player.prepare();
        }

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

        if (!host.isAttached()) return;

        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;

        // Reports with a zero or negative width or height are ignored.
        if (videoWidth > 0 && videoHeight > 0) {

            boolean isCast = host.player instanceof RemotePlayer;

            // For local HLS the quality follows the decoded size. Listeners hear about it only
            // when it changes.
            if (!isCast && host.state.data.isHLS) {
                int quality = AppUtils.getQualityValue(videoWidth, videoHeight);

                if (host.state.data.selectedQuality != quality) {
                    host.state.data.selectedQuality = quality;

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("update_quality", true);
                    host.getResultManager().sendResult(bundle, "qualityListener");
                }
            }

            // Only a strictly taller frame counts as portrait, so a square frame is landscape.
            boolean isPortrait = videoHeight > videoWidth;

            if (host.state.data.isPortraitVideo != isPortrait)
                host.state.data.isPortraitVideo = isPortrait;
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {

        // Track handling is skipped for a remote player or when there are no track groups, but
        // then the controls are not refreshed either.
        if (!host.isAttached() || host.player.getTracks().groups.isEmpty() || host.player instanceof RemotePlayer) {
            return;
        }

        if (host.state.data.isHLS) {

            String audioGroupSelected = null;
            ArrayList<QualityModel> qualityList = new ArrayList<>();
            ArrayList<VKApiVideo.AudioTrack> audioTracksList = new ArrayList<>();

            int selectedVideoQuality = 0;
            int updateQuality = 0;

            // First pass: collect the video qualities and audio groups and find what is selected.
            ImmutableListIterator listIterator = host.localPlayer.getTracks().groups.listIterator(0);

            while (listIterator.hasNext()) {

                TrackGroupEntry trackGroupEntry = (TrackGroupEntry) listIterator.next();
                TrackGroupInfo trackGroupInfo = trackGroupEntry.group;
                int length = trackGroupEntry.length;

                // 2 - video tracks
                if (trackGroupInfo.type == 2) {
                    if (length == 0 || !trackGroupEntry.isSelected()) {
                        continue;
                    }

                    for (int i = 0; i < length; ++i) {
                        Format format = trackGroupEntry.getFormat(i);
                        int width = format.width;
                        int height = format.height;

                        if (width > 0 && height > 0) {

                            int quality = AppUtils.getQualityValue(width, height);
                            qualityList.add(new QualityModel(format.width, height, quality, (int) format.frameRate));

                            // In auto HLS mode no quality is selected or forced.
                            if (!host.state.data.autoHLS) {
                                boolean selected = trackGroupEntry.trackSelected[i];

                                if (selected)
                                    selectedVideoQuality = quality;

                                // Only the first track matching customQuality that is not already
                                // selected is kept to apply.
                                if (updateQuality == 0 && host.state.data.customQuality == quality && host.state.data.selectedQuality != quality)
                                    updateQuality = quality;
                            }
                        }
                    }
                // 1 - audio tracks
                } else if (trackGroupInfo.type == 1) {
                    if (length == 0) continue;

                    Format format = trackGroupEntry.getFormat(0);

                    String label = format.label;
                    String language = format.language;

                    if (language != null)
                        label += " (" + language.toUpperCase() + ")";

                    audioTracksList.add(new VKApiVideo.AudioTrack(trackGroupInfo.id, label));

                    if (trackGroupEntry.isSelected()) {
                        audioGroupSelected = trackGroupInfo.id;
                    }
                }
            }

            if (selectedVideoQuality > 0) {
                host.state.data.selectedQuality = selectedVideoQuality;
            }

            // The quality list is filled only once, from the first non-empty report, in the
            // reverse of QualityModel's natural order.
            if (host.state.data.qualityListHLS.isEmpty()) {
                Collections.sort(qualityList, Collections.reverseOrder());

                host.state.data.qualityListHLS.addAll(qualityList);
            }

            int numberOfAudioTracks = audioTracksList.size();

            // The audio menu appears only with two or more audio groups.
            if (numberOfAudioTracks > 1) {

                if (host.state.data.audioTracks.isEmpty()) {
                    host.state.data.audioTracks.addAll(audioTracksList);
                }

                host.showAudioTracksButton(true);

                if (audioGroupSelected != null) {

                    // If the player picked a group other than the stored one, the stored group is
                    // applied again.
                    if (host.state.data.audioGroupSelected == null || audioGroupSelected.equals(host.state.data.audioGroupSelected)) {
                        host.state.data.audioGroupSelected = audioGroupSelected;
                    } else {
                        VideoPlayerFragment.selectAudioTrack(host, host.state.data.audioGroupSelected,
                                host.findAudioTrack(host.state.data.audioGroupSelected));
                    }
                } else {
                    host.state.data.audioGroupSelected = audioGroupSelected;
                }

            }

            if (updateQuality > 0) {
                host.state.data.setQuality(updateQuality);
                VideoPlayerFragment.applyQuality(host, updateQuality);
            }

            // The empty array is passed to findTrackIndex for each audio group.
            int[] overrides = new int[0];

            listIterator = host.localPlayer.getTracks().groups.listIterator(0);

            // Second pass: only the first selected audio group is checked. If its track at
            // findTrackIndex is not selected, an override is added.
            while (listIterator.hasNext()) {
                TrackGroupEntry trackGroupEntry = (TrackGroupEntry) listIterator.next();
                TrackGroupInfo trackGroupInfo = trackGroupEntry.group;

                if (
                        trackGroupInfo.type != 1 ||
                                trackGroupEntry.length <= 0 ||
                                !trackGroupEntry.isSelected()

                )
                    continue;

                int groupIndex = host.findTrackIndex(trackGroupInfo.id, overrides);

                if (!trackGroupEntry.trackSelected[groupIndex]) {
                    TrackParametersBuilder builder = new TrackParametersBuilder((TrackParameters) host.localPlayer.getTrackParameters());
                    builder.addOverride(new TrackOverride(trackGroupInfo, groupIndex));

                    host.localPlayer.setTrackParameters(builder.build());
                }

                break;
            }
        }

        host.refreshControls(true);
        host.refreshQualityButton(true);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onDiscontinuity(int reason) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onEvents(Events events) {}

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

    @Override
    public void onTimelineChanged(ModelState timeline, int reason) {
        // The default seek increment is recomputed from the duration only for timeline reason 1.
        if (host.isAttached() && host.timeBar != null && reason == 1)
            host.timeBar.setDefaultIncrement(host.player.getDuration());
    }

    @Override
    public void onMediaItemTransition(int currentMediaItemIndex, MediaItemConfig reason) {}

    @Override
    public void onPositionDiscontinuity(KeyHolder oldPosition, KeyHolder newPosition, int reason) {}

    @Override
    public void onAudioAttributesChanged(AudioAttributesHolder audioAttributes) {}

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
    public void onCueGroupChanged(CueGroup cueGroup) {}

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
