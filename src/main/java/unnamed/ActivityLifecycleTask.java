/*
 * Applies one activity lifecycle event to a SessionTracker. The event type picks the path: type 0
 * handles a resume and every other type handles a pause. A pause logs its timestamp, posts a
 * PendingTrigger to run 2000 ms later on the tracker's handler and stores it in
 * trackers.pendingTrigger. A later resume removes that trigger, so the pending work only runs if
 * no resume arrives within the delay. A resume also decides whether to restart the session timer,
 * clears the resume flag and backgrounded mark, may retry trigger URI registration, and refreshes
 * the viewability timestamp.
 */
package unnamed;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    public final int eventType;
    public final long timestamp;
    public final SessionTracker tracker;

    /**
     * Both switch branches store the same timestamp and owner, so the type only matters later in
     * run(). A null owner throws from requireNonNull, after eventType and timestamp have been
     * assigned.
     */
    public ActivityLifecycleTask(SessionTracker owner, long timestamp, int type) {
        this.eventType = type;

        switch (type) {
            case 1:
                this.timestamp = timestamp;
                Objects.requireNonNull(owner);
                this.tracker = owner;
                break;
            default:
                this.timestamp = timestamp;
                Objects.requireNonNull(owner);
                this.tracker = owner;
                break;
        }
    }

    @Override
    public final void run() {
        // Only 0 selects the resume path; type 1 and any other value run the pause path under
        // default.
        switch (eventType) {
            case 0: {
                // ---- onActivityResumed ----
                SessionTracker sessionTracker = tracker;
                TrackerState timers = sessionTracker.state;
                sessionTracker.clearPending();
                sessionTracker.ensureInitialized();

                ServiceHost host = (ServiceHost) sessionTracker.owner;
                DiagnosticLogger logger = host.logger;
                ServiceHost.initLogger(logger);
                logger.log.record(timestamp, "Activity resumed, time");

                FeatureConfig config = host.config;
                boolean isForeground;
                // With FOREGROUND_SESSION_RESUME enabled, a resume counts as foreground when the
                // config reports foreground or the tracker was marked backgrounded. Otherwise the
                // session's resumeFlag decides when the config is not in the foreground.
                if (config.isFeatureEnabled(null, FeatureFlags.FOREGROUND_SESSION_RESUME)) {
                    isForeground = config.isForeground() || sessionTracker.backgrounded;
                } else {
                    if (config.isForeground()) {
                        isForeground = true;
                    } else {
                        SessionState resumeSession = host.session;
                        ServiceHost.requireSession(resumeSession);
                        isForeground = resumeSession.resumeFlag.get();
                    }
                }

                // A foreground resume restarts timing: the timer is reset and startTime and
                // lastTime both take the event timestamp, so elapsed time is measured from this
                // resume.
                if (isForeground) {
                    ((SessionTracker) timers.tracker).clearPending();
                    ((SessionTimer) timers.timer).reset();
                    timers.startTime = timestamp;
                    timers.lastTime = timestamp;
                }

                SessionTrackers trackers = sessionTracker.trackers;
                SessionTracker trackerOwner = (SessionTracker) trackers.tracker;
                trackerOwner.clearPending();
                ServiceHost trackerHost = (ServiceHost) trackerOwner.owner;

                PendingTrigger pendingTrigger = (PendingTrigger) trackers.pendingTrigger;
                // This is the trigger posted by an earlier pause; removing it here cancels it if
                // its 2000 ms delay has not yet passed.
                if (pendingTrigger != null) {
                    trackerOwner.handler.removeCallbacks(pendingTrigger);
                }

                SessionState session = trackerHost.session;
                TriggerRegistry triggers = trackerHost.triggers;
                ServiceHost.requireSession(session);
                // The flag is cleared only after it may have been read at the foreground check
                // above, so that check still sees the value set before this resume.
                session.resumeFlag.set(false);

                trackerOwner.clearPending();
                trackerOwner.backgrounded = false;

                if (trackerHost.config.isFeatureEnabled(null, FeatureFlags.TRIGGER_URI_RETRY)) {
                    ServiceHost.requireTriggers(triggers);
                    // Registration is retried only when the TRIGGER_URI_RETRY flag is on and a
                    // registration is still pending.
                    if (triggers.registrationPending) {
                        DiagnosticLogger trackerLogger = trackerHost.logger;
                        ServiceHost.initLogger(trackerLogger);
                        trackerLogger.log.message("Retrying trigger URI registration in foreground");
                        ServiceHost.requireTriggers(triggers);
                        triggers.retryRegistration();
                    }
                }

                ViewabilityAgent viewability = sessionTracker.viewability;
                SessionTracker viewabilityTracker = (SessionTracker) viewability.tracker;
                viewabilityTracker.clearPending();
                ServiceHost viewabilityHost = (ServiceHost) viewabilityTracker.owner;
                // The viewability timestamp uses the wall clock rather than the event timestamp.
                if (viewabilityHost.isActive()) {
                    viewability.updateTimestamp(System.currentTimeMillis());
                }
                return;
            }

            default: {
                // ---- onActivityPaused ----
                SessionTracker sessionTracker = tracker;
                sessionTracker.clearPending();
                sessionTracker.ensureInitialized();
                ServiceHost host = (ServiceHost) sessionTracker.owner;
                DiagnosticLogger logger = host.logger;
                ServiceHost.initLogger(logger);
                logger.log.record(timestamp, "Activity paused, time");

                SessionTrackers trackers = sessionTracker.trackers;
                SessionTracker trackerOwner = (SessionTracker) trackers.tracker;
                long currentTimeMillis = System.currentTimeMillis();
                // The trigger receives both the current wall-clock time and the event timestamp.
                PendingTrigger pendingTrigger = new PendingTrigger(trackers, currentTimeMillis, timestamp);
                // The trigger is stored before it is posted, so a following resume can find it and
                // remove it from the handler.
                trackers.pendingTrigger = pendingTrigger;
                trackerOwner.handler.postDelayed(pendingTrigger, 2000L);

                // When the config reports foreground at pause time, the session timer is reset as
                // well.
                if (host.config.isForeground()) {
                    ((SessionTimer) sessionTracker.state.timer).reset();
                }
                return;
            }
        }
    }
}
