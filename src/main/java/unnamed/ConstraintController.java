/*
 * Tracks which work specs depend on one constraint and relays that constraint's state to a
 * callback. replaceItems rebuilds the id list and registers or unregisters this controller with a
 * shared BaseStateTracker; the tracker's first listener triggers reading the initial state and
 * starting tracking. notifyCallback then reports the matched ids as satisfied or unsatisfied.
 * Subclasses decide which specs match and what counts as a different state.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConstraintController {
    public final ArrayList matchedIds = new ArrayList();
    public final BaseStateTracker tracker;
    public Object currentState;
    public StateCallback callback;

    public ConstraintController(BaseStateTracker tracker) {
        this.tracker = tracker;
    }

    public final void replaceItems(Iterable workSpecs) {
        this.matchedIds.clear();
        for (WorkSpec spec : (Iterable<WorkSpec>) workSpecs) {
            if (this.matches(spec)) {
                this.matchedIds.add(spec.id);
            }
        }
        // listeners.add returns false when this controller is already registered. Repeat calls
        // therefore skip the nested notify and rely on the final notify, which uses the cached
        // currentState.
        if (this.matchedIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            BaseStateTracker tracker = this.tracker;
            synchronized (tracker.lock) {
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        tracker.state = tracker.readState();
                        AdLogger logger = AdLogger.get();
                        int index = BaseStateTracker.logTag;
                        String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.state);
                        logger.debug();
                        tracker.startTracking();
                    }
                    Object state = this.currentState = tracker.state;
                    this.notifyCallback(this.callback, state);
                }
            }
        }
        this.notifyCallback(this.callback, this.currentState);
    }

    public final void notifyCallback(StateCallback callback, Object state) {
        // Nothing is reported when no ids match or no callback is set. A non-null state for which
        // isDifferentState is false takes the satisfied path; a null or different state reports
        // every matched id as unsatisfied. Example: with ids [a, b] where only a passes
        // isSatisfied, onSatisfied receives [a].
        if (!this.matchedIds.isEmpty() && callback != null) {
            if (state != null && !this.isDifferentState(state)) {
                ArrayList workSpecIds = this.matchedIds;
                ConstraintListener listener = (ConstraintListener) callback;
                synchronized (listener.lock) {
                    ArrayList<String> changedIds = new ArrayList<String>();
                    for (String workSpecId : (ArrayList<String>) workSpecIds) {
                        if (listener.isSatisfied(workSpecId)) {
                            AdLogger l = AdLogger.get();
                            int tag = ConstraintListener.logTag;
                            l.debug();
                            changedIds.add(workSpecId);
                        }
                    }
                    SatisfiedListener listenerImpl = listener.listener;
                    if (listenerImpl != null) {
                        listenerImpl.onSatisfied(changedIds);
                    }
                }
                return;
            }
            ArrayList workSpecIds = this.matchedIds;
            ((ConstraintListener) callback).onUnsatisfied(workSpecIds);
            return;
        }
    }

    public abstract boolean isDifferentState(Object obj);

    public abstract boolean matches(WorkSpec workSpec);
}
