/*
 * One BroadcastReceiver implementation serving many unrelated receivers. The type code picks the
 * branch in onReceive, and each branch that acts casts the stored receiver object to the type it
 * expects, so a code paired with the wrong object fails with ClassCastException. Branches filter
 * on the intent's action or on state, then update the receiver directly, hand work to an executor
 * or scheduler, or fan out to other BroadcastReceivers. The ServiceHost constructor uses a code
 * that no case matches, so those instances always take the default branch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ReceiverDispatcher extends BroadcastReceiver {
    public final int type;
    public final Object receiver;

    public ReceiverDispatcher(ServiceHost host) {
        // No case handles 15, so this instance always runs the default branch with the
        // ServiceHost.
        this.type = 15;
        this.receiver = host;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int typeCode = this.type;
        switch (typeCode) {
            case 0:
                ((BroadcastHandler) this.receiver).onBroadcastReceived();
                return;
            case 1:
                // Skipping the sticky broadcast replayed at registration means only changes that
                // arrive after registering update the watcher.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                CapabilityWatcher receiver = (CapabilityWatcher) this.receiver;
                receiver.update(CapabilitySnapshot.fromIntent(context, intent, (OutputAttributes) receiver.attributes, (OutputDevice) receiver.device));
                return;
            case 2:
                // A null intent is ignored.
                if (intent != null) {
                    ((IntentHandler) this.receiver).handle(intent);
                    return;
                }
                return;
            case 3:
                // Only screen-off dismisses the dialog; other actions are ignored.
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((DismissibleDialog) this.receiver).dismiss();
                    return;
                }
                return;
            case 4:
                if (!Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                    return;
                }
                // Only MEDIA_BUTTON intents that carry a KeyEvent extra are forwarded through the
                // session's controller.
                KeyEvent event = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                if (event != null) {
                    ((androidx.media3.session.legacy.a) ((ControllerHolder) ((MediaSessionHost) this.receiver).session.controller).impl).a.dispatchMediaButtonEvent(event);
                }
                return;
            case 5:
                if (intent == null || intent.getAction() == null || !intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    return;
                }
                // After filtering for connectivity changes, the tracker's state is replaced with a
                // fresh read of the network state.
                AdLogger e = AdLogger.get();
                int typeCode2 = NetworkStateTracker.logTag;
                e.debug();
                NetworkStateTracker stateTracker = (NetworkStateTracker) this.receiver;
                stateTracker.setState(stateTracker.readNetworkState());
                return;
            case 6:
                BackgroundReceiverHost receiverHost = (BackgroundReceiverHost) this.receiver;
                // The work is handed to the host's executor as a ReceiverTask rather than done
                // inside onReceive.
                receiverHost.executor.execute(new ReceiverTask(this, context, 9));
                return;
            case 7:
                NotificationController controller = (NotificationController) this.receiver;
                int i = controller.instanceId;
                MediaPlayerControl player = controller.player;
                // Commands apply only while a player is attached, the controller has started, and
                // the intent's INSTANCE_ID matches. A missing extra defaults to the controller's
                // own id and so counts as a match; for example, id 5 with no extra compares 5 ==
                // 5.
                if (player != null && controller.started && intent.getIntExtra("INSTANCE_ID", i) == i) {
                    String action = intent.getAction();
                    if ("androidx.media3.ui.notification.play".equals(action)) {
                        PlaybackActions.play(player);
                        return;
                    }
                    if ("androidx.media3.ui.notification.pause".equals(action)) {
                        PlaybackActions.pause(player);
                        return;
                    }
                    if ("androidx.media3.ui.notification.prev".equals(action)) {
                        // Each seek action first asks the player whether that command id is
                        // available, and does nothing otherwise.
                        if (player.isCommandAvailable(7)) {
                            player.seekToPrevious();
                            return;
                        }
                        return;
                    }
                    if ("androidx.media3.ui.notification.rewind".equals(action)) {
                        if (player.isCommandAvailable(11)) {
                            player.seekBack();
                            return;
                        }
                        return;
                    }
                    if ("androidx.media3.ui.notification.ffwd".equals(action)) {
                        if (player.isCommandAvailable(12)) {
                            player.seekForward();
                            return;
                        }
                        return;
                    }
                    if ("androidx.media3.ui.notification.next".equals(action)) {
                        if (player.isCommandAvailable(9)) {
                            player.seekToNext();
                            return;
                        }
                        return;
                    } else if ("androidx.media3.ui.notification.stop".equals(action)) {
                        // Stop and reset are checked separately, so a player lacking one command
                        // can still run the other.
                        if (player.isCommandAvailable(3)) {
                            player.stop();
                        }
                        if (player.isCommandAvailable(20)) {
                            player.reset();
                            return;
                        }
                        return;
                    } else if ("androidx.media3.ui.notification.dismiss".equals(action)) {
                        // dismiss passes true to stopNotification; an unrecognized action is
                        // ignored.
                        controller.stopNotification(true);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 8:
                ((BroadcastListener) this.receiver).onBroadcast();
                return;
            case 9:
                ReceiverScheduler receiver2 = (ReceiverScheduler) this.receiver;
                // Uses the class-wide executor, not one taken from the receiver, to run a
                // SchedulerTask for it.
                ReceiverScheduler.executor.execute(new SchedulerTask(receiver2, 2));
                return;
            case 10:
                ReceiverCallback receiver3 = (ReceiverCallback) this.receiver;
                receiver3.onReceived();
                return;
            case 11:
                StateReceiver receiver4 = (StateReceiver) this.receiver;
                receiver4.onStateChanged(3);
                return;
            case 12:
                LocalReceiverRegistry receiver5 = (LocalReceiverRegistry) this.receiver;
                // Under the registry's lock, receivers whose filter lists the action are gathered
                // first. Each is then called with the same context and intent, in map iteration
                // order.
                synchronized (receiver5) {
                    ArrayList arrayList = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) receiver5.receivers.entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((BroadcastReceiver) arrayList.get(i2)).onReceive(context, intent);
                    }
                }
                return;
            case 13:
                // Same sticky-broadcast skip as the watcher branch, here feeding a
                // CapabilityMonitor.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                CapabilityMonitor monitor = (CapabilityMonitor) this.receiver;
                monitor.update(CapabilityState.fromIntent(context, intent, monitor.attributes, monitor.device));
                return;
            case 14:
                // userPresent becomes true on USER_PRESENT and false on SCREEN_OFF; other actions
                // leave it unchanged.
                ScreenStateTracker screenTracker = (ScreenStateTracker) this.receiver;
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    screenTracker.userPresent = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    screenTracker.userPresent = false;
                    return;
                } else {
                    return;
                }
            default:
                ServiceHost serviceHost = (ServiceHost) this.receiver;
                // A null intent or a null action is logged as a warning and otherwise ignored;
                // checkInitialized runs before each use of the logger or scheduler.
                if (intent == null) {
                    ServiceLogger logger = serviceHost.logger;
                    ServiceHost.checkInitialized(logger);
                    logger.warning.log("App receiver called with null intent");
                } else {
                    String action2 = intent.getAction();
                    if (action2 == null) {
                        ServiceLogger logger2 = serviceHost.logger;
                        ServiceHost.checkInitialized(logger2);
                        logger2.warning.log("App receiver called with null action");
                    } else {
                        // The hash comparisons narrow the action before equals confirms it.
                        // BATCHES_AVAILABLE posts a ServiceTask for this receiver, and
                        // TRIGGERS_AVAILABLE posts one for the host only when its flag is enabled.
                        // Any other action, including a hash match with different text, logs an
                        // unknown-action warning.
                        int hashCode = action2.hashCode();
                        if (hashCode != -1928239649) {
                            if (hashCode == 1279883384 && action2.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                                ServiceLogger logger3 = serviceHost.logger;
                                ServiceHost.checkInitialized(logger3);
                                logger3.verbose.log("[sgtm] App Receiver notified batches are available");
                                ServiceScheduler scheduler = serviceHost.scheduler;
                                ServiceHost.checkInitialized(scheduler);
                                scheduler.post(new ServiceTask(17, this));
                                return;
                            }
                        } else if (action2.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            // Flags are loaded before the config is queried; with the flag off,
                            // the triggers action is dropped without logging.
                            FeatureFlags.ensureLoaded();
                            if (serviceHost.config.isEnabled(null, FeatureKeys.TRIGGER_NOTIFICATIONS)) {
                                ServiceLogger logger4 = serviceHost.logger;
                                ServiceHost.checkInitialized(logger4);
                                logger4.verbose.log("App receiver notified triggers are available");
                                ServiceScheduler scheduler2 = serviceHost.scheduler;
                                ServiceHost.checkInitialized(scheduler2);
                                scheduler2.post(new ServiceTask(18, serviceHost));
                                return;
                            }
                            return;
                        }
                        ServiceLogger logger5 = serviceHost.logger;
                        ServiceHost.checkInitialized(logger5);
                        logger5.warning.log("App receiver called with unknown action");
                    }
                }
                break;
        }
    }

    /**
     * Codes 0 to 14 pick a case in onReceive. Any other code requires receiver to be a
     * ServiceHost, since the default branch casts it to one.
     */
    public ReceiverDispatcher(int typeId, Object receiver) {
        this.type = typeId;
        this.receiver = receiver;
    }
}
