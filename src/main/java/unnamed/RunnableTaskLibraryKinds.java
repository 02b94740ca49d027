/*
 * Runs one deferred call picked by type, casting target, payload and extra to the classes that
 * kind expects and passing them to a single method or a short sequence of steps. All four fields
 * are set once in a constructor and only read in run. A type that does not match the objects given
 * fails with ClassCastException when run, not when built. Failures in types 4, 12 and 13 go into
 * their callback or future and are not thrown from run; the type 0 write may rethrow.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.idsync.impl.D;
import io.appmetrica.analytics.idsync.internal.model.RequestConfig;
import io.appmetrica.analytics.impl.L0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
// library-copy kinds of RunnableTask, moved out of the build; nothing in the program constructs them.

/**
 * Kinds of RunnableTask that serve copied library internals (ad SDK loaders and trackers,
 * analytics reporters and ID sync, future transforms, the player's surface, load events, media
 * session commands and media keys, the playback queue tracker, the emoji font loader, failure
 * listeners, fragment special effects and the remote config write of type 0), kept aside out of
 * the build.
 */
public final class RunnableTaskLibraryKinds implements Runnable {
    /**
     * Type 0 falls out of its empty case to the key and value write after the switch; 2, 5 and any
     * value without its own case, such as a negative one or one above 23, take the default call.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The type comes last here, after target, payload and extra.
     */
    public RunnableTaskLibraryKinds(Object target, Object payload, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                // Every type without its own case ends here, in the static a of the target's
                // class, with target, payload and extra as its arguments.
                yads.vu1.a((yads.vu1) this.target, (Context) this.payload, (yads.l00) this.extra);
                return;
            }
            case 23: {
                ((yads.un1) this.target).a((yads.o51) this.payload, (yads.zn1) this.extra);
                return;
            }
            case 22: {
                ((io.appmetrica.analytics.impl.u1) this.target).b((Context) this.payload, (AppMetricaConfig) this.extra);
                return;
            }
            case 21: {
                ((yads.pk0) this.target).a((yads.qk0) this.payload, (Exception) this.extra);
                return;
            }
            case 20: {
                io.appmetrica.analytics.idsync.impl.n.a((D) this.target, (io.appmetrica.analytics.idsync.impl.n) this.payload, (RequestConfig) this.extra);
                return;
            }
            case 19: {
                ((yads.gk3) this.target).b((yads.nx0) this.payload, (yads.va0) this.extra);
                return;
            }
            case 18: {
                yads.cp1.a((yads.cp1) this.target, (yads.jm3) this.payload, (yads.fm3) this.extra);
                return;
            }
            case 17: {
                ((yads.co1) this.target).a((yads.do1) this.payload, (yads.in1) this.extra);
                return;
            }
            case 16: {
                ((yads.cl) this.target).b((yads.nx0) this.payload, (yads.va0) this.extra);
                return;
            }
            case 15: {
                yads.bu1.a((yads.bu1) this.target, (String) this.payload, (Throwable) this.extra);
                return;
            }
            case 14: {
                io.appmetrica.analytics.impl.b0.a((io.appmetrica.analytics.impl.b0) this.target, (Context) this.payload, (AppMetricaLibraryAdapterConfig) this.extra);
                return;
            }
            case 13: {
                // Task runs and next is chained only while the future does not yet hold a
                // Cancellation; a throw from either step becomes the future's exception instead of
                // escaping run.
                AbstractResultFuture future = (ResultFuture) this.target;
                TaskRunnable task = (TaskRunnable) this.payload;
                NextFuture next = (NextFuture) this.extra;
                try {
                    if (!(future.value instanceof Cancellation)) {
                        task.run();
                        future.setFuture(next);
                    }
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
                return;
            }
            case 12: {
                SourceFuture source = (SourceFuture) this.target;
                ResultFuture result = (ResultFuture) this.payload;
                TransformFunction function = (TransformFunction) this.extra;
                Object input;
                // Each way reading the source can fail is mapped onto result: a cancellation
                // cancels it without interrupting, an ExecutionException passes on its cause (or
                // itself when the cause is null), and any other RuntimeException or Error is
                // stored as it is.
                try {
                    input = Preconditions2.getDone(source);
                } catch (CancellationException cancellationException) {
                    result.cancel(false);
                    return;
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    result.setException(cause != null ? cause : executionException);
                    return;
                } catch (RuntimeException | Error throwable) {
                    result.setException(throwable);
                    return;
                }
                // The function runs only after a successful read, so its own throw is kept apart
                // from a failure of the source and still ends up in result.
                try {
                    result.set(function.apply(input));
                } catch (Throwable throwable) {
                    result.setException(throwable);
                }
                return;
            }
            case 11: {
                SurfaceBinder.bind((SurfaceBinder) this.target, (SurfaceView) this.payload, (DispatchRunnable3) this.extra);
                return;
            }
            case 10: {
                LoadEventTask task = (LoadEventTask) this.target;
                Pair pair = (Pair) this.payload;
                Exception exception = (Exception) this.extra;
                ((CopyOnWriteArrayList3) task.owner.eventListener).onLoadError((Integer) pair.first, (ItemKey) pair.second, exception);
                return;
            }
            case 9: {
                MediaSessionHolder session = (MediaSessionHolder) this.target;
                CommandCallback callback = (CommandCallback) this.payload;
                PendingCommand command = (PendingCommand) this.extra;
                // A released session drops the command without running it.
                if (session.isReleased()) return;
                PlayerHolder playerHolder = session.playerHolder;
                // This throws NullPointerException when callback is null; callback is not used
                // otherwise.
                callback.getClass();
                StringUtils2.dispatch(playerHolder, command);
                return;
            }
            case 8: {
                MediaKeyHandler handler = (MediaKeyHandler) this.target;
                ControllerInfo controller = (ControllerInfo) this.payload;
                KeyEvent keyEvent = (KeyEvent) this.extra;
                MediaSessionHolder session = handler.session;
                // A trusted controller's key goes straight to the session; for any other, a
                // SessionTask of kind 7 is dispatched through the session stub to that
                // controller's remote.
                if (session.isTrustedController(controller)) {
                    session.dispatchMediaKey(keyEvent, false, false);
                } else {
                    SessionStub stub = session.sessionStub;
                    RemoteController remote = controller.remote;
                    remote.getClass();
                    stub.getClass();
                    SessionTask sessionTask = new SessionTask(stub, 7);
                    stub.dispatchTask(1, sessionTask, remote, true);
                }
                // Cleared on both paths, after the key has been handed on.
                handler.pendingTask = null;
                return;
            }
            case 7: {
                PlayerImpl playerImpl = (PlayerImpl) this.target;
                PeriodListBuilder builder = (PeriodListBuilder) this.payload;
                ItemKey readingPeriod = (ItemKey) this.extra;
                CopyOnWriteArrayList3 collector = playerImpl.analyticsCollector;
                // The built period list replaces the tracker's queue; only a non-empty list sets
                // the playing period to its first entry and the reading period to readingPeriod,
                // so an empty list leaves both as they were.
                PeriodList periods = builder.build();
                CodecRequest tracker = collector.queueTracker;
                MediaPlayerApi player = collector.player;
                player.getClass();
                tracker.getClass();
                tracker.queue = ImmutableList2.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = (ItemKey) periods.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is worked out only when none is set yet, from the player, the
                // new queue, the playing period and the tracker's period.
                if ((ItemKey) tracker.currentPeriod == null) {
                    tracker.currentPeriod = CodecRequest.findCurrentPeriod(player, (ImmutableList2) tracker.queue, (ItemKey) tracker.playingPeriod, (TimelinePeriod) tracker.period);
                }
                // The timelines are refreshed from the player's current timeline on every run,
                // whether or not the list was empty.
                tracker.updateTimelines(player.getCurrentTimeline());
                return;
            }
            case 6: {
                // Here extra holds the PluginErrorDetails and payload the string, the layout the
                // second constructor builds, so they are passed in that order.
                L0.a((L0) this.target, (PluginErrorDetails) this.extra, (String) this.payload);
                return;
            }
            case 4: {
                EmojiFontLoader loader = (EmojiFontLoader) this.target;
                DbUtils callback = (DbUtils) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    // A missing config, or any throw while the load is being started, goes to
                    // callback.onFailed and shuts the executor down; on success the executor stays
                    // open and goes to FontLoadCallback.
                    FontConfig config = Assertions.createFontConfig(loader.context);
                    if (config == null) throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is stored under the loader's lock before load is called.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    config.metadataLoader.load(new FontLoadCallback(callback, executor));
                } catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 3: {
                FailureEvent event = (FailureEvent) this.target;
                FailureListener listener = (FailureListener) this.payload;
                Exception exception = (Exception) this.extra;
                listener.onFailure(event.origin, event.detail, exception);
                return;
            }
            case 1: {
                SpecialEffectsController controller = (SpecialEffectsController) this.target;
                View view = (View) this.payload;
                AnimationInfo animationInfo = (AnimationInfo) this.extra;
                // The view's transition on the container ends first, then the effect is marked
                // complete.
                controller.container.endViewTransition(view);
                animationInfo.completeSpecialEffect();
                return;
            }
            case 0: 
        }
        // Only type 0 reaches this point, through its empty case; the string key and value are
        // written through the client's store.
        ConfigSession session = (ConfigSession) this.target;
        String key = (String) this.payload;
        String value = (String) this.extra;
        ConfigClient client = session.client;
        client.getClass();
        try {
            ((KeyValueWriter) client.store.writer).write(key, value);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // With a null context the exception is never rethrown.
            Context context = client.context;
            // Rethrown only when the application is debuggable
            if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                throw illegalArgumentException;
            }
        }
    }

    /**
     * Builds type 6 with the PluginErrorDetails in extra and the string in payload, the slots case
     * 6 reads them from.
     */
    public RunnableTaskLibraryKinds(L0 l0, PluginErrorDetails pluginErrorDetails, String string) {
        this.type = 6;
        this.target = l0;
        this.extra = pluginErrorDetails;
        this.payload = string;
    }
}
