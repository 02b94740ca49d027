/*
 * Each method in this holder casts one shared target object to the type it needs, and the
 * constructor decides what that target is. The int constructor builds a structure provider, ad
 * extras, a counter, a callback adapter, a main-thread handler or, by default, a composite schema
 * provider. The writer constructor makes kind 13 and links the writer back to this instance, so
 * that nested protobuf messages written by writeMessage reuse it. A method works only on an
 * instance whose target has the type it expects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.settings.BackupRestoreTask;

// library-copy kinds of MultiCallbackAdapter, moved out of the build; nothing in the program constructs them
/**
 * The members of MultiCallbackAdapter that served only copied library code (protobuf schema
 * factories and writer, AdMob extras, WorkManager's job ids, media-router changes, Crashlytics
 * reports, a DASH player session, a component provider pair). They are kept here unchanged, with
 * the interfaces only they implemented.
 */
public final class MultiCallbackAdapterLibraryKinds implements ThrowingRunnable, PairCreator, ResultFetcher {

    /**
     * Set only in the constructors; no method here reads it, so the caller must pair a method with
     * an instance of the right kind.
     */
    public final int kind;
    /**
     * Each method casts this to the one type it needs; a target of any other type makes that
     * method throw ClassCastException.
     */
    public final Object target;

    public static final UnitFactory unitFactory = new UnitFactory(1);

    public static final SizedFactory sizedFactory = new SizedFactory(10);

    /**
     * Kind 13 wraps a protobuf writer and sets the writer's listener to this instance, which
     * writeMessage later passes on for nested messages. A null writer fails the check named
     * "output" before target is assigned.
     */
    public MultiCallbackAdapterLibraryKinds(ProtoWriter writer) {
        this.kind = 13;
        Checks.checkNotNull(writer, "output");
        this.target = writer;
        writer.listener = this;
    }

