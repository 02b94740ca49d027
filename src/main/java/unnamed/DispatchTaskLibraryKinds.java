/*
 * Performs one small job per run, chosen by type. Each case casts target and argument to the types
 * it needs, so a task built with a mismatched pair fails with a ClassCastException only when it
 * runs. Types 5 and 6 delegate to private helpers, and the other handled types do their work
 * inline and return. Types 1, 15 to 20, 22 and any value above 24 match no case and do nothing.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import androidx.media3.common.util.ConditionVariable;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;
import io.appmetrica.analytics.impl.Eb;
import io.appmetrica.analytics.impl.L0;
import io.appmetrica.analytics.impl.V;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import com.bumptech.glide.RequestManager;

// library-copy kinds of DispatchTask, moved out of the build; nothing in the program constructs them.

/**
 * Kinds of DispatchTask that serve copied library internals (release guards, state reducers, back-
 * press observers, component providers, heartbeat flags, thread priorities, the date picker,
 * player events and analytics, DRM and playlist loaders, fragment effects, the player's playlist
 * updates and job services), kept aside out of the build.
 */
public final class DispatchTaskLibraryKinds implements Runnable {

    /**
     * Selects the switch case in run(); a value with no matching case makes run() return without
     * any effect.
     */
    public final int type;

    public final Object target;
    public final Object argument;

