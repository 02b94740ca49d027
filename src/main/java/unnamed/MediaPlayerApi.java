/*
 * Player contract built on media3 common types. It covers the playlist as MediaItem lists edited
 * by index and range, seeking, transport commands, and state queries. It also covers audio and
 * device volume, video output attachment to surfaces and views, track selection, and listener
 * registration. Positions and durations are long values. Item lists are raw List types, so element
 * types are not checked at compile time.
 */
package unnamed;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Size;

import java.util.List;
import androidx.media3.common.MediaMetadata;

public interface MediaPlayerApi {
    Player.Commands getAvailableCommands();

    long getContentBufferedPosition();

    void seekForward();

    /**
     * Item first, start position second, while setMediaItemsFrom below takes index and position
     * before the list.
     */
    void setMediaItemFromPosition(MediaItem item, long startPositionMs);

    boolean isCurrentMediaItemLive();

    boolean hasNextMediaItem();

    /**
     * Inserts a whole list before the given index; insertMediaItem further down inserts one item.
     */
    void insertMediaItems(int index, List items);

    void seekToNext();

    TrackSelectionParameters getTrackSelectionSettings();

    MediaItem getCurrentMediaItem();

    long getMaxSeekToPreviousPosition();

    long getSeekForwardIncrement();

    void setShuffleModeEnabled(boolean enabled);

    boolean hasPreviousMediaItem();

    /**
     * Argument order is start index, start position, then items, unlike the single-item variant
     * above.
     */
    void setMediaItemsFrom(int startIndex, long startPositionMs, List items);

    int getPlaybackState();

    void removeMediaItem(int index);

    long getCurrentPosition();

    void seekToPrevious();

    void addListener(Player.Listener listener);

    void seekBack();

    void setPlaybackSpeed(float speed);

    long getBufferedPosition();

    void seekToNextMediaItem();

    int getCurrentMediaItemIndex();

    void setTextureView(TextureView textureView);

    void clearTextureView(TextureView textureView);

    void setRepeatMode(int repeatMode);

    Size getSurfaceSize();

    Tracks getCurrentTracks();

    void seekToPreviousMediaItem();

    void clearVideoSurface();

    void release();

    MediaMetadata getMediaMetadata();

    AudioAttributes getAudioAttributes();

    MediaMetadata getPlaylistMetadata();

    void setMediaItems(List items);

    /**
     * Flags come first here, while setDeviceVolumeWithFlags takes the volume before the flags.
     */
    void setDeviceMuted(int flags, boolean muted);

    boolean isPlaying();

    long getSeekBackIncrement();

    DeviceInfo getDeviceInfo();

    CueGroup getCurrentCues();

    void seekToDefaultPosition();

    void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus);

    long getTotalBufferedDuration();

    /**
     * Removes a range given by two indexes; replaceMediaItems takes the new list before the same
     * pair.
     */
    void removeMediaItems(int fromIndex, int toIndex);

    void setPlaylistMetadata(MediaMetadata metadata);

    void seekToItemDefaultPosition(int index);

    boolean isCurrentMediaItemSeekable();

    void seekTo(long positionMs);

    int getRepeatMode();

    void setVideoSurfaceView(SurfaceView surfaceView);

    int getNextMediaItemIndex();

    int getPreviousMediaItemIndex();

    boolean isCommandAvailable(int command);

    int getCurrentAdGroupIndex();

    void setTrackSelectionSettings(TrackSelectionParameters settings);

    void setPlayWhenReady(boolean playWhenReady);

    boolean isShuffleModeEnabled();

    void removeListener(Player.Listener listener);

    void increaseDeviceVolume(int flags);

    void addMediaItem(MediaItem item);

    long getDuration();

    /**
     * Returns the program's PlaybackParameters type, not a media3 class.
     */
    PlaybackParameters getPlaybackParameters();

    float getVolume();

    int getCurrentPeriodIndex();

    /**
     * The replacement list comes first, followed by the index range it replaces.
     */
    void replaceMediaItems(List items, int fromIndex, int toIndex);

    void setPlaybackParameters(PlaybackParameters parameters);

    boolean isLoading();

    boolean isPlayingAd();

    void decreaseDeviceVolume(int flags);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    /**
     * Moves one item; moveMediaItems below moves a range to a new index.
     */
    void moveMediaItem(int currentIndex, int newIndex);

    void setDeviceVolumeWithFlags(int volume, int flags);

    /**
     * Takes a range start and end plus the destination index for the moved block.
     */
    void moveMediaItems(int fromIndex, int toIndex, int newIndex);

    boolean isPlayWhenReady();

    void clearMediaItems();

    int getPlaybackSuppressionReason();

    void addMediaItems(List items);

    void pause();

    void play();

    void prepare();

    int getCurrentAdIndexInAdGroup();

    void setVolume(float volume);

    void stop();

    /**
     * The current state is exposed as a media3 Timeline.
     */
    Timeline getModelState();

    PlaybackException getPlayerError();

    boolean isCurrentMediaItemDynamic();

    int getDeviceVolume();

    void setMuted(boolean muted);

    void insertMediaItem(int index, MediaItem item);

    void setVideoSurface(Surface surface);

    void setDeviceVolume(int volume);

    /**
     * Callers get the Looper through which the implementation expects to be used.
     */
    Looper getApplicationLooper();

    long getContentPosition();

    long getContentDuration();

    long getCurrentLiveOffset();

    /**
     * Combines an item index with a position inside it; seekTo above only takes a position.
     */
    void seekToItemPosition(int index, long positionMs);

    void setMediaItem(MediaItem item);
}
