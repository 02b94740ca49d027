/*
 * Wraps a single delegate object whose role is fixed by the kind code, and most MediaPlayerApi
 * methods cast it to MediaPlayerApi and forward the call. For kind 1, many methods instead build
 * the answer from getCurrentTimeline, getCurrentWindowIndex, the repeat and shuffle settings and
 * the delegate used as a TimelineWindow, and each kind-1 seek ends in the subclass's seekInternal.
 * The int constructor picks the delegate per kind, while the other constructors hold a weakly
 * referenced View (kind 9), a listener-to-executor map (kind 10) or a ServiceHost (kind 12).
 * Helpers such as returnToPool, notifyListeners, checkComponent and toListenableFuture each cast
 * the delegate to one type, so they only work on the kind that created that delegate.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.media3.common.PlaybackException;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ForwardingPlayer implements MediaPlayerApi, LoaderFactory, ComponentHost {
   /**
    * Shared by all instances; getMd5Digest fills it on first use and returns the cached object
    * afterwards.
    */
   public static MessageDigest md5Digest;
   /**
    * Set at construction and never changed; it decides both the switch branch each method takes
    * and which type the delegate must be.
    */
   public final int kind;
   /**
    * Its type depends on kind and most uses cast it without a check, so calling a method meant for
    * another kind throws ClassCastException; with kind 4 it stays null.
    */
   public Object delegate;

   /**
    * The caller must pair kind with a delegate of the type the called methods cast to; nothing
    * here checks it.
    */
   public ForwardingPlayer(int kind, Object delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public long getContentPosition() {
      switch(this.kind) {
      case 1:
         return this.getCurrentPosition();
      default:
         return ((MediaPlayerApi)this.delegate).getContentPosition();
      }
   }

   @Override
   public void clearVideoSurface() {
      ((MediaPlayerApi)this.delegate).clearVideoSurface();
   }

   @Override
   public void setMediaItemWithPosition(MediaItemConfig mediaItem, long startPositionMs) {
      // Kind 1 sets a one-item list with start index 0 and the given start position through
      // setMediaItemsAt.
      switch(this.kind) {
      case 1:
         this.setMediaItemsAt(0, startPositionMs, ImmutableList2.of(mediaItem));
         return;
      default:
         ((MediaPlayerApi)this.delegate).setMediaItemWithPosition(mediaItem, startPositionMs);
         return;
      }
   }

   @Override
   public boolean getShuffleModeEnabled() {
      return ((MediaPlayerApi)this.delegate).getShuffleModeEnabled();
   }

   @Override
   public boolean isReadyToPlay() {
      return ((MediaPlayerApi)this.delegate).isReadyToPlay();
   }

   @Override
   public void addMediaItemsAt(int index, List mediaItems) {
      ((MediaPlayerApi)this.delegate).addMediaItemsAt(index, mediaItems);
   }

   @Override
   public void clearMediaItems() {
      switch(this.kind) {
      case 1:
         // Kind 1 removes the range from 0 to Integer.MAX_VALUE rather than reading the item count
         // first.
         this.removeMediaItems(0, Integer.MAX_VALUE);
         return;
      default:
         ((MediaPlayerApi)this.delegate).clearMediaItems();
         return;
      }
   }

   @Override
   public TrackSelectionSettings getTrackSelectionSettings() {
      return ((MediaPlayerApi)this.delegate).getTrackSelectionSettings();
   }

   @Override
   public MediaItemConfig getCurrentMediaItem() {
      switch(this.kind) {
      case 1:
         {
            ModelState timeline = this.getCurrentTimeline();
            // An empty timeline has no current window, so null is returned without calling
            // getWindow; otherwise the delegate, cast to TimelineWindow, is passed to getWindow
            // for the current index.
            return timeline.isEmpty() ? null : timeline.getWindow(this.getCurrentWindowIndex(), (TimelineWindow)this.delegate, 0L).mediaItem;
         }
      default:
         return ((MediaPlayerApi)this.delegate).getCurrentMediaItem();
      }
   }

   @Override
   public long getBufferedPosition() {
      switch(this.kind) {
      case 1:
         return this.getCurrentPosition();
      default:
         return ((MediaPlayerApi)this.delegate).getBufferedPosition();
      }
   }

   @Override
   public long getContentBufferedPosition() {
      switch(this.kind) {
      case 1:
         return this.getCurrentPosition();
      default:
         return ((MediaPlayerApi)this.delegate).getContentBufferedPosition();
      }
   }

   @Override
   public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
      ((MediaPlayerApi)this.delegate).setShuffleModeEnabled(shuffleModeEnabled);
   }

   @Override
   public boolean isCurrentMediaItemSeekable() {
      switch(this.kind) {
      case 1:
         {
            ModelState timeline = this.getCurrentTimeline();
            // False on an empty timeline, otherwise the isSeekable flag of the current window.
            return !timeline.isEmpty() && timeline.getWindow(this.getCurrentWindowIndex(), (TimelineWindow)this.delegate, 0L).isSeekable;
         }
      default:
         return ((MediaPlayerApi)this.delegate).isCurrentMediaItemSeekable();
      }
   }

   @Override
   public void setMediaItemsAt(int startIndex, long startPositionMs, List mediaItems) {
      ((MediaPlayerApi)this.delegate).setMediaItemsAt(startIndex, startPositionMs, mediaItems);
   }

   @Override
   public int getBufferedPercentage() {
      switch(this.kind) {
      case 1:
         {
            long bufferedPosition = this.getBufferedPosition();
            long duration = this.getDuration();
            int percentage = 0;
            // If either position is the sentinel -9223372036854775807L, the percentage stays 0.
            if (bufferedPosition != -9223372036854775807L && duration != -9223372036854775807L) {
               // A zero duration counts as fully buffered and keeps the division below from
               // dividing by zero.
               if (duration == 0L) {
                  percentage = 100;
               } else {
                  String info = ByteConstants.info;
                  // Example: buffered 30000 and duration 120000 give 3000000 / 120000 = 25; when
                  // the product equals Long.MAX_VALUE or Long.MIN_VALUE the fallback computes
                  // buffered / (duration / 100) instead, and the result is then clamped to 0..100.
                  long scaled = SafeMath.multiplySaturated(bufferedPosition, 100L);
                  // on overflow, divide the duration first instead
                  percentage = ByteConstants.constrainValue(IntConversions.saturatedCast(scaled != Long.MAX_VALUE && scaled != Long.MIN_VALUE ? scaled / duration
                        : bufferedPosition / (duration / 100L)), 0, 100);
               }
            }
            return percentage;
         }
      default:
         return ((MediaPlayerApi)this.delegate).getBufferedPercentage();
      }
   }

   @Override
   public void setRepeatMode(int repeatMode) {
      ((MediaPlayerApi)this.delegate).setRepeatMode(repeatMode);
   }

   @Override
   public long getMaxSeekToPreviousPosition() {
      return ((MediaPlayerApi)this.delegate).getMaxSeekToPreviousPosition();
   }

   @Override
   public void seekToNextMediaItem() {
      switch(this.kind) {
      case 1:
         {
            ModelState timeline = this.getCurrentTimeline();
            int nextIndex;
            if (timeline.isEmpty()) {
               nextIndex = -1;
            } else {
               int currentIndex = this.getCurrentWindowIndex();
               int repeatMode = this.getRepeatMode();
               // A repeat mode of 1 is passed to the lookup as 0 and all other modes pass through;
               // every next and previous lookup in this class uses the same mapping.
               nextIndex = timeline.getNextWindowIndex(currentIndex, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
            }
            // -1 means there is no next window, which ends in seekToUnsetWindow with command 8.
            if (nextIndex == -1) {
               this.seekToUnsetWindow(8);
            } else if (nextIndex == this.getCurrentWindowIndex()) {
               this.seekInternal(this.getCurrentWindowIndex(), -9223372036854775807L, true);
            } else {
               this.seekInternal(nextIndex, -9223372036854775807L, false);
            }
            return;
         }
      default:
         ((MediaPlayerApi)this.delegate).seekToNextMediaItem();
         return;
      }
   }

   @Override
   public void addListener(PairSink listener) {
      ((MediaPlayerApi)this.delegate).addListener(new ForwardingListener(this, listener));
   }

   @Override
   public void seekToNext() {
      switch(this.kind) {
      case 1:
         // Empty timelines and ad playback skip every lookup and go straight to seekToUnsetWindow
         // with command 9.
         if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
            if (this.hasNextWindow()) {
               ModelState timeline = this.getCurrentTimeline();
               int nextIndex;
               if (timeline.isEmpty()) {
                  nextIndex = -1;
               } else {
                  int currentIndex = this.getCurrentWindowIndex();
                  int repeatMode = this.getRepeatMode();
                  nextIndex = timeline.getNextWindowIndex(currentIndex, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
               }
               if (nextIndex == -1) {
                  this.seekToUnsetWindow(9);
               } else if (nextIndex == this.getCurrentWindowIndex()) {
                  this.seekInternal(this.getCurrentWindowIndex(), -9223372036854775807L, true);
               } else {
                  this.seekInternal(nextIndex, -9223372036854775807L, false);
               }
            } else if (this.isCurrentMediaItemLive() && this.isCurrentMediaItemDynamic()) {
               this.seekInternal(this.getCurrentWindowIndex(), -9223372036854775807L, false);
            } else {
               this.seekToUnsetWindow(9);
            }
         } else {
            this.seekToUnsetWindow(9);
         }
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekToNext();
         return;
      }
   }

   @Override
   public void setPlaybackSpeed(float speed) {
      switch(this.kind) {
      case 1:
         {
            // Reads the current parameters to keep their pitch, then replaces them with a new
            // object carrying the new speed.
            PlaybackParams playbackParameters = this.getPlaybackParameters();
            this.setPlaybackParameters(new PlaybackParams(speed, playbackParameters.pitch));
            return;
         }
      default:
         ((MediaPlayerApi)this.delegate).setPlaybackSpeed(speed);
         return;
      }
   }

   @Override
   public long getContentDuration() {
      switch(this.kind) {
      case 1:
         {
            ModelState timeline = this.getCurrentTimeline();
            // An empty timeline gives the sentinel; otherwise the current window's durationUs is
            // converted with ByteConstants.usToMs, and kind 1's getDuration returns this same
            // value.
            return timeline.isEmpty() ? -9223372036854775807L : ByteConstants.usToMs(timeline.getWindow(this.getCurrentWindowIndex(), (TimelineWindow)this.delegate, 0L).durationUs);
         }
      default:
         return ((MediaPlayerApi)this.delegate).getContentDuration();
      }
   }

   @Override
   public void seekForward() {
      switch(this.kind) {
      case 1:
         {
            long increment = this.getSeekForwardIncrement();
            // Example: position 5000, increment 15000 and duration 12000 give target 20000,
            // clamped down to 12000; if the duration is the sentinel only the lower bound of 0
            // applies.
            long target = this.getCurrentPosition() + increment;
            long duration = this.getDuration();
            long position = Math.max(duration != -9223372036854775807L ? Math.min(target, duration) : target, 0L);
            this.seekInternal(this.getCurrentWindowIndex(), position, false);
            return;
         }
      default:
         ((MediaPlayerApi)this.delegate).seekForward();
         return;
      }
   }

   @Override
   public int getCurrentMediaItemIndex() {
      switch(this.kind) {
      case 1:
         // Kind 1 treats the media item index as the current window index.
         return this.getCurrentWindowIndex();
      default:
         return ((MediaPlayerApi)this.delegate).getCurrentMediaItemIndex();
      }
   }

   @Override
   public void setVideoTextureView(TextureView view) {
      ((MediaPlayerApi)this.delegate).setVideoTextureView(view);
   }

   @Override
   public void clearVideoTextureView(TextureView view) {
      ((MediaPlayerApi)this.delegate).clearVideoTextureView(view);
   }

   @Override
   public void setDeviceVolume(int volume) {
      ((MediaPlayerApi)this.delegate).setDeviceVolume(volume);
   }

   @Override
   public VideoDimensions getVideoSize() {
      return ((MediaPlayerApi)this.delegate).getVideoSize();
   }

   @Override
   public TracksInfo getCurrentTracks() {
      return ((MediaPlayerApi)this.delegate).getCurrentTracks();
   }

   @Override
   public void seekBack() {
      switch(this.kind) {
      case 1:
         {
            long offset = -this.getSeekBackIncrement();
            // Example: position 3000 and a back increment of 10000 give target -7000, which
            // Math.max raises to 0.
            long target = this.getCurrentPosition() + offset;
            long duration = this.getDuration();
            long position = Math.max(duration != -9223372036854775807L ? Math.min(target, duration) : target, 0L);
            this.seekInternal(this.getCurrentWindowIndex(), position, false);
            return;
         }
      default:
         ((MediaPlayerApi)this.delegate).seekBack();
         return;
      }
   }

   @Override
   public void seekToPreviousMediaItem() {
      switch(this.kind) {
      case 1:
         // Kind 1 goes directly to seekToPreviousWindowIndex with command 6, without the position
         // check that seekToPrevious makes.
         this.seekToPreviousWindowIndex(6);
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekToPreviousMediaItem();
         return;
      }
   }

   @Override
   public void seekToDefaultPosition() {
      switch(this.kind) {
      case 1:
         // Passes the sentinel as position, the same value the next and previous seeks use for
         // their target window.
         this.seekInternal(this.getCurrentWindowIndex(), -9223372036854775807L, false);
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekToDefaultPosition();
         return;
      }
   }

   @Override
   public MetadataInfo getMediaMetadata() {
      return ((MediaPlayerApi)this.delegate).getMediaMetadata();
   }

   @Override
   public AudioSettings getAudioAttributes() {
      return ((MediaPlayerApi)this.delegate).getAudioAttributes();
   }

   @Override
   public MetadataInfo getPlaylistMetadata() {
      return ((MediaPlayerApi)this.delegate).getPlaylistMetadata();
   }

   @Override
   public void setMediaItems(List mediaItems) {
      ((MediaPlayerApi)this.delegate).setMediaItems(mediaItems);
   }

   @Override
   public void setDeviceMutedWithFlags(int flags, boolean muted) {
      ((MediaPlayerApi)this.delegate).setDeviceMutedWithFlags(flags, muted);
   }

   @Override
   public boolean isPlaybackActive() {
      switch(this.kind) {
      case 1:
         // All three must hold: state code 3, isReadyToPlay true and suppression reason 0; any
         // nonzero suppression reason makes it false even while ready.
         return this.getPlaybackState() == 3 && this.isReadyToPlay() && this.getPlaybackSuppressionReason() == 0;
      default:
         return ((MediaPlayerApi)this.delegate).isPlaybackActive();
      }
   }

   @Override
   public long getCurrentPosition() {
      return ((MediaPlayerApi)this.delegate).getCurrentPosition();
   }

   @Override
   public CueGroupInfo getCurrentCues() {
      return ((MediaPlayerApi)this.delegate).getCurrentCues();
   }

   @Override
   public DeviceDetails getDeviceInfo() {
      return ((MediaPlayerApi)this.delegate).getDeviceInfo();
   }

   @Override
   public void release() {
      ((MediaPlayerApi)this.delegate).release();
   }

   @Override
   public void setAudioAttributes(AudioSettings audioAttributes, boolean handleAudioFocus) {
      ((MediaPlayerApi)this.delegate).setAudioAttributes(audioAttributes, handleAudioFocus);
   }

   @Override
   public long getSeekBackIncrement() {
      return ((MediaPlayerApi)this.delegate).getSeekBackIncrement();
   }

   @Override
   public StateStore getStateStore() {
      throw null;
   }

   @Override
   public void setDeviceVolumeWithFlags(int volume, int flags) {
      ((MediaPlayerApi)this.delegate).setDeviceVolumeWithFlags(volume, flags);
   }

   @Override
   public void setPlaylistMetadata(MetadataInfo metadata) {
      ((MediaPlayerApi)this.delegate).setPlaylistMetadata(metadata);
   }

   @Override
   public void increaseDeviceVolume(int flags) {
      ((MediaPlayerApi)this.delegate).increaseDeviceVolume(flags);
   }

   @Override
   public boolean isCurrentMediaItemLive() {
      switch(this.kind) {
      case 1:
         {
            ModelState timeline = this.getCurrentTimeline();
            // False on an empty timeline, otherwise the result of isLive on the current window.
            return !timeline.isEmpty() && timeline.getWindow(this.getCurrentWindowIndex(), (TimelineWindow)this.delegate, 0L).isLive();
         }
      default:
         return ((MediaPlayerApi)this.delegate).isCurrentMediaItemLive();
      }
   }

   @Override
   public void seekTo(long positionMs) {
      switch(this.kind) {
      case 1:
         this.seekInternal(this.getCurrentWindowIndex(), positionMs, false);
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekTo(positionMs);
         return;
      }
   }

   @Override
   public int getDeviceVolume() {
      return ((MediaPlayerApi)this.delegate).getDeviceVolume();
   }

   @Override
   public void setVideoSurfaceView(SurfaceView view) {
      ((MediaPlayerApi)this.delegate).setVideoSurfaceView(view);
   }

   @Override
   public int getCurrentAdGroupIndex() {
      return ((MediaPlayerApi)this.delegate).getCurrentAdGroupIndex();
   }

   public String getErrorTag() {
      return null;
   }

   @Override
   public int getCurrentWindowIndex() {
      return ((MediaPlayerApi)this.delegate).getCurrentWindowIndex();
   }

   public boolean hasNextWindow() {
      // Runs the same lookup as seekToNext: an empty timeline counts as having no next window, and
      // -1 from getNextWindowIndex also means none.
      ModelState timeline = this.getCurrentTimeline();
      int nextIndex;
      if (timeline.isEmpty()) {
         nextIndex = -1;
      } else {
         int currentIndex = this.getCurrentWindowIndex();
         int repeatMode = this.getRepeatMode();
         nextIndex = timeline.getNextWindowIndex(currentIndex, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
      }
      return nextIndex != -1;
   }

   @Override
   public boolean isCommandAvailable(int command) {
      return this.getAvailableCommands().contains(command);
   }

   public boolean hasPreviousWindow() {
      // Mirror of hasNextWindow using getPreviousWindowIndex, with the same repeat mode mapping.
      ModelState timeline = this.getCurrentTimeline();
      int previousIndex;
      if (timeline.isEmpty()) {
         previousIndex = -1;
      } else {
         int currentIndex = this.getCurrentWindowIndex();
         int repeatMode = this.getRepeatMode();
         previousIndex = timeline.getPreviousWindowIndex(currentIndex, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
      }
      return previousIndex != -1;
   }

   @Override
   public Context getContext() {
      throw null;
   }

   public void seekToUnsetWindow(int command) {
      // Seeks to window index -1 at the sentinel position, the index the lookups here return when
      // there is no window.
      this.seekInternal(-1, -9223372036854775807L, false);
   }

   @Override
   public int getPlaybackState() {
      return ((MediaPlayerApi)this.delegate).getPlaybackState();
   }

   @Override
   public void setTrackSelectionSettings(TrackSelectionSettings settings) {
      ((MediaPlayerApi)this.delegate).setTrackSelectionSettings(settings);
   }

   public void returnToPool(PoolKey key) {
      // Only valid when the delegate is the ArrayDeque from the int constructor; once 20 keys are
      // pooled further keys are dropped, so a 21st return leaves the pool at 20.
      ArrayDeque pool = (ArrayDeque)this.delegate;
      if (pool.size() < 20) {
         pool.offer(key);
      }
   }

   @Override
   public void setDeviceMuted(boolean muted) {
      ((MediaPlayerApi)this.delegate).setDeviceMuted(muted);
   }

   @Override
   public boolean canBeAdvertised() {
      switch(this.kind) {
      case 1:
         // Kind 1 reports true without consulting the delegate.
         return true;
      default:
         return ((MediaPlayerApi)this.delegate).canBeAdvertised();
      }
   }

   @Override
   public void removeListener(PairSink listener) {
      ((MediaPlayerApi)this.delegate).removeListener(new ForwardingListener(this, listener));
   }

   /**
    * Shared by seekToPreviousMediaItem with command 6 and seekToPrevious with command 7; the
    * command only reaches seekToUnsetWindow.
    */
   public void seekToPreviousWindowIndex(int command) {
      ModelState timeline = this.getCurrentTimeline();
      int previousIndex;
      if (timeline.isEmpty()) {
         previousIndex = -1;
      } else {
         int currentIndex = this.getCurrentWindowIndex();
         int repeatMode = this.getRepeatMode();
         previousIndex = timeline.getPreviousWindowIndex(currentIndex, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
      }
      if (previousIndex == -1) {
         this.seekToUnsetWindow(command);
         return;
      }
      // When the lookup wraps back to the current window, that window is seeked to the sentinel
      // position with the repeat flag true, as in the next direction.
      if (previousIndex == this.getCurrentWindowIndex()) {
         this.seekInternal(this.getCurrentWindowIndex(), -9223372036854775807L, true);
         return;
      }
      this.seekInternal(previousIndex, -9223372036854775807L, false);
   }

   public MessageDigest getMd5Digest() {
      MessageDigest digest;
      // Locks on the delegate, which for kind 7 is a plain Object made in the constructor; an
      // already cached digest skips creation.
      synchronized(this.delegate) {
         digest = ForwardingPlayer.md5Digest;
         if (digest == null) {
            // If getInstance throws NoSuchAlgorithmException on both passes, the field stays null
            // and null is returned.
            for (int attempt = 0; attempt < 2; attempt++) {
               try {
                  ForwardingPlayer.md5Digest = MessageDigest.getInstance("MD5");
               } catch (NoSuchAlgorithmException e) {
                  // left unset; the caller gets null
               }
            }
            return ForwardingPlayer.md5Digest;
         }
      }
      return digest;
   }

   @Override
   public void removeMediaItem(int index) {
      switch(this.kind) {
      case 1:
         this.removeMediaItems(index, index + 1);
         return;
      default:
         ((MediaPlayerApi)this.delegate).removeMediaItem(index);
         return;
      }
   }

   public void checkComponent() {
      // Only valid for kind 12, whose delegate is the ServiceHost given to its constructor;
      // checkInitialized runs on the component before validate.
      WorkerComponent component = ((ServiceHost)this.delegate).component;
      ServiceHost.checkInitialized(component);
      component.validate();
   }

   @Override
   public void setMediaItem(MediaItemConfig mediaItem) {
      switch(this.kind) {
      case 1:
         this.setMediaItems(ImmutableList2.of(mediaItem));
         return;
      default:
         ((MediaPlayerApi)this.delegate).setMediaItem(mediaItem);
         return;
      }
   }

   @Override
   public long getDuration() {
      switch(this.kind) {
      case 1:
         return this.getContentDuration();
      default:
         return ((MediaPlayerApi)this.delegate).getDuration();
      }
   }

   @Override
   public PlaybackParams getPlaybackParameters() {
      return ((MediaPlayerApi)this.delegate).getPlaybackParameters();
   }

   @Override
   public float getVolume() {
      return ((MediaPlayerApi)this.delegate).getVolume();
   }

   @Override
   public int getMediaItemCount() {
      switch(this.kind) {
      case 1:
         // Kind 1 counts media items as the current timeline's windows.
         return this.getCurrentTimeline().getWindowCount();
      default:
         return ((MediaPlayerApi)this.delegate).getMediaItemCount();
      }
   }

   @Override
   public void replaceMediaItems(List mediaItems, int fromIndex, int toIndex) {
      ((MediaPlayerApi)this.delegate).replaceMediaItems(mediaItems, fromIndex, toIndex);
   }

   @Override
   public void setPlaybackParameters(PlaybackParams playbackParameters) {
      ((MediaPlayerApi)this.delegate).setPlaybackParameters(playbackParameters);
   }

   public PendingFuture toListenableFuture() {
      // Only valid for kind 8, whose delegate is a FutureCallbackBridge built around this
      // instance; it is submitted to Executors2.INSTANCE and the returned future is handed back.
      return Executors2.INSTANCE.submit((FutureCallbackBridge)this.delegate);
   }

   @Override
   public boolean isLoading() {
      return ((MediaPlayerApi)this.delegate).isLoading();
   }

   @Override
   public boolean isPlayingAd() {
      return ((MediaPlayerApi)this.delegate).isPlayingAd();
   }

   @Override
   public void decreaseDeviceVolume(int flags) {
      ((MediaPlayerApi)this.delegate).decreaseDeviceVolume(flags);
   }

   @Override
   public void clearVideoSurfaceView(SurfaceView view) {
      ((MediaPlayerApi)this.delegate).clearVideoSurfaceView(view);
   }

   @Override
   public void removeMediaItems(int fromIndex, int toIndex) {
      ((MediaPlayerApi)this.delegate).removeMediaItems(fromIndex, toIndex);
   }

   @Override
   public void moveMediaItem(int currentIndex, int newIndex) {
      switch(this.kind) {
      case 1:
         // Equal indices do nothing; otherwise the one-item range starting at currentIndex is
         // moved to newIndex.
         if (currentIndex != newIndex) {
            this.moveMediaItems(currentIndex, currentIndex + 1, newIndex);
         }
         return;
      default:
         ((MediaPlayerApi)this.delegate).moveMediaItem(currentIndex, newIndex);
         return;
      }
   }

   @Override
   public WorkerComponent getWorkerComponent() {
      throw null;
   }

   @Override
   public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
      ((MediaPlayerApi)this.delegate).moveMediaItems(fromIndex, toIndex, newIndex);
   }

   @Override
   public boolean isCurrentMediaItemDynamic() {
      switch(this.kind) {
      case 1:
         {
            ModelState timeline = this.getCurrentTimeline();
            // False on an empty timeline, otherwise the current window's isDynamic flag, which
            // seekToNext combines with isCurrentMediaItemLive.
            return !timeline.isEmpty() && timeline.getWindow(this.getCurrentWindowIndex(), (TimelineWindow)this.delegate, 0L).isDynamic;
         }
      default:
         return ((MediaPlayerApi)this.delegate).isCurrentMediaItemDynamic();
      }
   }

   @Override
   public Loader createLoader(AppStateReporter reporter) {
      // Casts the delegate to LoaderSource and wraps it in an IndexedLoader with code 2.
      return new IndexedLoader(2, (LoaderSource)this.delegate);
   }

   @Override
   public void seekToPrevious() {
      switch(this.kind) {
      case 1:
         // Empty timelines and ads go straight to seekToUnsetWindow with command 7.
         if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
            boolean hasPrevious = this.hasPreviousWindow();
            // A live item that cannot be seeked can only move to the previous window or to window
            // -1, never back to 0 in its own window.
            if (this.isCurrentMediaItemLive() && !this.isCurrentMediaItemSeekable()) {
               if (hasPrevious) {
                  this.seekToPreviousWindowIndex(7);
               } else {
                  this.seekToUnsetWindow(7);
               }
            } else if (hasPrevious && this.getCurrentPosition() <= this.getMaxSeekToPreviousPosition()) {
               this.seekToPreviousWindowIndex(7);
            } else {
               this.seekInternal(this.getCurrentWindowIndex(), 0L, false);
            }
         } else {
            this.seekToUnsetWindow(7);
         }
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekToPrevious();
         return;
      }
   }

   @Override
   public int getPlaybackSuppressionReason() {
      return ((MediaPlayerApi)this.delegate).getPlaybackSuppressionReason();
   }

   public synchronized void registerPair(ValueExecutorPair pair) {
      // Synchronized on this like registerListener and notifyListeners, so registering into the
      // map and iterating it never overlap.
      this.registerListener(pair.value, pair.executor);
   }

   @Override
   public TaskScheduler getTaskScheduler() {
      throw null;
   }

   @Override
   public void addMediaItems(List mediaItems) {
      switch(this.kind) {
      case 1:
         // Kind 1 appends by inserting at Integer.MAX_VALUE instead of at the current count.
         this.addMediaItemsAt(Integer.MAX_VALUE, mediaItems);
         return;
      default:
         ((MediaPlayerApi)this.delegate).addMediaItems(mediaItems);
         return;
      }
   }

   @Override
   public void pause() {
      switch(this.kind) {
      case 1:
         // Kind 1 pauses and plays by changing only the play-when-ready flag.
         this.setPlayWhenReady(false);
         return;
      default:
         ((MediaPlayerApi)this.delegate).pause();
         return;
      }
   }

   @Override
   public void play() {
      switch(this.kind) {
      case 1:
         this.setPlayWhenReady(true);
         return;
      default:
         ((MediaPlayerApi)this.delegate).play();
         return;
      }
   }

   @Override
   public void prepare() {
      ((MediaPlayerApi)this.delegate).prepare();
   }

   @Override
   public int getRepeatMode() {
      return ((MediaPlayerApi)this.delegate).getRepeatMode();
   }

   /**
    * Kind 10 only: a listener registered twice keeps just its latest executor, since the map is
    * keyed by listener.
    */
   public synchronized void registerListener(Object listener, Executor executor) {
      ((HashMap)this.delegate).put(listener, executor);
   }

   @Override
   public void setVolume(float volume) {
      ((MediaPlayerApi)this.delegate).setVolume(volume);
   }

   @Override
   public void stop() {
      ((MediaPlayerApi)this.delegate).stop();
   }

   @Override
   public ModelState getCurrentTimeline() {
      return ((MediaPlayerApi)this.delegate).getCurrentTimeline();
   }

   public synchronized void notifyListeners(ListenerEvent event) {
      // Posts one ListenerEventTask with code 2 per listener to that listener's executor; the lock
      // covers only the posting, and when the tasks run depends on each executor.
      for (Map.Entry entry : (Set<Map.Entry>)((HashMap)this.delegate).entrySet()) {
         Object key = entry.getKey();
         ((Executor)entry.getValue()).execute(new ListenerEventTask(event, key, 2));
      }
   }

   @Override
   public PlaybackException getPlayerError() {
      return ((MediaPlayerApi)this.delegate).getPlayerError();
   }

   @Override
   public boolean isDeviceMuted() {
      return ((MediaPlayerApi)this.delegate).isDeviceMuted();
   }

   @Override
   public int getCurrentAdIndexInAdGroup() {
      return ((MediaPlayerApi)this.delegate).getCurrentAdIndexInAdGroup();
   }

   @Override
   public void setPlayWhenReady(boolean playWhenReady) {
      ((MediaPlayerApi)this.delegate).setPlayWhenReady(playWhenReady);
   }

   @Override
   public void replaceMediaItem(int index, MediaItemConfig mediaItem) {
      switch(this.kind) {
      case 1:
         // Kind 1 replaces the one-item range starting at index with a one-item list.
         this.replaceMediaItems(ImmutableList2.of(mediaItem), index, index + 1);
         return;
      default:
         ((MediaPlayerApi)this.delegate).replaceMediaItem(index, mediaItem);
         return;
      }
   }

   @Override
   public void setVideoSurface(Surface surface) {
      ((MediaPlayerApi)this.delegate).setVideoSurface(surface);
   }

   @Override
   public void seekToDefaultPositionAt(int windowIndex) {
      switch(this.kind) {
      case 1:
         // Kind 1 seeks the given window to the sentinel position, as seekToDefaultPosition does
         // for the current one.
         this.seekInternal(windowIndex, -9223372036854775807L, false);
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekToDefaultPositionAt(windowIndex);
         return;
      }
   }

   @Override
   public Looper getApplicationLooper() {
      return ((MediaPlayerApi)this.delegate).getApplicationLooper();
   }

   @Override
   public long getCurrentLiveOffset() {
      switch(this.kind) {
      case 1:
         {
            // Kind 1 reads windowStartTimeMs and elapsedRealtimeEpochOffsetMs from the delegate
            // TimelineWindow that getWindow was given.
            TimelineWindow window = (TimelineWindow)this.delegate;
            ModelState timeline = this.getCurrentTimeline();
            // The offset is nowUnixTimeMs minus windowStartTimeMs minus the content position, e.g.
            // 100000 minus 40000 minus 50000 gives 10000; an empty timeline or a sentinel window
            // start gives the sentinel.
            return !timeline.isEmpty() && timeline.getWindow(this.getCurrentWindowIndex(), window, 0L).windowStartTimeMs != -9223372036854775807L
                  ? ByteConstants.nowUnixTimeMs(window.elapsedRealtimeEpochOffsetMs) - window.windowStartTimeMs - this.getContentPosition()
                  : -9223372036854775807L;
         }
      default:
         return ((MediaPlayerApi)this.delegate).getCurrentLiveOffset();
      }
   }

   @Override
   public long getSeekForwardIncrement() {
      return ((MediaPlayerApi)this.delegate).getSeekForwardIncrement();
   }

   @Override
   public long getTotalBufferedDuration() {
      return ((MediaPlayerApi)this.delegate).getTotalBufferedDuration();
   }

   @Override
   public Settings getSettings() {
      throw null;
   }

   @Override
   public void seekToWindowPosition(int windowIndex, long positionMs) {
      switch(this.kind) {
      case 1:
         this.seekInternal(windowIndex, positionMs, false);
         return;
      default:
         ((MediaPlayerApi)this.delegate).seekToWindowPosition(windowIndex, positionMs);
         return;
      }
   }

   @Override
   public void setSingleMediaItem(MediaItemConfig mediaItem) {
      switch(this.kind) {
      case 1:
         // Kind 1 handles this exactly like setMediaItem, replacing the list with one item.
         this.setMediaItems(ImmutableList2.of(mediaItem));
         return;
      default:
         ((MediaPlayerApi)this.delegate).setSingleMediaItem(mediaItem);
         return;
      }
   }

   public ForwardingPlayer(View view) {
      this.kind = 9;
      // Kind 9 holds the View only weakly, so this object does not keep it from being collected.
      this.delegate = new WeakReference<>(view);
   }

   public ForwardingPlayer(Set set) {
      this.kind = 10;
      // The map exists before any pair is registered; each pair goes through registerPair, and a
      // repeated value keeps the executor of the last pair iterated.
      this.delegate = new HashMap<>();
      synchronized(this) {
         for (ValueExecutorPair pair : (Set<ValueExecutorPair>)set) {
            this.registerPair(pair);
         }
      }
   }

   public ForwardingPlayer(ServiceHost host) {
      this.kind = 12;
      // Kind 12 passes the host to Checks.checkNotNull before storing it for checkComponent.
      Checks.checkNotNull(host);
      this.delegate = host;
   }

   public ForwardingPlayer(int kind) {
      this.kind = kind;
      switch(kind) {
      case 1:
         // Kind 1 gets a fresh TimelineWindow that its timeline lookups pass to getWindow.
         this.delegate = new TimelineWindow();
         return;
      case 4:
         // Kind 4 leaves the delegate null, so every forwarding method would throw
         // NullPointerException.
         return;
      case 7:
         // Kind 7 gets a plain Object that getMd5Digest locks on.
         this.delegate = new Object();
         return;
      case 8:
         // Kind 8's bridge receives this before construction has finished; toListenableFuture
         // later submits it.
         this.delegate = new FutureCallbackBridge(2, this);
         return;
      case 11:
         this.delegate = new ResultHolder();
         return;
      default:
         {
            char[] chars = CharTables.chars;
            // All other kinds get the pool that returnToPool fills, sized to its cap of 20.
            this.delegate = new ArrayDeque<>(20);
            return;
         }
      }
   }

   public abstract void handleEvent(EventPayload payload);

   /**
    * Every kind-1 seek ends here: windowIndex -1 comes from seekToUnsetWindow, and the last
    * argument is true only when a next or previous lookup returned the current window.
    */
   public abstract void seekInternal(int windowIndex, long positionMs, boolean isRepeatingCurrentItem);

   public abstract int getTypeCode();

   public abstract void finish();

   public abstract void reset();

   public abstract int getFormatCode();

   public abstract void applyPosition(int index, long positionMs);

   public abstract int getHeight();

   public abstract int getWidth();

   public abstract int getRotation();

   public abstract int getFrameRate();

   public abstract long getStartTime();

   public abstract long getEndTime();

   public abstract long getTimestamp();

   public abstract ResultRecord getResult();

   public abstract StatusRecord getStatus();

   public abstract boolean isReady();

   public abstract void start();

   public abstract boolean isDone();
}
