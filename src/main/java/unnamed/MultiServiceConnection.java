/*
 * Connects UI components to bound services, with the mode choosing the branch in both callbacks.
 * In mode 0 a UPnP service is handed to a DLNA device dialog, which fills its device list from the
 * registry and starts a network search. In mode 2 a playback service is handed to a video player
 * fragment, and the service gets a new media notification manager tied to the fragment's player
 * and session. Disconnection does nothing in either mode, and any other mode passes through both
 * switches without effect here.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.session.MediaSession;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.widget.ArrayAdapter;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Device;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.videoplayer.PlaybackService;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;
import androidx.media3.ui.PlayerNotificationManager;

/**
 * One ServiceConnection for several bindings. The mode picks both the behavior and the required
 * type of target: 0 DlnaDialog, 2 VideoPlayerFragment (the library-copy modes 1, 3, 4 and the
 * rest are in MultiServiceConnectionLibraryKinds). A mismatched target fails with
 * ClassCastException inside the callback.
 */
public final class MultiServiceConnection implements ServiceConnection {
    public final int mode;

    /**
     * Cast to the type the mode expects each time a callback runs, and held strongly for as long
     * as this connection object lives.
     */
    public final Object target;

    // Holds the listener strongly while this connection is bound; the service keeps only a weak reference.
    private DownloadRequest notificationTitleProvider;

