/*
 * Runs one of two deferred jobs chosen by taskId. Id 13 makes one viewability pass: the
 * ViewabilityStore collects the current state, each hidden session gets its own JSON state and
 * task, and the roots of shown tracked views are walked in ascending Z order into one state for
 * all visible sessions. The results are queued as session tasks, the store is emptied, and
 * TreeWalkNotifier is told the walk is done. Id 14 posts ViewabilityManager's process runnable at
 * once and its repeat runnable 200 ms later.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.util.Collections;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * library-copy kinds of DeferredTask, moved out of the build; nothing in the program constructs
 * them. Id 13 is the ad SDK's viewability tree walk, id 14 schedules it.
 */
public final class DeferredTaskLibraryKinds implements Runnable {
    /**
     * Selects the branch in run(). Only 13 and 14 do anything; any other value makes run() a
     * no-op. The field is public and mutable, so it has to be set before the task runs.
     */
    public int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 13:
                // All state this pass reads or resets hangs off the single
                // ViewabilityManager.instance: its listeners, trackers, events and store.
                ViewabilityManager manager2 = ViewabilityManager.instance;
                manager2.getClass();
                ArrayList arrayList = manager2.listeners;
                SessionTrackers adSessionTrackers = manager2.trackers;
                SessionEvents sessionEvents2 = manager2.events;
                ViewabilityStore viewabilityStore = manager2.store;
                manager2.pendingViews.clear();
                Iterator it = Collections.unmodifiableCollection(ViewabilitySessions.instance.trackedViews).iterator();
                while (it.hasNext()) {
                    TrackedView trackedView = (TrackedView) it.next();
                }
                // Start time of the pass; the elapsed time taken near the end is measured from
                // here, so it covers collecting, walking and queuing.
                manager2.processStartNanos = System.nanoTime();
                // collect() fills the maps and sets read just below: not-visible reasons and views
                // keyed by session id, plus the visible and hidden id sets.
                viewabilityStore.collect();
                HashMap adSessionStatePerAdSessionId = viewabilityStore.notVisibleReasons;
                HashMap hashMap = viewabilityStore.sessionViews;
                HashSet hashSet = viewabilityStore.visibleSessionIds;
                HashSet hashSet2 = viewabilityStore.hiddenSessionIds;
                // One timestamp is shared by every task queued in this pass, so its hidden and
                // visible reports carry the same time.
                long nanoTime = System.nanoTime();
                AdSessionContext adSessionContextProvider = (AdSessionContext) adSessionTrackers.contextSource;
                if (hashSet2.size() > 0) {
                    Iterator it2 = hashSet2.iterator();
                    while (it2.hasNext()) {
                        String adSessionId = (String) it2.next();
                        JSONObject creativeData = adSessionContextProvider.buildState(null);
                        View view = (View) hashMap.get(adSessionId);
                        StructureProvider adSessionAdapter = (StructureProvider) adSessionTrackers.structureSource;
                        String adSessionStateDetails = (String) adSessionStatePerAdSessionId.get(adSessionId);
                        // Only a session with a recorded not-visible reason gets a child state
                        // describing its view, tagged with its id and that reason. Without a
                        // reason the task still gets the state from buildState(null), with no
                        // child added.
                        if (adSessionStateDetails != null) {
                            JSONObject adSessionState = adSessionAdapter.describe(view);
                            // A JSONException is ignored, so a failed put just leaves that key out
                            // of the child state.
                            try {
                                adSessionState.put("adSessionId", adSessionId);
                            } catch (JSONException e2) {
                            }
                            try {
                                adSessionState.put("notVisibleReason", adSessionStateDetails);
                            } catch (JSONException e3) {
                            }
                            JsonUtils.appendChild(creativeData, adSessionState);
                        }
                        JsonUtils.finalizeState(creativeData);
                        HashSet adSessionIds = new HashSet();
                        adSessionIds.add(adSessionId);
                        // Kind 0 is used for the per-session reports built from the hidden set;
                        // the visible report below passes 1.
                        VisibleSessionTask visibleSessionTask2 = new VisibleSessionTask(sessionEvents2, adSessionIds, creativeData, nanoTime, 0);
                        ServiceHolder serviceHolder = (ServiceHolder) sessionEvents2.taskQueue;
                        visibleSessionTask2.queue = serviceHolder;
                        ArrayDeque sessionTasks = (ArrayDeque) serviceHolder.pendingTasks;
                        sessionTasks.add(visibleSessionTask2);
                        // All three enqueue sites share this rule. The task goes to the tail of
                        // pendingTasks, and the head is polled and started on the holder's
                        // executor only when no currentTask is set; otherwise the new task waits
                        // in the deque.
                        if (((SessionTask) serviceHolder.currentTask) == null) {
                            SessionTask nextTrackedEvent = (SessionTask) sessionTasks.poll();
                            serviceHolder.currentTask = nextTrackedEvent;
                            if (nextTrackedEvent != null) {
                                nextTrackedEvent.executeOnExecutor((ThreadPoolExecutor) serviceHolder.executor);
                            }
                        }
                    }
                }
                // With at least one visible session, one hierarchy state covering all of them is
                // built. With none, a HiddenSessionTask is queued instead, even if per-session
                // tasks were already queued above.
                if (hashSet.size() > 0) {
                    JSONObject hierarchyData3 = adSessionContextProvider.buildState(null);
                    adSessionContextProvider.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    ViewabilitySessions viewabilitySessions = ViewabilitySessions.instance;
                    if (viewabilitySessions != null) {
                        Collection trackedViews = Collections.unmodifiableCollection(viewabilitySessions.trackedViews);
                        int trackedViewCount = trackedViews.size();
                        // Views are keyed by identity, so a root shared by several tracked views
                        // is walked only once. The expected size is twice the tracked count plus
                        // three; for example, 4 tracked views give 11.
                        IdentityHashMap identityHashMap = new IdentityHashMap((trackedViewCount * 2) + 3);
                        Iterator it3 = trackedViews.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            TrackedView trackedView2 = (TrackedView) it3.next();
                            View view2 = (View) trackedView2.viewRef.get();
                            // A view counts only if its weak reference still holds it and it is
                            // attached and shown.
                            if (view2 != null && view2.isAttachedToWindow() && view2.isShown()) {
                                View c7 = view2;
                                // Skip views with any fully transparent ancestor; otherwise add the root ordered by Z
                                while (true) {
                                    if (c7 == null) {
                                        // Reaching a null parent means no ancestor had alpha 0.
                                        // The root is then added unless the identity map already
                                        // holds it.
                                        View peek = view2.getRootView();
                                        if (peek != null && !identityHashMap.containsKey(peek)) {
                                            identityHashMap.put(peek, peek);
                                            float space = peek.getZ();
                                            int i = arrayList2.size();
                                            // This is an insertion sort by Z. Stepping back past
                                            // entries with a strictly greater Z keeps the list
                                            // ascending and places equal Z values after earlier
                                            // ones. Example: with [0, 2, 5] and a new root at Z 2,
                                            // i goes 3, then 2 (5 > 2), then stops (2 is not > 2),
                                            // giving [0, 2, new 2, 5].
                                            while (i > 0) {
                                                int i2 = i - 1;
                                                if (!(((View) arrayList2.get(i2)).getZ() > space)) {
                                                    break;
                                                }
                                                i = i2;
                                            }
                                            arrayList2.add(i, peek);
                                        }
                                        break;
                                    } else if (c7.getAlpha() == 0.0f) {
                                        break;
                                    } else {
                                        ViewParent parent = c7.getParent();
                                        c7 = parent instanceof View ? (View) parent : null;
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // Roots are walked lowest Z first into the one shared hierarchy state, with
                    // the context provider's childStructure describing each view.
                    int viewCount = arrayList2.size();
                    for (int j = 0; j < viewCount; j++) {
                        manager2.walkView((View) arrayList2.get(j), (StructureProvider) adSessionContextProvider.childStructure, hierarchyData3, false);
                    }
                    JsonUtils.finalizeState(hierarchyData3);
                    // The whole visible id set goes into this single kind 1 task.
                    VisibleSessionTask visibleSessionTask = new VisibleSessionTask(sessionEvents2, hashSet, hierarchyData3, nanoTime, 1);
                    ServiceHolder serviceHolder2 = (ServiceHolder) sessionEvents2.taskQueue;
                    visibleSessionTask.queue = serviceHolder2;
                    ArrayDeque sessionTasks2 = (ArrayDeque) serviceHolder2.pendingTasks;
                    sessionTasks2.add(visibleSessionTask);
                    if (((SessionTask) serviceHolder2.currentTask) == null) {
                        SessionTask nextTrackedEvent2 = (SessionTask) sessionTasks2.poll();
                        serviceHolder2.currentTask = nextTrackedEvent2;
                        if (nextTrackedEvent2 != null) {
                            nextTrackedEvent2.executeOnExecutor((ThreadPoolExecutor) serviceHolder2.executor);
                        }
                    }
                } else {
                    HiddenSessionTask hiddenSessionTask = new HiddenSessionTask(sessionEvents2);
                    ServiceHolder serviceHolder3 = (ServiceHolder) sessionEvents2.taskQueue;
                    hiddenSessionTask.queue = serviceHolder3;
                    ArrayDeque sessionTasks3 = (ArrayDeque) serviceHolder3.pendingTasks;
                    sessionTasks3.add(hiddenSessionTask);
                    if (((SessionTask) serviceHolder3.currentTask) == null) {
                        SessionTask nextTrackedEvent3 = (SessionTask) sessionTasks3.poll();
                        serviceHolder3.currentTask = nextTrackedEvent3;
                        if (nextTrackedEvent3 != null) {
                            nextTrackedEvent3.executeOnExecutor((ThreadPoolExecutor) serviceHolder3.executor);
                        }
                    }
                }
                // After queuing, every collection the store filled is emptied and prepared is
                // reset, so the next collect() starts from nothing.
                viewabilityStore.trackedViewIds.clear();
                viewabilityStore.viewOwners.clear();
                hashMap.clear();
                viewabilityStore.rootSessionIds.clear();
                hashSet.clear();
                hashSet2.clear();
                adSessionStatePerAdSessionId.clear();
                viewabilityStore.prepared = false;
                viewabilityStore.friendlyViews.clear();
                long time = System.nanoTime() - manager2.processStartNanos;
                if (arrayList.size() > 0) {
                    Iterator it4 = arrayList.iterator();
                    if (it4.hasNext()) {
                        if (it4.next() == null) {
                            TimeUnit.NANOSECONDS.toMillis(time);
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                TreeWalkNotifier.instance.notifyComplete();
                break;
            case 14:
                // Scheduling job; it does nothing while ViewabilityManager.handler is null.
                Handler handler = ViewabilityManager.handler;
                if (handler != null) {
                    handler.post(ViewabilityManager.processRunnable);
                    // The repeat runnable is posted 200 ms after the undelayed processing run on
                    // the same handler, so processing runs first.
                    ViewabilityManager.handler.postDelayed(ViewabilityManager.repeatRunnable, 200);
                    break;
                } else {
                    break;
                }
        }
    }
}
