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
import java.util.regex.Pattern;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Device;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.videoplayer.PlaybackService;

/**
 * One ServiceConnection for several bindings. The mode picks both the behavior and the required
 * type of target: 0 DlnaDialog, 1 AppStateReporter, 2 VideoPlayerFragment, 3 TestingBillingClient,
 * 4 GsonParser, anything else ServiceConnectionManager. A mismatched target fails with
 * ClassCastException inside the callback.
 */
public final class MultiServiceConnection implements ServiceConnection {
    public final int mode;

    public final Object target;

    public MultiServiceConnection(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void handleConnected(ComponentName componentName) {
    }

    private final void handleDisconnected(ComponentName componentName) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (this.mode) {
            case 0:
                DlnaDialog dlnaDialog = (DlnaDialog) this.target;
                // The bind can finish after the dialog has closed; nothing is attached then.
                if (!dlnaDialog.isActive() || dlnaDialog.closed) {
                    return;
                }
                ArrayAdapter arrayAdapter = dlnaDialog.deviceAdapter;
                if (arrayAdapter != null) {
                    dlnaDialog.upnpService = (AndroidUpnpService) service;
                    // The adapter is cleared first, then the listener is registered and devices
                    // already in the registry are replayed, so devices found before this bind also
                    // appear.
                    arrayAdapter.clear();
                    dlnaDialog.upnpService.getRegistry().addListener(dlnaDialog.registryListener);
                    for (Device<?, ?, ?> device : dlnaDialog.upnpService.getRegistry().getDevices()) {
                        dlnaDialog.registryListener.addDevice(device);
                    }
                    dlnaDialog.upnpService.getControlPoint().search();
                    return;
                }
                return;
            case 1:
                AppStateReporter appStateReporter = (AppStateReporter) this.target;
                LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) appStateReporter.pendingMessages;
                linkedBlockingDeque.size();
                appStateReporter.messenger = new Messenger(service);
                ArrayList arrayList = new ArrayList();
                // Messages queued while unbound are moved out in one drainTo call and handed to
                // the launched task.
                linkedBlockingDeque.drainTo(arrayList);
                UserAgentHolder.launch(CommonUtils.scopeOf((ScopeSource) appStateReporter.scopeSource), null, new SuspendTask(appStateReporter, arrayList, null, 7), 3);
                return;
            case 2:
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) this.target;
                // The fragment may be inactive or its player or session torn down before the bind
                // completes.
                if (!videoPlayerFragment.isAdded() || videoPlayerFragment.player == null || videoPlayerFragment.sessionConnection == null) {
                    return;
                }
                PlaybackService playbackService = (PlaybackService) ((LocalBinder) service).serviceRef.get();
                videoPlayerFragment.playbackService = playbackService;
                ExoPlayerEngine playerEngine = videoPlayerFragment.player;
                MediaSessionConnection sessionConnection = videoPlayerFragment.sessionConnection;
                boolean isLive = videoPlayerFragment.playbackInfo.video.isLive;
                boolean hasPlaylist = videoPlayerFragment.hasPlaylist();
                DownloadRequest notificationTitleProvider = new DownloadRequest(1, this);
                playbackService.getClass();
                if (playerEngine == null || sessionConnection == null) {
                    playbackService.shutdown(true);
                    return;
                }
                // The previous adapter is detached from its player before it is replaced, so the
                // old notification stops following playback.
                CastPlaybackAdapter castPlaybackAdapter = playbackService.notificationAdapter;
                if (castPlaybackAdapter != null) {
                    castPlaybackAdapter.setPlayer(null);
                    playbackService.notificationAdapter = null;
                }
                playbackService.sessionConnection = sessionConnection;
                playbackService.titleProviderRef = new WeakReference<>(notificationTitleProvider);
                String string = playbackService.getString(StringResourceIds.background_playback);
                String string2 = playbackService.getString(StringResourceIds.unknown);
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
                // The notification channel is ensured before the adapter that posts to it is
                // created.
                int notificationTitleResId = background_playback != 0 ? background_playback : 0;
                if (notificationTitleResId != 0) {
                    DownloadsHelper.ensureNotificationChannel(playbackService, notificationTitleResId);
                }
                CastPlaybackAdapter castPlaybackAdapter2 = new CastPlaybackAdapter(playbackService, config, playerListener, exo_notification_small_icon, exo_notification_play, exo_notification_pause, exo_notification_stop, exo_notification_rewind, exo_notification_fastforward, exo_notification_previous, exo_notification_next);
                playbackService.notificationAdapter = castPlaybackAdapter2;
                // A released player or a failure reading the session token shuts the service down
                // instead of leaving a half-configured notification.
                try {
                    if (playbackService.sessionConnection == null) {
                        playbackService.shutdown(true);
                        return;
                    }
                    playerEngine.checkThread();
                    if (playerEngine.released) {
                        playbackService.shutdown(true);
                        return;
                    }
                    CastPlaybackAdapter castPlaybackAdapter3 = playbackService.notificationAdapter;
                    MediaSession.Token sessionToken = ((ControllerImpl) playbackService.sessionConnection.session.impl.controller.controllerImpl).compatToken.getToken();
                    // Each setting below invalidates only when its value changes, so unchanged
                    // settings cause no rebuild.
                    if (!Objects.equals(castPlaybackAdapter3.sessionToken, sessionToken)) {
                        castPlaybackAdapter3.sessionToken = sessionToken;
                        castPlaybackAdapter3.invalidate();
                    }
                } catch (Exception e) {
                    Pattern pattern = AppUtils.pattern;
                    playbackService.shutdown(true);
                    return;
                }
                CastPlaybackAdapter castPlaybackAdapter4 = playbackService.notificationAdapter;
                castPlaybackAdapter4.getClass();
                CastPlaybackAdapter castPlaybackAdapter5 = playbackService.notificationAdapter;
                castPlaybackAdapter5.getClass();
                CastPlaybackAdapter castPlaybackAdapter6 = playbackService.notificationAdapter;
                castPlaybackAdapter6.getClass();
                CastPlaybackAdapter castPlaybackAdapter7 = playbackService.notificationAdapter;
                castPlaybackAdapter7.getClass();
                playbackService.notificationAdapter.getClass();
                CastPlaybackAdapter castPlaybackAdapter8 = playbackService.notificationAdapter;
                if (!castPlaybackAdapter8.showControls) {
                    castPlaybackAdapter8.showControls = true;
                    castPlaybackAdapter8.invalidate();
                }
                playbackService.setPlaybackMode(isLive, hasPlaylist);
                CastPlaybackAdapter castPlaybackAdapter9 = playbackService.notificationAdapter;
                int i = DrawableResources.notification_headphones_icon;
                if (castPlaybackAdapter9.smallIconResourceId != i) {
                    castPlaybackAdapter9.smallIconResourceId = i;
                    castPlaybackAdapter9.invalidate();
                }
                CastPlaybackAdapter castPlaybackAdapter10 = playbackService.notificationAdapter;
                if (castPlaybackAdapter10.visibility != 1) {
                    castPlaybackAdapter10.visibility = 1;
                    castPlaybackAdapter10.invalidate();
                }
                CastPlaybackAdapter castPlaybackAdapter11 = playbackService.notificationAdapter;
                if (castPlaybackAdapter11.priority != -1) {
                    castPlaybackAdapter11.priority = -1;
                    castPlaybackAdapter11.invalidate();
                }
                CastPlaybackAdapter castPlaybackAdapter12 = playbackService.notificationAdapter;
                // The player is attached last, so the notification it drives starts with all
                // settings above.
                castPlaybackAdapter12.setPlayer((MediaPlayerApi) playbackService.sessionConnection.session.playerHolder.player);
                return;
            case 3:
                BillingLogger.log("BillingClientTesting", "Billing Override Service connected.");
                TestingBillingClient billingClient = (TestingBillingClient) this.target;
                int code = ErrorCodes.code;
                BillingOverrideService overrideService = null;
                if (service != null) {
                    // A same-process binder yields its local object; otherwise the binder is
                    // wrapped in a proxy with the same descriptor. A null binder leaves
                    // overrideService null.
                    IInterface localInterface = service.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    overrideService = localInterface instanceof BillingOverrideService ? (BillingOverrideService) localInterface : new BillingOverrideProxy(service, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 3);
                }
                billingClient.overrideService = overrideService;
                ((TestingBillingClient) this.target).connectionState = 2;
                BillingConnection billingConnection = (TestingBillingClient) this.target;
                EventRequest successEvent = BillingEvents.of(26);
                Objects.requireNonNull(successEvent, "ApiSuccess should not be null");
                billingConnection.eventListener.onEvent(successEvent);
                return;
            case 4:
                GsonParser connectionManager = (GsonParser) this.target;
                ((FormatLogger) connectionManager.logger).log("LmdServiceConnectionManager.onServiceConnected(%s)", name);
                // Binder handling runs on the manager's executor, not in this callback.
                connectionManager.execute(new BinderRunnable(this, service, 15));
                return;
            default:
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) this.target;
                serviceConnectionManager.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
                // Connection work is posted to the manager's handler rather than run inline.
                serviceConnectionManager.handler().post(new ConnectRunnable(this, service));
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Modes 0 and 2 ignore disconnection.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                AppStateReporter appStateReporter = (AppStateReporter) this.target;
                // The messenger is restored by the next onServiceConnected in mode 1.
                appStateReporter.messenger = null;
                appStateReporter.getClass();
                return;
            case 3:
                int logLevel = BillingLogger.level;
                ((TestingBillingClient) this.target).overrideService = null;
                ((TestingBillingClient) this.target).connectionState = 0;
                return;
            case 2:
                return;
            case 4:
                GsonParser connectionManager = (GsonParser) this.target;
                ((FormatLogger) connectionManager.logger).log("LmdServiceConnectionManager.onServiceDisconnected(%s)", name);
                // Disconnect handling is queued on the same executor as connect handling.
                connectionManager.execute(new DisconnectRunnable(29, this));
                return;
            default:
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) this.target;
                serviceConnectionManager.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                serviceConnectionManager.handler().post(new ConnectionReleaseTask(1, this));
                return;
        }
    }
}