    /**
     * Builds target for the given kind. Kinds other than 2, 3, 8, 12 and 18 take the default
     * schema-provider branch, and the kind is stored as given in every case.
     */
    public MultiCallbackAdapterLibraryKinds(int i) {
        this.kind = i;
        switch(i) {
            case 2:
                StructureRegistry structureRegistry = StructureRegistry.INSTANCE;
                // The generated factory is placed first and MultiCallbackAdapter's shared sized
                // factory second; the value 26 is passed to StructureProvider as it stands.
                StructureFactory[] structureFactories = {StructureDefaults.GENERATED_FACTORY, MultiCallbackAdapter.sizedFactory};
                StructureProvider structureProvider = new StructureProvider(26, structureFactories);
                Charset structureCharset = StructureChecks.UTF_8;
                this.target = structureProvider;
                break;
            case 3:
                AdExtras adExtras = new AdExtras();
                this.target = adExtras;
                // The extras start with one test device id, which putAdMobExtras removes again
                // when its bundle asks for live ads on an emulator.
                adExtras.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                break;
            case 8:
                this.target = new AtomicInteger(0);
                break;
            case 12:
                this.target = new CallbackAdapter(24);
                break;
            case 18:
                Handler handler;
                Looper mainLooper = Looper.getMainLooper();
                int i2 = Build.VERSION.SDK_INT;
                // From API 28 the handler comes from HandlerFactory. Before that, the hidden
                // Handler(Looper, Callback, boolean) constructor is called by reflection with
                // true, which on Android marks the handler's messages asynchronous.
                if (i2 >= 28) {
                    handler = HandlerFactory.create(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                        // If that constructor is absent or cannot be reached, a plain Handler on
                        // the main looper is used instead.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // A failure thrown inside the constructor is not hidden. A
                        // RuntimeException or Error cause is rethrown unchanged, and a checked
                        // cause is wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (!(cause instanceof RuntimeException)) {
                            if (!(cause instanceof Error)) {
                                throw new RuntimeException(cause);
                            }
                            throw ((Error) cause);
                        }
                        throw ((RuntimeException) cause);
                    }
                }
                this.target = handler;
                break;
            default:
                LiteFactories liteFactories = LiteFactories.INSTANCE;
                SchemaProvider schemaProvider;
                try {
                    // The descriptor-based factory is looked up by name. Any failure to load the
                    // class or call getInstance falls back to MultiCallbackAdapter's unit factory.
                    Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    schemaProvider = (SchemaProvider) cls.getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception unused) {
                    schemaProvider = MultiCallbackAdapter.unitFactory;
                }
                // The legacy factory goes first in the composite, followed by whichever provider
                // was chosen above.
                SchemaProvider[] schemaProviders = {UnitFactory.LEGACY_FACTORY, schemaProvider};
                CompositeSchemaProvider compositeSchemaProvider = new CompositeSchemaProvider();
                compositeSchemaProvider.providers = schemaProviders;
                Charset charset = Checks.UTF_8;
                this.target = compositeSchemaProvider;
                break;
        }
    }

    @Override
    public Object createPair() {
        // Builds a fresh ExecutorPair on each call from the builder's executor holder and
        // view-model provider, read at call time.
        ImmutableMapBuilder builder = (ImmutableMapBuilder) this.target;
        return new ExecutorPair((ExecutorHolder) builder.executorHolder, (ModelSource) builder.viewModelProvider);
    }

    @Override
    public ReportFuture fetchResult(Object obj) {
        FetchResult fetchResult = (FetchResult) obj;
        TypedHolder holder = (TypedHolder) this.target;
        // A null result needs no work and gets an already completed future holding null.
        if (fetchResult == null) {
            return ThreadPools.immediateFuture(null);
        }
        // Otherwise the reporter is flushed, its dispatcher's promise is closed on the executor
        // held in executorRef, and its store is committed, in that order. The same completed null
        // future is then returned.
        CrashReporter crashReporter = (CrashReporter) holder.secondary;
        CrashReporter.flush(crashReporter);
        crashReporter.dispatcher.closePromise((TaskExecutor) crashReporter.executorRef.value, null);
        crashReporter.store.commit(null);
        return ThreadPools.immediateFuture(null);
    }

    @Override
    public void runAndRethrow() {
        try {
            // The player is released before the pending error is checked, so a stored
            // DashManifestStaleException is thrown only after release. Anything thrown by either
            // step leaves through sneakyThrow unchanged, whether checked or not.
            PlaybackSession playbackSession = (PlaybackSession) this.target;
            playbackSession.player.release();
            DashManifestStaleException dashManifestStaleException = playbackSession.pendingError;
            if (dashManifestStaleException != null) {
                throw dashManifestStaleException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the stored next job id and advances it, keeping results between 0 and currentId.
     * Example: stored 5 with currentId 10 leaves 6 stored and returns 5. Stored 12 with currentId
     * 10 first writes 13, then overwrites it with 1 and returns 0, so the next call returns 1. The
     * reset write runs after endTransaction, outside the transaction.
     */
    public int allocateJobId(int currentId) {
        // Locking on the MultiCallbackAdapter class makes the read, increment and write one step
        // across all instances, in addition to the database transaction.
        synchronized (MultiCallbackAdapter.class) {
            int i = 0;
            ((WorkDatabase) this.target).beginTransaction();
            int j = 0;
            try {
                // A missing preference counts as 0.
                Long l = ((WorkDatabase) this.target).preferenceDao().getLongValue("next_job_scheduler_id");
                if (l != null) {
                    j = l.intValue();
                }
                // The stored value wraps to 0 at Integer.MAX_VALUE instead of overflowing.
                if (j != Integer.MAX_VALUE) {
                    i = j + 1;
                }
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new WorkPreference("next_job_scheduler_id", i));
                ((WorkDatabase) this.target).setTransactionSuccessful();
            } finally {
                ((WorkDatabase) this.target).endTransaction();
            }
            // An id outside the allowed range restarts the sequence
            if (j < 0 || j > currentId) {
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new WorkPreference("next_job_scheduler_id", 1));
                return 0;
            } else {
                return j;
            }
        }
    }

    public void onRouteChanged(RouteSource source, RouteUpdate update, Collection collection) {
        RouteTransition routeTransition;
        RouteManager manager = (RouteManager) this.target;
        // There are two paths. A non-null update from the pending source starts a transition to a
        // new session; anything else matters only when it comes from the default source.
        if (source != manager.pendingSource || update == null) {
            if (source != manager.defaultSource) return;
            if (update != null) {
                // For the default source, a non-null update is applied to the active route. The
                // collection then becomes the member list of that route's info, when the info
                // exists.
                manager.applyUpdate(manager.activeRoute, update);
            }
            RouteSession routeInfo = manager.activeRoute.getInfo();
            if (routeInfo == null) return;
            routeInfo.setMembers(collection);
            return;
        }
        RouteProviderInfo provider = manager.currentRoute.provider;
        String updateId = update.getId();
        // The new session is built from the current route's provider, the update's id and the
        // session id found for that pair, and it takes the update's state before any transition is
        // made.
        RouteInfo sessionInfo = new RouteSession(provider, updateId,
                manager.findSessionId(provider, updateId));
        sessionInfo.apply(update);
        if (manager.activeRoute == sessionInfo) return;
        RouteSource prevPendingSource = manager.pendingSource;
        RouteInfo prevCurrentRoute = manager.currentRoute;
        RouteTransition pendingTransition = manager.transition;
        // A transition that is neither done nor cancelled is cancelled once, and its callbacks are
        // finished with 0 and released. Either way the old transition is dropped before a new one
        // is made.
        if (pendingTransition != null) {
            RouteCallbacks pendingCallbacks = pendingTransition.callbacks;
            if (!pendingTransition.done && !pendingTransition.cancelled) {
                pendingTransition.cancelled = true;
                if (pendingCallbacks != null) {
                    pendingCallbacks.finish(0);
                    pendingCallbacks.release();
                }
            }
            manager.transition = null;
        }
        // The transition receives the pending source and current route as they were at the start
        // of this call, with reason 3. Both fields are cleared only after start, so start still
        // sees them set.
        routeTransition = new RouteTransition(manager, sessionInfo, prevPendingSource, 3, true, prevCurrentRoute, collection);
        manager.transition = routeTransition;
        routeTransition.start();
        manager.currentRoute = null;
        manager.pendingSource = null;
    }

    /**
     * Stores the bundle under the AdMob adapter's class name. A true _emulatorLiveAds flag in that
     * bundle also removes the test device id added for kind 3.
     */
    public void putAdMobExtras(Bundle bundle) {
        ((AdExtras) this.target).extras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((AdExtras) this.target).testDeviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Writes value as a protobuf group: a start-group tag (wire type 3) for fieldNum, then the
     * message through the given writer using the listener set by the kind-13 constructor, then the
     * matching end-group tag (wire type 4).
     */
    public void writeMessage(int fieldNum, Object value, MessageWriter writer) {
        ProtoWriter writer2 = (ProtoWriter) this.target;
        androidx.datastore.preferences.protobuf.a messageLite = (androidx.datastore.preferences.protobuf.a) value;
        writer2.writeTag(fieldNum, 3);
        writer.writeTo(messageLite, writer2.listener);
        writer2.writeTag(fieldNum, 4);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown exactly as it is, and
        // the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }

    public void dispatchIndex(int i) {
        CoordinatorHost coordinatorHost = (CoordinatorHost) this.target;
        // The host is attached before its thread pool is read. When there is no pool, the index is
        // dropped.
        coordinatorHost.ensureAttached();
        ThreadPools executor = coordinatorHost.threadPool;
        if (executor != null) {
            executor.dispatch(i);
        }
    }
}
