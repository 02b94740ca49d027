/*
 * Keeps a state code of 1, 2 or 3 plus the time it last entered 3, guarded by one lock.
 * setMbsState logs the change if a flag allows it, then asks for 1→2 or 2→1. State 3 is not kept
 * forever: refreshState drops it back to 1 once a flag-set timeout has passed, and both isActive
 * and transitionState run that check first.
 */
package unnamed;

public final class MbsStateController {
    public volatile int state = 1;
    public volatile long lastChangeTime = 0;
    public final Object lock = new Object();
    public final Clock timeSource;
    public final EventReporterBuilder eventLogger;

    public MbsStateController(Clock timeSource, EventReporterBuilder eventLogger) {
        this.timeSource = timeSource;
        this.eventLogger = eventLogger;
    }

    public final void setMbsState(boolean active) {
        if ((Boolean) FlagSettings.instance.values.get(FlagKeys.MBS_STATE_LOGGING_ENABLED)) {
            SessionTrackers event = this.eventLogger.buildEvent();
            event.putParam("action", "mbs_state");
            // The boolean is logged as the string "1" or "0".
            event.putParam("mbs_state", true == active ? "1" : "0");
            event.send();
        }
        // Each move needs the matching start state, so a call that finds the state at 3 changes
        // nothing, for example setMbsState(false) while in 3.
        if (active) {
            transitionState(1, 2);
        } else {
            transitionState(2, 1);
        }
    }

    public final boolean isActive() {
        synchronized (this.lock) {
            refreshState();
            return this.state == 3;
        }
    }

    public final void refreshState() {
        ((DefaultClock) this.timeSource).getClass();
        long now = System.currentTimeMillis();
        synchronized (this.lock) {
            // Example: entered 3 at 1000 with a 500 ms timeout; at now = 1500, 1000 + 500 <= 1500
            // holds and state returns to 1.
            if (this.state == 3 &&
                    this.lastChangeTime + (Long) FlagSettings.instance.values.get(FlagKeys.MBS_STATE_TIMEOUT_MS) <= now) {
                this.state = 1;
            }
        }
    }

    public final void transitionState(int fromState, int toState) {
        // Expiry is checked first, so a state 3 that has timed out is treated as 1 when the start
        // state is compared.
        refreshState();
        Object obj = this.lock;
        ((DefaultClock) this.timeSource).getClass();
        long now = System.currentTimeMillis();
        synchronized (obj) {
            if (this.state == fromState) {
                this.state = toState;
                // The time is stamped only on entering 3, which is the only state the timeout
                // check reads.
                if (this.state == 3) {
                    this.lastChangeTime = now;
                }
            }
        }
    }
}