    /**
     * Stores target and argument unchecked; which types they must have depends on type.
     */
    public DispatchTaskLibraryKinds(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Publishes a provider value to a holder exactly once. Under the holder's lock it takes and
     * clears the waiting callback and stores the value; the callback is then notified with that
     * value.
     */
    private final void deliverProvider() {
        ProviderHolder holder = (ProviderHolder) target;
        ProviderValue value = (ProviderValue) argument;

        // A holder whose provider already differs from the UNSET sentinel rejects a second value
        // with IllegalStateException.
        if (holder.provider != ProviderHolder.UNSET) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        ProviderCallback callback;
        synchronized (holder) {
            callback = holder.callback;
            holder.callback = null;

            holder.provider = value;
        }

        // Called after the lock is released, so the callback runs without holding the holder's
        // monitor.
        callback.onProvided(value);
    }

    /**
     * While callback.items is null, the value itself waits in pending. Once items exists, the
     * result of value.get() is appended instead. Both paths run under the callback's lock.
     */
    private final void addItem() {
        NetworkCallback callback = (NetworkCallback) target;
        ProviderValue value = (ProviderValue) argument;
        synchronized (callback) {
            if (callback.items == null) {
                callback.pending.add(value);
            } else {
                callback.items.add(value.get());
            }
        }
    }

    /**
     * Builds a type-13 task from the pending list and the request; the controller is not kept.
     */
    public DispatchTaskLibraryKinds(ArrayList pendingViews, FragmentOperation request, EffectsController controller) {
        this(pendingViews, request, 13);
    }

    @Override
    public final void run() {
        int type = this.type;
        switch (type) {
            case 0: {
                {
                    // The runnable runs first, and the finally block releases the guard even if it
                    // throws. getClass() makes a null guard fail before the runnable runs.
                    ReleaseGuard guard = (ReleaseGuard) target;
                    Runnable runnable = (Runnable) argument;
                    guard.getClass();
                    try {
                        runnable.run();
                    } finally {
                        guard.release();
                    }
                }
                return;
            }
            case 2: {
                {
                    TypedHolder holder = (TypedHolder) target;
                    // Waits until the current owner of the lock has left it
                    synchronized ((LockHandle) argument) {
                    }

                    // After the wait, reports an error through the player session's analytics
                    // collector, keyed by the collector's current period.
                    PlayerWrapper player = (PlayerWrapper) holder.secondary;
                    String tag = ByteConstants.TAG;
                    AnalyticsCollector collector = player.session.analyticsCollector;
                    collector.dispatchError(collector.resolveKey((PeriodId) collector.periodTracker.currentPeriod), 1013, new ErrorPayload(4));
                }
                return;
            }
            case 3: {
                {
                    // holder.state always takes the reducer's output. A StateUpdate carrying that
                    // state is posted only while the thread of the layout handler's looper is
                    // still alive.
                    StateHolder holder = (StateHolder) target;
                    StateReducer reducer = (StateReducer) argument;
                    Object state = holder.state;
                    state = reducer.reduce(state);
                    holder.state = state;
                    StateUpdate update = new StateUpdate(holder, state, 1);
                    LayoutConfig layout = (LayoutConfig) holder.layout;
                    if (layout.handler.getLooper().getThread().isAlive()) {
                        layout.post(update);
                    }
                }
                return;
            }
            case 4: {
                {
                    LifecycleHost host = (LifecycleHost) target;
                    androidx.activity.OnBackPressedDispatcher dispatcher = (androidx.activity.OnBackPressedDispatcher) argument;
                    // Both parameters must be non-null before the back-invoker observer is
                    // registered for dispatcher on host.
                    Preconditions.checkNotNullParameter(host, "this$0");
                    Preconditions.checkNotNullParameter(dispatcher, "$dispatcher");
                    LifecycleHost._access$addObserverForBackInvoker(host, dispatcher);
                }
                return;
            }
            case 5: {
                deliverProvider();
                return;
            }
            case 6: {
                addItem();
                return;
            }
            // Records FALSE in the DayFlagStore under the key given by argument.
            case 7: {
                ((DayFlagStore) target).putDay((String) argument, Boolean.FALSE);
                return;
            }
            case 8: {
                {
                    // Applies the priority to the calling thread, and the StrictMode policy when
                    // one is set, before the runnable runs. Nothing here restores either
                    // afterwards.
                    PriorityTask task = (PriorityTask) target;
                    Runnable runnable = (Runnable) argument;
                    int priority = task.priority;
                    StrictMode.ThreadPolicy policy = task.policy;
                    android.os.Process.setThreadPriority(priority);
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }

                    runnable.run();
                }
                return;
            }
            case 9: {
                {
                    com.google.android.material.datepicker.g watcher = (com.google.android.material.datepicker.g) target;
                    String pattern = (String) argument;
                    TextInputLayout layout = watcher.b;
                    DateFormat format = watcher.d;
                    Context context = layout.getContext();
                    Object[] args = new Object[1];
                    args[0] = pattern.replace(' ', '\u00a0');
                    String useText = String.format(context.getString(StringResources.mtrl_picker_invalid_format_use), args);
                    Object[] exampleArgs = new Object[1];
                    Date today = new Date(CalendarUtils.today().getTimeInMillis());
                    exampleArgs[0] = format.format(today).replace(' ', '\u00a0');
                    String exampleText = String.format(context.getString(StringResources.mtrl_picker_invalid_format_example), exampleArgs);
                    layout.setError(context.getString(StringResources.mtrl_picker_invalid_format) + '\n' + useText + '\n' + exampleText);
                    watcher.a();
                }
                return;
            }
            case 10: {
                {
                    // Posts a type-2 HandlerTask for the event to the holder's handler; when no
                    // handler is set, the event is dropped.
                    CallbackAdapter adapter = (CallbackAdapter) target;
                    Event event = (Event) argument;
                    TypedHolder holder = ((PlayerHost) adapter.target).holder;
                    Handler handler = (Handler) holder.primary;
                    if (handler != null) {
                        handler.post(new HandlerTask(holder, event, 2));
                    }
                }
                return;
            }
            case 11: {
                {
                    // Acts only when manager.count is non-zero and the request is not enabled. It
                    // then acquires a holder for the request's index and format on the manager's
                    // looper and adds the request to pendingRequests. getClass() makes a null
                    // looper fail before acquire.
                    LoaderRequest request = (LoaderRequest) target;
                    androidx.media3.common.Format format = (androidx.media3.common.Format) argument;
                    RequestManager manager = request.manager;
                    if (manager.count != 0) {
                        if (!request.enabled) {
                            Looper looper = manager.looper;
                            looper.getClass();
                            request.holder = manager.acquire(looper, request.index, format, false);
                            manager.pendingRequests.add(request);
                        }
                    }
                }
                return;
            }
            case 12: {
                {
                    // Clears loaded before starting the load of the uri.
                    UriLoader loader = (UriLoader) target;
                    Uri uri = (Uri) argument;
                    loader.loaded = false;
                    loader.load(uri);
                }
                return;
            }
            case 13: {
                {
                    // Handles each request at most once. Only a request still in pendingViews is
                    // removed and has its fragment view attached at its index, so running it a
                    // second time does nothing.
                    ArrayList pendingViews = (ArrayList) target;
                    FragmentOperation request = (FragmentOperation) argument;
                    if (pendingViews.contains(request)) {
                        pendingViews.remove(request);
                        View view = request.fragment.G;
                        int index = request.index;
                        // A fragment without a view fails here, after the request has already been
                        // taken out of the list.
                        Preconditions.checkNotNullExpressionValue(view, "view");
                        BundleFactory.attach(view, index);
                    }
                }
                return;
            }
            case 14: {
                {
                    // Forwards the size info to the listener of the player.
                    QueryListener listener = (QueryListener) target;
                    VideoSizeInfo info = (VideoSizeInfo) this.argument;
                    ((VideoPlayerHolder) listener.player).listener.onVideoSizeChanged(info);
                }
                return;
            }
            case 21: {
                {
                    // Batches playback updates. Each update subtracts its delta from pendingCount,
                    // and the update is applied only when that count reaches zero. With
                    // pendingCount 2 and two updates of delta 1, the first leaves 1 and returns,
                    // and the second reaches 0 and applies.
                    ExoPlayerEngine engine = (ExoPlayerEngine) target;
                    PlaybackUpdate update = (PlaybackUpdate) this.argument;

                    int remaining = engine.pendingCount -= update.delta;
                    // A position carried by any update of the batch is kept and marks a seek as
                    // pending until the batch is applied.
                    if (update.hasPosition) {
                        engine.pendingPosition = update.position;
                        engine.seekPending = true;
                    }

                    if (remaining == 0) {
                        ModelState timeline = ((PeriodPosition) update.periodPosition).timeline;
                        // Moving from a non-empty timeline to an empty one resets the pending
                        // window index to -1 and its position to 0.
                        if (!engine.current.timeline.isEmpty() && timeline.isEmpty()) {
                            engine.pendingWindowIndex = -1;
                            engine.pendingWindowPosition = 0L;
                        }

                        if (!timeline.isEmpty()) {
                            List items = Arrays.asList(((TimelineImpl) timeline).items);
                            // The timeline must have exactly one item per playlist entry; entry k
                            // then takes item k as its config.
                            Preconditions.checkState(items.size() == engine.playlist.size());

                            for (int k = 0; k < items.size(); ++k) {
                                ((PlaylistEntry) engine.playlist.get(k)).config = (ModelState) items.get(k);
                            }
                        }

                        boolean positionChanged = true;
                        // Keeps this value unless a pending seek actually moves the position.
                        long discontinuityPosition = -9223372036854775807L;
                        if (engine.seekPending) {
                            PeriodPosition newPosition = (PeriodPosition) update.periodPosition;
                            // A seek that lands on the same period and the same start position
                            // counts as no change.
                            if (newPosition.period.equals(engine.current.period) && newPosition.positionUs == engine.current.startPosition) {
                                positionChanged = false;
                            }
                            if (positionChanged) {
                                if (!timeline.isEmpty() && !newPosition.period.isAd()) {
                                    PeriodId period = newPosition.period;
                                    long positionUs = newPosition.positionUs;
                                    Object periodUid = period.periodUid;
                                    PeriodHolder periodHolder = engine.periodHolder;
                                    timeline.getPeriodByUid(periodUid, periodHolder);
                                    // Adds the durationUs that getPeriodByUid filled into
                                    // periodHolder to the position: positionUs 5000 with
                                    // durationUs 1000 gives 6000. Ads and empty timelines use
                                    // positionUs unchanged.
                                    discontinuityPosition = positionUs + periodHolder.durationUs;
                                } else {
                                    discontinuityPosition = newPosition.positionUs;
                                }
                            }
                        } else {
                            discontinuityPosition = -9223372036854775807L;
                            positionChanged = false;
                        }

                        // Cleared before the update is applied, so the next batch starts with no
                        // pending seek.
                        engine.seekPending = false;
                        engine.applyPlaybackUpdate((PeriodPosition) update.periodPosition, 1, positionChanged, engine.pendingPosition, discontinuityPosition, -1, false);
                    }
                }
                return;
            }
            case 23: {
                {
                    // Marks the tracker's loader for the request's uri as active. A uri missing
                    // from the loaders map gives null and fails on setActive.
                    PlaylistRefresher refresher = (PlaylistRefresher) target;
                    LoadRequest request = (LoadRequest) argument;
                    TrackerHandle handle = refresher.handle;
                    Uri uri = request.uri;
                    ((UriLoader) ((PlaylistTrackerHost) handle.host).tracker.loaders.get(uri)).setActive(true);
                }
                return;
            }
            case 24: {
                {
                    // Reports the job as finished with wantsReschedule false, so the system does
                    // not run these parameters again.
                    JobService service = (JobInfoSchedulerService) target;
                    JobParameters params = (JobParameters) argument;
                    int marker = JobInfoSchedulerService.b;
                    service.jobFinished(params, false);
                }
                return;
            }
        }
    }
}
