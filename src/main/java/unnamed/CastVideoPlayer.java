/*
 * Acts as a media3 player whose playback runs on the receiver of the current cast session. The
 * constructor registers a session listener whose start, resume, end and suspend events call
 * onCastConnected or onCastDisconnected. Those two methods swap remoteClient and move
 * remoteCallback to the new client. Every swap and every remote status update invalidates state,
 * so SimpleBasePlayer calls getState again, which rebuilds the state from remoteClient and
 * currentItem. The handle methods forward commands to the remote client when one is held, and each
 * returns an already completed future.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Player that plays on the receiver of the current cast session: it loads the media item's URI on the
 * session's RemoteMediaClient and reads the remote status back as player state. availabilityListener
 * hears when a cast session starts or ends.
 */
public final class CastVideoPlayer extends SimpleBasePlayer {
    public final CastContext castContext;
    public final SessionManagerListener<CastSession> sessionListener;
    /**
     * Built on the main looper; each flag set it delivers is wrapped in Player.Events for
     * onEvents. handleRelease releases it.
     */
    public final ListenerSet<Player.Listener> controller;
    /**
     * Checked for null before each call; it is told only when a client is gained or dropped.
     */
    public CastPlayerCallback availabilityListener;
    public RemoteMediaClient remoteClient;
    /**
     * The item last passed to handleSetMediaItems; getState reports a one-item playlist only while
     * it is set.
     */
    public MediaItem currentItem;
    /**
     * Each remote status update makes SimpleBasePlayer read getState again, so the player reflects
     * the receiver.
     */
    public final RemoteMediaClient.Callback remoteCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            invalidateState();
        }
    };

    public CastVideoPlayer(CastContext castContext) {
        // All state reads and handle calls happen on the main looper.
        super(Looper.getMainLooper());
        this.castContext = castContext;
        controller = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (listener, flags) -> listener.onEvents(this, new Player.Events(flags)));
        // Only started, resumed, ended and suspended act; the other events are left empty.
        sessionListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onCastConnected();
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onCastDisconnected();
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onCastConnected();
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                // A suspended session is treated like an ended one, so its client is dropped until
                // a resume reconnects it.
                onCastDisconnected();
            }
        };
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        // Picks up a session that is already running when the player is created, since no start
        // event will arrive for it.
        onCastConnected();
    }

    /** Takes the remote client of the current cast session, if any, and tells availabilityListener. */
    public void onCastConnected() {
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        RemoteMediaClient client = session != null ? session.getRemoteMediaClient() : null;
        // The same client, including null twice, returns early, so repeated start or resume events
        // neither register the callback twice nor notify the listener again.
        if (client == remoteClient) {
            return;
        }
        // The old client's callback is removed first so that its status updates stop invalidating
        // this player.
        if (remoteClient != null) {
            remoteClient.unregisterCallback(remoteCallback);
        }
        remoteClient = client;
        if (client != null) {
            client.registerCallback(remoteCallback);
            if (availabilityListener != null) {
                availabilityListener.onCastSessionAvailable();
            }
        }
        invalidateState();
    }

    /** Drops the remote client and tells availabilityListener the session is gone. */
    public void onCastDisconnected() {
        // With no client held, only the state is invalidated, so the listener hears of a
        // disconnect once per connection.
        if (remoteClient != null) {
            remoteClient.unregisterCallback(remoteCallback);
            remoteClient = null;
            if (availabilityListener != null) {
                availabilityListener.onCastSessionUnavailable();
            }
        }
        invalidateState();
    }

    @Override
    protected State getState() {
        // The command set is the same whether or not a session is connected.
        State.Builder builder = new State.Builder().setAvailableCommands(new Commands.Builder()
                .addAll(COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                        COMMAND_SET_MEDIA_ITEM, COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_GET_CURRENT_MEDIA_ITEM,
                        COMMAND_GET_TIMELINE, COMMAND_RELEASE).build());
        RemoteMediaClient client = remoteClient;
        if (currentItem != null) {
            // The stream duration comes in milliseconds and is turned into microseconds; 90000 ms
            // becomes 90,000,000 µs, and a duration of zero or less gives TIME_UNSET.
            long durationMs = client != null && client.getStreamDuration() > 0 ? client.getStreamDuration() : C.TIME_UNSET;
            builder.setPlaylist(ImmutableList.of(new MediaItemData.Builder(currentItem.mediaId)
                    .setMediaItem(currentItem).setDurationUs(durationMs > 0 ? durationMs * 1000 : C.TIME_UNSET).build()));
        }
        // With no client or no status yet, an item that is set shows as buffering, and no item
        // shows as idle.
        if (client == null || client.getMediaStatus() == null) {
            return builder.setPlaybackState(currentItem != null ? STATE_BUFFERING : STATE_IDLE).build();
        }
        int status = client.getPlayerState();
        int state;
        if (status == MediaStatus.PLAYER_STATE_BUFFERING || status == MediaStatus.PLAYER_STATE_LOADING) {
            state = STATE_BUFFERING;
        } else if (status == MediaStatus.PLAYER_STATE_PLAYING || status == MediaStatus.PLAYER_STATE_PAUSED) {
            state = STATE_READY;
        } else if (client.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
            state = STATE_ENDED;
        } else {
            state = STATE_IDLE;
        }
        long positionMs = client.getApproximateStreamPosition();
        // Play-when-ready is true for every remote state except paused, so buffering and idle both
        // report true.
        return builder.setPlaybackState(currentItem != null ? state : STATE_IDLE)
                .setPlayWhenReady(status != MediaStatus.PLAYER_STATE_PAUSED, PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
                .setContentPositionMs(positionMs)
                .build();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        // Without a client the request is ignored and the state is not changed.
        if (remoteClient != null) {
            if (playWhenReady) {
                remoteClient.play();
            } else {
                remoteClient.pause();
            }
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        // A negative start index is clamped to 0, so -1 picks the first item; an empty list clears
        // the item.
        currentItem = mediaItems.isEmpty() ? null : mediaItems.get(Math.max(startIndex, 0));
        // Without a client or a URI, the item is only stored, and getState reports buffering for
        // it.
        if (remoteClient != null && currentItem != null && currentItem.localConfiguration != null) {
            Uri uri = currentItem.localConfiguration.uri;
            // The URI string is used as both the content id and the content URL, sent as a
            // buffered stream.
            MediaInfo.Builder info = new MediaInfo.Builder(uri.toString()).setContentUrl(uri.toString())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
            if (currentItem.localConfiguration.mimeType != null) {
                info.setContentType(currentItem.localConfiguration.mimeType);
            }
            MediaMetadata metadata = currentItem.mediaMetadata;
            // The title is the only metadata sent, under the movie media type.
            if (metadata.title != null) {
                com.google.android.gms.cast.MediaMetadata castMetadata = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);
                castMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, metadata.title.toString());
                info.setMetadata(castMetadata);
            }
            remoteClient.load(new MediaLoadRequestData.Builder().setMediaInfo(info.build())
                    .setCurrentTime(startPositionMs > 0 ? startPositionMs : 0).setAutoplay(true).build());
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        // Loading happens in handleSetMediaItems, so preparing does nothing.
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        // Negative positions such as TIME_UNSET are skipped; mediaItemIndex is not read, since the
        // playlist holds one item.
        if (remoteClient != null && positionMs >= 0) {
            remoteClient.seek(new MediaSeekOptions.Builder().setPosition(positionMs).build());
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        if (remoteClient != null) {
            // The remote stop leaves currentItem as it was.
            remoteClient.stop();
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        if (remoteClient != null) {
            // Removing the callback stops status updates from invalidating a released player.
            remoteClient.unregisterCallback(remoteCallback);
        }
        controller.release();
        return Futures.immediateVoidFuture();
    }
}