    public MultiServiceConnection(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void handleConnected(ComponentName componentName) {
    }

    private final void handleDisconnected(ComponentName componentName) {
    }

    /**
     * Each branch first checks that its target is still usable, so a callback that arrives after
     * the UI has gone leaves every field untouched.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (this.mode) {
            case 0:
                DlnaDialog dlnaDialog = (DlnaDialog) this.target;
                // A dialog that is detached or being removed gets no service, so no registry
                // listener is attached to it.
                if (!dlnaDialog.isAdded() || dlnaDialog.isRemoving()) {
                    return;
                }
                ArrayAdapter arrayAdapter = dlnaDialog.deviceAdapter;
                // With no adapter to fill, the binding is ignored and upnpService stays unset.
                if (arrayAdapter != null) {
                    dlnaDialog.upnpService = (AndroidUpnpService) service;
                    // The list is cleared and the listener registered before the devices already
                    // in the registry are replayed, so known devices and devices found later reach
                    // the list through the same listener.
                    arrayAdapter.clear();
                    dlnaDialog.upnpService.getRegistry().addListener(dlnaDialog.registryListener);
                    for (Device<?, ?, ?> device : dlnaDialog.upnpService.getRegistry().getDevices()) {
                        dlnaDialog.registryListener.onDeviceAdded(device);
                    }
                    // Search responses come back through the registry, which passes them to
                    // registryListener.
                    dlnaDialog.upnpService.getControlPoint().search();
                    return;
                }
                return;
            case 2:
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) this.target;
                // Without an attached fragment, a player and a session there is nothing to
                // publish, so the service is not touched.
                if (!videoPlayerFragment.isAdded() || videoPlayerFragment.player == null || videoPlayerFragment.mediaSession == null) {
                    return;
                }
                // The service comes from the LocalBinder's weak reference, so this branch needs a
                // binder of that type.
                PlaybackService playbackService = (PlaybackService) ((LocalBinder) service).serviceRef.get();
                videoPlayerFragment.playbackService = playbackService;
                Player playerEngine = videoPlayerFragment.player;
                androidx.media3.session.MediaSession sessionConnection = videoPlayerFragment.mediaSession;
                boolean isLive = videoPlayerFragment.playerViewModel.playerData.isLive;
                boolean hasPlaylist = videoPlayerFragment.hasPlaylist();
                DownloadRequest notificationTitleProvider = new DownloadRequest(1, this);
                playbackService.getClass();
                if (playerEngine == null || sessionConnection == null) {
                    playbackService.stopPlayback(true);
                    return;
                }
                // A manager left from an earlier binding is detached from its player and dropped
                // before a new one is built for the same notification id.
                PlayerNotificationManager castPlaybackAdapter = playbackService.playerNotification;
                if (castPlaybackAdapter != null) {
                    castPlaybackAdapter.setPlayer(null);
                    playbackService.playerNotification = null;
                }
                playbackService.playerSession = sessionConnection;
                this.notificationTitleProvider = notificationTitleProvider;
                playbackService.listenerRef = new WeakReference<>(notificationTitleProvider);
                String string = playbackService.getString(StringResourceIds.background_playback);
                String string2 = playbackService.getString(StringResourceIds.unknown);
                // Tapping the notification opens MainActivity through this PendingIntent; its
                // request code 912 matches the notification id given to the builder.
                Intent intent = new Intent(playbackService, MainActivity.class);
                intent.addFlags(603979776);
                PendingIntent activity = PendingIntent.getActivity(playbackService, 912, intent, AppUtils.pendingIntentFlags());
                int background_playback = StringResourceIds.background_playback;
                NotificationDescription config = new NotificationDescription(playbackService, string2, activity, string, 6);
                PlayerNotificationListener playerListener = new PlayerNotificationListener(playbackService, playerEngine);
                int exo_notification_small_icon = PlayerDrawables.exo_notification_small_icon;
                int exo_notification_play = PlayerDrawables.exo_notification_play;
                int exo_notification_pause = PlayerDrawables.exo_notification_pause;
                int exo_notification_stop = PlayerDrawables.exo_notification_stop;
                int exo_notification_rewind = PlayerDrawables.exo_notification_rewind;
                int exo_notification_fastforward = PlayerDrawables.exo_notification_fastforward;
                int exo_notification_previous = PlayerDrawables.exo_notification_previous;
                int exo_notification_next = PlayerDrawables.exo_notification_next;
                // This gives background_playback either way, e.g. id 0 gives 0 and skips channel
                // creation, while any nonzero id is kept unchanged and its channel is ensured.
                int notificationTitleResId = background_playback != 0 ? background_playback : 0;
                if (notificationTitleResId != 0) {
                    DownloadsHelper.ensureNotificationChannel(playbackService, notificationTitleResId);
                }
                // Notification id 912 on channel "Channel_01", with the description adapter, the
                // listener and the action icons read above.
                PlayerNotificationManager castPlaybackAdapter2 = new PlayerNotificationManager.Builder(playbackService, 912, "Channel_01").setMediaDescriptionAdapter(config).setNotificationListener(playerListener).setSmallIconResourceId(exo_notification_small_icon).setPlayActionIconResourceId(exo_notification_play).setPauseActionIconResourceId(exo_notification_pause).setStopActionIconResourceId(exo_notification_stop).setRewindActionIconResourceId(exo_notification_rewind).setFastForwardActionIconResourceId(exo_notification_fastforward).setPreviousActionIconResourceId(exo_notification_previous).setNextActionIconResourceId(exo_notification_next).build();
                playbackService.playerNotification = castPlaybackAdapter2;
                // Any exception while linking the session token stops playback rather than leaving
                // a half-configured notification.
                try {
                    if (playbackService.playerSession == null) {
                        playbackService.stopPlayback(true);
                        return;
                    }
                    // checkState throws unless this callback runs on the player's application
                    // looper; the catch below then stops playback.
                    Assertions.checkState(playerEngine.getApplicationLooper() == Looper.myLooper());
                    // Playback stops if the fragment's player is no longer the one captured at the
                    // start of this branch.
                    if (videoPlayerFragment.player != playerEngine) {
                        playbackService.stopPlayback(true);
                        return;
                    }
                    PlayerNotificationManager castPlaybackAdapter3 = playbackService.playerNotification;
                    // A null platform token leaves the manager without a session token, but the
                    // rest of the setup still runs.
                    MediaSession.Token sessionToken = playbackService.playerSession.getPlatformToken();
                    if (sessionToken != null) {
                        castPlaybackAdapter3.setMediaSessionToken(sessionToken);
                        castPlaybackAdapter3.invalidate();
                    }
                } catch (Exception e) {
                    playbackService.stopPlayback(true);
                    return;
                }
                PlayerNotificationManager castPlaybackAdapter4 = playbackService.playerNotification;
                castPlaybackAdapter4.getClass();
                PlayerNotificationManager castPlaybackAdapter5 = playbackService.playerNotification;
                castPlaybackAdapter5.getClass();
                PlayerNotificationManager castPlaybackAdapter6 = playbackService.playerNotification;
                castPlaybackAdapter6.getClass();
                PlayerNotificationManager castPlaybackAdapter7 = playbackService.playerNotification;
                castPlaybackAdapter7.getClass();
                playbackService.playerNotification.getClass();
                PlayerNotificationManager castPlaybackAdapter8 = playbackService.playerNotification;
                if (castPlaybackAdapter8 != null) {
                    // Each setter below is followed by invalidate so that a notification already
                    // posted is rebuilt with the change.
                    castPlaybackAdapter8.setUsePlayPauseActions(true);
                    castPlaybackAdapter8.invalidate();
                }
                // Live and playlist state were read from the fragment before the service was
                // changed.
                playbackService.setPlaybackFlags(isLive, hasPlaylist);
                PlayerNotificationManager castPlaybackAdapter9 = playbackService.playerNotification;
                int i = DrawableResources.notification_headphones_icon;
                // A zero resource id keeps the small icon that was set in the builder.
                if (i != 0) {
                    castPlaybackAdapter9.setSmallIcon(i);
                    castPlaybackAdapter9.invalidate();
                }
                PlayerNotificationManager castPlaybackAdapter10 = playbackService.playerNotification;
                if (castPlaybackAdapter10 != null) {
                    castPlaybackAdapter10.setVisibility(1);
                    castPlaybackAdapter10.invalidate();
                }
                PlayerNotificationManager castPlaybackAdapter11 = playbackService.playerNotification;
                if (castPlaybackAdapter11 != null) {
                    castPlaybackAdapter11.setPriority(-1);
                    castPlaybackAdapter11.invalidate();
                }
                PlayerNotificationManager castPlaybackAdapter12 = playbackService.playerNotification;
                // Attaching the session's player comes last, so the first notification the manager
                // posts already has its icons, visibility and priority.
                castPlaybackAdapter12.setPlayer(playbackService.playerSession.getPlayer());
                return;
        }
    }

    /**
     * Neither mode reacts to an unexpected disconnect, so the dialog and the fragment keep their
     * service references.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (this.mode) {
            case 0:
                return;
            case 2:
                return;
        }
    }
}
