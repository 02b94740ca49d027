/*
 * Reacts to fragment results aimed at a VideoPlayerFragment by reading the result Bundle and
 * changing that fragment's player, view and view model state. The keys are tested in a fixed order
 * and only the first one present is handled, so a Bundle carrying both "quality" and "speed"
 * changes quality only. The request key passed as action is never read. Many choices are also
 * written to Application.prefs so they persist. Nothing runs unless the fragment is currently
 * added.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.ui.SubtitleView;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

// Applies player settings and actions passed in as a Bundle.
public final class VideoCommandHandler implements androidx.fragment.app.FragmentResultListener {

    /**
     * Fragment whose player, views and view models every command reads and mutates.
     */
    public final VideoPlayerFragment playerFragment;

    public VideoCommandHandler(VideoPlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void onFragmentResult(String action, Bundle command) {
        VideoPlayerFragment container = playerFragment;

        // A fragment that is not added may have no view or player, so the whole result is dropped.
        if (!container.isAdded()) {
            return;
        }

        if (command.containsKey("quality")) {
            int quality = command.getInt("quality");

            // Quality changes need loaded player data, the video's link set and a live player; if
            // any is missing the command is ignored.
            if (container.playerViewModel.playerData.isEmpty() || container.playerViewModel.video == null || container.playerViewModel.video.links == null || container.player == null) {
                return;
            }

            // For progressive MP4 the source URL itself is swapped, and only when the requested
            // quality differs from the selected one.
            if (!container.playerViewModel.playerData.isHLS) {
                if (container.playerViewModel.playerData.selectedQuality != quality) {
                    // The returned list holds the resolved quality as an Integer at index 0 and
                    // its URL as a String at index 1, which may differ from the requested value.
                    List<Object> qualityAndUrl = PlayerDataModel.getMP4QualityLink(container.playerViewModel.video.links, quality);
                    container.playerViewModel.playerData.setQuality((Integer) qualityAndUrl.get(0));
                    container.playerViewModel.playerData.setCurrentLink((String) qualityAndUrl.get(1));
                    container.controlsVisible = false;
                    // The current position is saved before the media item is rebuilt so playback
                    // resumes where it was instead of restarting.
                    container.playerViewModel.playerData.videoPosition = container.player.getCurrentPosition();
                    container.updateMediaItem();
                    // A cast player takes the item with an explicit start position; the local
                    // ExoPlayer gets a rebuilt media source, and resetPosition false keeps its
                    // current position.
                    if (container.player instanceof CastVideoPlayer) {
                        container.player.setMediaItem(container.mediaItem, container.playerViewModel.playerData.videoPosition);
                        container.player.prepare();
                    } else {
                        container.mediaSource = container.mediaSourceFactory.createMediaSource(container.mediaItem);
                        container.exoPlayer.setMediaSources(
                                Collections.singletonList(container.mediaSource), false);
                        container.exoPlayer.prepare();
                    }
                    // The user's requested value, not the resolved one, is recorded as the custom
                    // quality, together with whether it was set on a cast player.
                    container.playerViewModel.playerData.setCustomQuality(quality, container.player instanceof CastVideoPlayer);
                }
            } else if (!(container.player instanceof CastVideoPlayer) && !container.playerViewModel.playerData.qualityListHLS.isEmpty()) {
                // Quality 0 means automatic: the maximum frame size is capped by the user's max
                // quality and the video's orientation, and the minimum bound is lifted so adaptive
                // selection can go down freely.
                if (quality == 0) {
                    container.playerViewModel.playerData.setCustomQuality(0, false);
                    Pair<Integer, Integer> qualityBounds = AppUtils.getQualityBounds(container.playerViewModel.playerData.userMaxQuality, container.playerViewModel.playerData.isPortraitVideo);
                    TrackSelectionParameters trackParameters = container.exoPlayer.getTrackSelectionParameters();
                    TrackSelectionParameters.Builder filterOptionsBuilder = trackParameters.buildUpon();
                    filterOptionsBuilder.setMaxVideoSize(qualityBounds.first, qualityBounds.second);
                    filterOptionsBuilder.setMinVideoSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    container.exoPlayer.setTrackSelectionParameters(filterOptionsBuilder.build());
                } else {
                    container.playerViewModel.playerData.setCustomQuality(quality, false);
                    // A specific quality is handed to applyQualityLimit after it is recorded.
                    VideoPlayerFragment.applyQualityLimit(container, quality);
                }
            }

        } else if (command.containsKey("speed")) {
            // Speed falls back to 1 if the stored value is not a float; pitch always stays at 1.
            PlaybackParameters playbackParameters = new PlaybackParameters(command.getFloat("speed", 1f), 1f);
            container.player.setPlaybackParameters(playbackParameters);

        } else if (command.containsKey("scale")) {
            container.resizeMode = command.getInt("scale");
            // The resize mode is always applied to the view, but it is saved as the persistent
            // scale only when keepScale is on.
            if (container.playerViewModel.keepScale) {
                container.playerViewModel.playerScale = container.resizeMode;
                Application.prefs.edit().putInt("player_scale", container.playerViewModel.playerScale).apply();
            }
            container.playerView.setResizeMode(container.resizeMode);

        } else if (command.containsKey("repeat")) {
            container.playerViewModel.autoReplay = command.getBoolean("repeat");
            Application.prefs.edit().putBoolean("auto_replay", container.playerViewModel.autoReplay).apply();
            // The toast text follows the new value, so turning repeat off shows the disabled
            // message.
            int text = container.playerViewModel.autoReplay ? StringResourceIds.repeat_playback_enabled : StringResourceIds.repeat_playback_disabled;
            AppUtils.showToast(container.getContext(), null, text);

        } else if (command.containsKey("background")) {
            // Background playback toggles only for VK videos and only when
            // checkBackgroundPermission(false) returns false. A bound service is unbound;
            // otherwise binding waits until player setup is done, and neither branch shows a toast
            // when skipped.
            if (container.playerViewModel.video != null && container.playerViewModel.video.isVkVideo && !AppUtils.checkBackgroundPermission(false)) {
                if (container.serviceBound) {
                    container.unbindPlaybackService();
                    AppUtils.showToast(container.getContext(), null, StringResourceIds.background_playback_disabled);
                } else if (container.playerSetupDone) {
                    container.bindPlaybackService();
                    AppUtils.showToast(container.getContext(), null, StringResourceIds.background_playback_enabled);
                }
            }

        } else if (command.containsKey("audiotrack")) {
            String newAudioTrack = command.getString("audiotrack");
            if (newAudioTrack != null && container.player != null) {
                // The track name is resolved to an index before the audio group is selected.
                VideoPlayerFragment.selectAudioGroup(container, newAudioTrack, container.findTrackIndex(newAudioTrack));
            }

        } else if (command.containsKey("subtitles")) {
            String newSubtitles = command.getString("subtitles");
            if (newSubtitles != null && container.player != null) {
                // "off" disables the text track type (3 in media3) and removes the saved language
                // so later playback starts without subtitles.
                if ("off".equals(newSubtitles)) {
                    container.setSubtitlesIcon(false);
                    Application.prefs.edit().remove("subtitles").apply();
                    TrackSelectionParameters trackParameters = container.exoPlayer.getTrackSelectionParameters();
                    TrackSelectionParameters.Builder filterOptionsBuilder = trackParameters.buildUpon();
                    filterOptionsBuilder.setTrackTypeDisabled(3, true);
                    container.exoPlayer.setTrackSelectionParameters(filterOptionsBuilder.build());
                } else {
                    // Only a language present in the video's subtitle list is applied and saved;
                    // an unknown language leaves the selection and preferences untouched.
                    for (VKApiVideo.Subtitles subtitle : container.playerViewModel.video.subtitles) {
                        if (newSubtitles.equals(subtitle.lang)) {
                            container.setSubtitlesIcon(true);
                            TrackSelectionParameters trackParameters = container.exoPlayer.getTrackSelectionParameters();
                            TrackSelectionParameters.Builder filterOptionsBuilder = trackParameters.buildUpon();
                            filterOptionsBuilder.setTrackTypeDisabled(3, false);
                            filterOptionsBuilder.setPreferredTextLanguage(newSubtitles);
                            container.exoPlayer.setTrackSelectionParameters(filterOptionsBuilder.build());
                            Application.prefs.edit().putString("subtitles", newSubtitles).apply();
                            break;
                        }
                    }
                }
            }

        } else if (command.containsKey("subSize")) {
            // The size index defaults to 2 and is stored as a string. Its factor from getSubSize
            // is multiplied by 0.0533, SubtitleView's default fraction of view height, so a factor
            // of 1.0 gives the standard size.
            int subSizeIndex = command.getInt("subSize", 2);
            Application.prefs.edit().putString("sub_size", String.valueOf(subSizeIndex)).apply();
            SubtitleView subtitleView = container.playerView.getSubtitleView();
            if (subtitleView != null) {
                subtitleView.setFractionalTextSize(PlayerDataModel.getSubSize(subSizeIndex) * 0.0533F);
            }

        } else if (command.containsKey("subColor")) {
            int subColorIndex = command.getInt("subColor", 0);
            Application.prefs.edit().putString("sub_color", String.valueOf(subColorIndex)).apply();
            SubtitleView subtitleView = container.playerView.getSubtitleView();
            if (subtitleView != null) {
                // Each caption style command passes its own index to captionStyle and -1 for the
                // other two arguments.
                subtitleView.setStyle(PlayerDataModel.captionStyle(subColorIndex, -1, -1));
            }

        } else if (command.containsKey("subOutline")) {
            int subOutlineIndex = command.getInt("subOutline", 0);
            Application.prefs.edit().putString("sub_outline", String.valueOf(subOutlineIndex)).apply();
            SubtitleView subtitleView = container.playerView.getSubtitleView();
            if (subtitleView != null) {
                subtitleView.setStyle(PlayerDataModel.captionStyle(-1, subOutlineIndex, -1));
            }

        } else if (command.containsKey("subBackground")) {
            int subBackgroundIndex = command.getInt("subBackground", 2);
            Application.prefs.edit().putString("sub_background", String.valueOf(subBackgroundIndex)).apply();
            SubtitleView subtitleView = container.playerView.getSubtitleView();
            if (subtitleView != null) {
                subtitleView.setStyle(PlayerDataModel.captionStyle(-1, -1, subBackgroundIndex));
            }

        } else if (command.containsKey("update_subtitles")) {
            // Restores the size and style from the system captioning settings, replacing any
            // custom values set above.
            if (container.playerView != null) {
                SubtitleView subtitleView = container.playerView.getSubtitleView();
                if (subtitleView != null) {
                    subtitleView.setUserDefaultTextSize();
                    subtitleView.setUserDefaultStyle();
                }
            }

        } else if (command.containsKey("play")) {
            VideoPlayerFragment.playVideoAt(container, command.getInt("play"));

        } else if (command.containsKey("add_comment")) {
            String text = command.getString("add_comment");
            // getLong returns 0 when no reply id is sent.
            long replyId = command.getLong("reply_id");
            // The comment source and cache key come from the comments view model, so comments
            // attach to whichever source it currently holds.
            CommonUtils.addComment(text, replyId, (CommentSourceModel) container.commentsViewModel.extraObject, container.commentsViewModel.cacheKey());

        } else if (command.containsKey("edit_comment")) {
            String text = command.getString("edit_comment");
            long commentId = command.getLong("comment_id");
            // Edits go through the same source and cache key as new comments.
            CommonUtils.editComment(text, commentId, (CommentSourceModel) container.commentsViewModel.extraObject, container.commentsViewModel.cacheKey());

        } else if (command.containsKey("timecode")
                && container.playerViewModel.video.isVkVideo
                && container.playerViewModel.video.liveStatus == 0) {
            // Timecodes are honoured only for VK videos whose liveStatus is 0.
            Matcher matcher;
            long jumpToTime = 0L;
            int hours = 0;
            int minutes = 0;
            int seconds = 0;
            String timecode = command.getString("timecode");
            // Accepts mm:ss or hh:mm:ss
            matcher = Pattern.compile("(\\d{2}):(\\d{2})(:(\\d{2}))?").matcher(timecode);
            try {
                // Each match overwrites the parsed fields. For example "01:02:03" gives 3 s + 2
                // min + 1 h = 3000 + 120000 + 3600000 = 3723000 ms, and "01:30" gives 90000 ms.
                while (matcher.find()) {
                    // A missing third group means the two-part mm:ss form.
                    if (matcher.group(3) == null) {
                        minutes = Integer.parseInt(matcher.group(1));
                        seconds = Integer.parseInt(matcher.group(2));
                    } else {
                        hours = Integer.parseInt(matcher.group(1));
                        minutes = Integer.parseInt(matcher.group(2));
                        seconds = Integer.parseInt(matcher.group(4));
                    }
                    if (seconds > 0) {
                        jumpToTime = seconds * 1000L;
                    }
                    if (minutes > 0) {
                        jumpToTime += minutes * 60L * 1000L;
                    }
                    if (hours > 0) {
                        jumpToTime += hours * 60L * 60L * 1000L;
                    }
                }
            } catch (Exception ignored) {
                // A parse failure sets -1 so the seek below is skipped; a string with no match
                // leaves 0 and seeks to the start.
                jumpToTime = -1L;
            }
            if (jumpToTime >= 0) {
                container.player.seekTo(jumpToTime);
            }
        }
    }
}
