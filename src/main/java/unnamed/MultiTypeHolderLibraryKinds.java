/*
 * Holds a type code and two untyped slots, primary and secondary, whose contents are set by
 * whichever constructor ran, and serves many unrelated library callbacks from them. Every method
 * casts the slots to the types it expects, so a method works only on an instance built with
 * matching contents and otherwise throws ClassCastException. A few methods fill a null slot on
 * first use and reuse it afterwards: the backend name map and the wake lock. Three static fields
 * are shared by all instances. The fragment dispatch methods forward each event to the parent
 * fragment's manager before walking the registered listener wrappers.
 */
package unnamed;

import androidx.preference.PreferenceFragmentCompat;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import java.util.concurrent.ConcurrentHashMap;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzbyy;

// library-copy kinds of MultiTypeHolder, moved out of the build; nothing in the program constructs them.

/**
 * Members of MultiTypeHolder that serve copied library internals only (serializer caches, image
 * fetch and encode callbacks, chunk readers, crash-report and transport backends, manifest
 * parsers, flows, servlet config, preference expansion, fragment lifecycle dispatch, card padding,
 * extractors, decoder events, wake locks, work state and ad query info), with the constructors
 * only they use, kept aside out of the build.
 */
public class MultiTypeHolderLibraryKinds implements ParametrizedSerializerCache, FetchCallback, ChunkReader, InfoSource, ManifestParser, ValueFlow, ResourceFileEncoder, ServletConfigLike, ExpandClickListener {

	/**
	 * Set once per instance: the single-argument constructors write a fixed code, while the two
	 * constructors taking an int store the caller's value.
	 */
	public final int type;

	/**
	 * Its meaning depends on the constructor, for example a Context, a serializer factory, a
	 * Handler or a listener list; each method below casts it to what it needs.
	 */
	public Object primary;
	/**
	 * Either a companion object for primary or a cache that starts null or empty and is filled
	 * later.
	 */
	public Object secondary;

	/**
	 * Code 29 keeps only the context and leaves secondary null, which is the starting state
	 * getBackendFactory and updateWakeLock expect before they fill it. Any other code builds an
	 * info client with default options and attaches the process-wide ApplicationClient.
	 */
	public MultiTypeHolderLibraryKinds(Context context, int type) {
		this.type = type;
		switch (type) {

		case 29:
			primary = context;
			break;
		default: {
			ClientOptions options = ClientOptions.DEFAULT;
			primary = new InfoClient(context, options);
			ApplicationClient client;
			// The class lock lets only the first caller create the singleton from
			// context.getApplicationContext(); later callers reuse it whatever context they pass.
			synchronized (ApplicationClient.class) {
				if (ApplicationClient.instance == null) {
					ApplicationClient.instance = new ApplicationClient(context.getApplicationContext());
				}
				client = ApplicationClient.instance;
			}
			secondary = client;
			break;
		}

		}
	}

	/**
	 * Code 8: the argument must also implement SerializerFactory or the cast throws
	 * ClassCastException; the empty concurrent map is the per-class cache that get fills.
	 */
	public MultiTypeHolderLibraryKinds(SessionSuspender sessionSuspender) {
		type = 8;
		primary = (SerializerFactory) sessionSuspender;
		secondary = new ConcurrentHashMap<>();
	}

	/**
	 * Code 24: the same holder sits in both slots, so the servlet-config methods see the same
	 * object whether they read primary or secondary.
	 */
	public MultiTypeHolderLibraryKinds(ServletHolder initializer) {
		type = 24;
		primary = initializer;
		secondary = primary;
	}

	/**
	 * Code 16: a copy-on-write list lets the dispatch methods iterate the listener wrappers while
	 * others are added or removed, since each loop walks a snapshot.
	 */
	public MultiTypeHolderLibraryKinds(androidx.fragment.app.FragmentManager host) {
		type = 16;
		primary = new CopyOnWriteArrayList<>();
		secondary = host;
	}

	/**
	 * Code 7: primary stays null; setCardPadding reads only secondary.
	 */
	public MultiTypeHolderLibraryKinds(CardView cardView) {
		type = 7;
		secondary = cardView;
	}

	/**
	 * Code 11: the flag starts false and becomes true once the extension class proves missing,
	 * after which getExtractor stops looking.
	 */
	public MultiTypeHolderLibraryKinds(ConstructorSupplier extractorsFactory) {
		type = 11;
		primary = extractorsFactory;
		secondary = new AtomicBoolean(false);
	}

	/**
	 * Code 28: a handler is required only when there is a listener; with no listener the handler
	 * is dropped to null, so postCallback and postUpdate post nothing.
	 */
	public MultiTypeHolderLibraryKinds(Handler handler, RendererEventListener pmapScope) {
		type = 28;
		if (pmapScope != null) {
			Objects.requireNonNull(handler);
		} else {
			handler = null;
		}
		primary = handler;
		secondary = pmapScope;

	}

	/**
	 * Code 3 captures the Choreographer and Looper of the calling thread, so it must run on a
	 * thread with a Looper or Choreographer.getInstance throws. Any other code creates live data
	 * and a result holder, then publishes the loading state; defaultState is declared further down
	 * but, being static, is already set before any constructor runs.
	 */
	public MultiTypeHolderLibraryKinds(int type) {
		this.type = type;
		switch (type) {
		case 3:
			primary = Choreographer.getInstance();
			secondary = Looper.myLooper();
			break;
		default: {
			primary = new androidx.lifecycle.MutableLiveData();
			secondary = new AsyncResult();
			observeLifecycle(defaultState);
			break;
		}
		}
	}

	/**
	 * Unwraps the resource's BitmapDrawable, rewraps its bitmap with the pool held in primary and
	 * lets the encoder in secondary write the file; the boolean returned is the encoder's own
	 * result.
	 */
	@Override
	public boolean encode(Object pendingTaskWork, File file, EncodeOptions options) {
		com.bumptech.glide.load.engine.Resource pendingTask = (com.bumptech.glide.load.engine.Resource) pendingTaskWork;
		BitmapDrawable drawable = (BitmapDrawable) pendingTask.get();
		Bitmap bitmap = drawable.getBitmap();
		BitmapResource resource = new BitmapResource((BitmapPool) primary, bitmap);
		return ((BitmapFileEncoder) secondary).encode(resource, file, options);
	}

	/**
	 * Returns the same strategy whatever the options.
	 */
	@Override
	public int getEncodeStrategy(EncodeOptions options) {
		return 2;
	}

	/**
	 * Two-level cache: the Java class maps to an entry, and inside that entry the list of argument
	 * type keys maps to a cached result. ArrayList equality compares element by element, so a
	 * repeat call with equal keys in the same order hits the same result. The factory receives the
	 * original args, not the keys, and is called only on a miss.
	 */
	@Override
	public Object get(TypeClass function, ArrayList args) {
		ConcurrentHashMap classValueMap = (ConcurrentHashMap) secondary;
		Class javaClass = CommonUtils.toJavaClass(function);
		Object entry = classValueMap.get(javaClass);
		if (entry == null) {
			Object created = new ParametrizedCacheEntry();
			// putIfAbsent lets racing threads settle on one entry; a losing thread's new entry is
			// dropped and the winner's is used.
			Object putIfAbsent = classValueMap.putIfAbsent(javaClass, created);
			if (putIfAbsent != null) {
				entry = putIfAbsent;
			} else {
				entry = created;
			}
		}
		ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(args, 10));
		for (Object arg : args) {
			final TypeRef typeRef = (TypeRef) arg;
			{
				arrayList.add(new TypeKey(typeRef));
			}
		}
		ConcurrentHashMap concurrentHashMap = ((ParametrizedCacheEntry) entry).serializers;
		Object cached = concurrentHashMap.get(arrayList);
		if (cached == null) {
			Object invoke;
			// A thrown error is stored as a failure value rather than rethrown, so later calls
			// with the same keys get the cached failure without calling the factory again.
			try {
				invoke = (Serializer) ((SessionSuspender) ((SerializerFactory) primary)).invoke(function, args);
			} catch (Throwable th) {
				invoke = ProxyFactory.createFailure(th);
			}
			CachedResult providedDelegate = new CachedResult(invoke);
			// Two threads that miss at once may both call the factory, but only the first stored
			// result is returned to both.
			Object putIfAbsent2 = concurrentHashMap.putIfAbsent(arrayList, providedDelegate);
			if (putIfAbsent2 != null) {
				cached = putIfAbsent2;
			} else {
				cached = providedDelegate;
			}
		}
		return ((CachedResult) cached).value;
	}

	/**
	 * Copies i bytes into the buffer in primary at the offset held in the one-element array in
	 * secondary, then advances that offset; starting at 0, chunks of 16 and then 8 leave the next
	 * write at 24.
	 */
	@Override
	public void readChunk(ByteSource input, int i) throws IOException {
		int[] offset = (int[]) secondary;
		try {
			input.read((byte[]) primary, offset[0], i);
			offset[0] = offset[0] + i;
		} finally {
			input.close();
		}
	}

	/**
	 * Builds the name-to-class map from the discovery service's metadata on the first call and
	 * caches it in secondary, so later calls only look up. A missing package manager, service or
	 * metadata gives an empty map, which is cached too. Each successful lookup creates a new
	 * factory through its no-argument constructor, and each caught reflection failure ends in
	 * null.
	 */
	public CctBackendFactory getBackendFactory(String name) {
		if (secondary == null) {
			Context context = (Context) primary;
			BaseBundle metaData;
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					ServiceInfo serviceInfo = packageManager.getServiceInfo(
							new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
					if (serviceInfo != null) {
						metaData = serviceInfo.metaData;
					} else {
						metaData = null;
					}
				} else {
					metaData = null;
				}
			} catch (PackageManager.NameNotFoundException e) {
				metaData = null;
			}
			Map backends;
			if (metaData == null) {
				backends = Collections.EMPTY_MAP;
			} else {
				HashMap found = new HashMap<>();
				// Example: key "backend:a.B" with value "x, y," maps both "x" and "y" to "a.B".
				// The trailing empty piece kept by split with -1 is dropped by the isEmpty check,
				// and a name listed under two keys keeps whichever key is seen last.
				for (String key : metaData.keySet()) {
					Object value = metaData.get(key);
					// entries look like "backend:<factory class>" -> "<name>,<name>,..."
					if (value instanceof String && key.startsWith("backend:")) {
						String[] names = ((String) value).split(",", -1);
						for (String part : names) {
							String trimmed = part.trim();
							if (!trimmed.isEmpty()) {
								// substring(8) removes the eight characters of "backend:".
								found.put(trimmed, key.substring(8));
							}
						}
					}
				}
				backends = found;
			}
			secondary = backends;
		}
		String className = (String) ((Map) secondary).get(name);
		if (className == null) {
			return null;
		}
		try {
			// A class that is not a CctBackendFactory makes asSubclass throw ClassCastException,
			// which propagates to the caller.
			return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
					.getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			new StringBuilder("Class ").append(className).append(" is not found.");
		} catch (IllegalAccessException e) {
			new StringBuilder("Could not instantiate ").append(className).append(".");
		} catch (InstantiationException e) {
			new StringBuilder("Could not instantiate ").append(className).append(".");
		} catch (NoSuchMethodException e) {
			"Could not instantiate ".concat(className);
		} catch (InvocationTargetException e) {
			"Could not instantiate ".concat(className);
		}
		return null;
	}

	/**
	 * The constructor is looked up anew on every call, under the flag's lock. A missing class sets
	 * the flag for good, so this call and every later call return null. Any other lookup failure
	 * is rethrown wrapped and leaves the flag false, so the next call tries again.
	 */
	public ContainerExtractor getExtractor(Object... params) {
		AtomicBoolean classMissing = (AtomicBoolean) secondary;
		Constructor constructor = null;
		synchronized (classMissing) {
			if (!classMissing.get()) {
				try {
					constructor = ((ConstructorSupplier) primary).getConstructor();
				} catch (ClassNotFoundException e) {
					classMissing.set(true);
				} catch (Exception e) {
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
		}
		if (constructor == null) {
			return null;
		}
		// params go straight to the constructor, so their number and types must match it; a
		// mismatch surfaces as IllegalStateException.
		try {
			return (ContainerExtractor) constructor.newInstance(params);
		} catch (Exception e) {
			throw new IllegalStateException("Unexpected error creating extractor", e);
		}
	}

	/**
	 * Events without a "name" are dropped; a missing "params" bundle becomes an empty one, so the
	 * receiver never gets null.
	 */
	public void deliverBundleEvent(int pid, Bundle bundle) {
		Locale US = Locale.US;
		bundle.toString();
		String string = bundle.getString("name");
		if (string != null) {
			Bundle bundle2 = bundle.getBundle("params");
			if (bundle2 == null) {
				bundle2 = new Bundle();
			}

			EventReceiver receiver;
			// Params whose "_o" value equals "clx" go to the client in primary; all others go to
			// the fallback receiver in secondary, and a null receiver drops the event.
			if ("clx".equals(bundle2.getString("_o"))) {
				receiver = (ApplicationClient) primary;
			} else {
				receiver = (FallbackEventReceiver) secondary;
			}
			if (receiver != null) {
				receiver.onEvent(bundle2, string);
			}
		}
	}

	/**
	 * The state is always handed to the live data first. Only idle and failed states are also
	 * mirrored into the result holder; any other state, such as the loading default, stops after
	 * the live data.
	 */
	public void observeLifecycle(ListState state) {
		AsyncResult result = (AsyncResult) secondary;
		((androidx.lifecycle.MutableLiveData) primary).g(state);
		if (state instanceof IdleListState) {
			result.setIdle((IdleListState) state);
			return;
		}
		if (state instanceof FailedListState) {
			result.setFailed(((FailedListState) state).cause);
		}
	}

	/**
	 * primary and secondary are parallel arrays: the buffer at index i serves the track type at
	 * index i, and the first match wins. With types {1, 2}, a request for 2 returns buffer 1; an
	 * unknown type is logged and gets a sink that discards its samples instead of throwing.
	 */
	public TrackSink track(int trackType) {
		int[] trackTypes = (int[]) primary;
		for (int i = 0; i < trackTypes.length; i++) {
			if (trackType == trackTypes[i]) {
				return ((SampleBuffer[]) secondary)[i];
			}
		}
		Logger.error("Unmatched track of type: " + trackType);
		return new DiscardingTrackSink();
	}

	/**
	 * The lock is created only on the first call with enabled true and is reused afterwards; a
	 * call with enabled false before that does nothing.
	 */
	public void updateWakeLock(boolean enabled, boolean stayAwake) {
		if (enabled && secondary == null) {
			PowerManager powerManager = (PowerManager) ((Context) primary).getSystemService("power");
			if (powerManager == null) {
				Logger.warning("PowerManager is null, therefore not creating the WakeLock.");
				return;
			}
			PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
			secondary = newLock;
			// Without reference counting, one release cancels any number of earlier acquires.
			newLock.setReferenceCounted(false);
		}
		PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) secondary;
		if (wakeLock == null) {
			return;
		}
		// The lock is held only while both flags are true; every other combination releases it.
		if (enabled && stayAwake) {
			wakeLock.acquire();
			return;
		}
		wakeLock.release();
	}

	/**
	 * A holder without init params yields an empty enumeration rather than null.
	 */
	@Override
	public Enumeration getInitParameterNames() {
		HashMap map = ((ServletHolder) primary).initParams;
		if (map == null) {
			return Collections.enumeration(Collections.emptyList());
		}
		return Collections.enumeration(map.keySet());
	}

	/**
	 * Returns null both when the holder has no params and when the name is absent.
	 */
	@Override
	public String getInitParameter(String name) {
		HashMap map = ((ServletHolder) primary).initParams;
		if (map == null) {
			return null;
		}
		return (String) map.get(name);
	}

	@Override
	public ServletContextLike getServletContext() {
		return ((ServletHolder) primary).servletHandler.servletContext;
	}

	/**
	 * Reads secondary, which the servlet constructor set to the same holder as primary.
	 */
	@Override
	public String getServletName() {
		return ((ServletHolder) secondary).name;
	}

	/**
	 * Failures are reported only if the generator's current load is still this exact request,
	 * compared by identity, so a callback from a replaced load is ignored.
	 */
	@Override
	public void onLoadFailed(Exception exc) {
		DataSourceGenerator generator;
		generator = (DataSourceGenerator) secondary;
		LoadRequest request = (LoadRequest) primary;
		LoadRequest current = generator.loadData;
		if (current != null) {
			if (current == request) {
				DataSourceGenerator generator2 = (DataSourceGenerator) secondary;
				LoadRequest request2 = (LoadRequest) primary;
				FetchListener listener = generator2.callback;
				CacheKey key = generator2.originalKey;
				Fetcher fetcher = request2.fetcher;
				listener.onFetchFailed(key, exc, fetcher, fetcher.getDataSource());
			}
		}
	}

	/**
	 * Uses the same stale-load check as onLoadFailed. Non-null data from a source that the thread
	 * mode marks cacheable is stored on the generator and work is rescheduled. Otherwise the data
	 * goes straight to the listener with the source key and the original key.
	 */
	@Override
	public void onDataReady(Object data) {
		DataSourceGenerator generator;
		generator = (DataSourceGenerator) secondary;
		LoadRequest request = (LoadRequest) primary;
		LoadRequest current = generator.loadData;
		if (current != null) {
			if (current == request) {
				DataSourceGenerator generator2 = (DataSourceGenerator) secondary;
				LoadRequest request2 = (LoadRequest) primary;
				ThreadMode threadMode = generator2.helper.threadMode;

				if (data != null && threadMode.isCacheable(request2.fetcher.getDataSource())) {
					generator2.dataToCache = data;
					generator2.callback.reschedule(2);
				} else {
					FetchListener listener = generator2.callback;
					SourceKey sourceKey = request2.sourceKey;
					Fetcher fetcher = request2.fetcher;
					listener.onFetchReady(sourceKey, data, fetcher, fetcher.getDataSource(), generator2.originalKey);
				}
			}
		}
	}

	/**
	 * Removing the pending sync before posting it means repeated clicks leave one queued sync, not
	 * one per click.
	 */
	@Override
	public void onExpandClick(Preference preference) {
		((PreferenceGroup) primary).T = Integer.MAX_VALUE;
		PreferenceListAdapter adapter = (PreferenceListAdapter) secondary;
		Handler handler = adapter.handler;
		Runnable runnable = adapter.syncRunnable;
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}

	/**
	 * The wrapped parser does the parsing. A non-empty key list in secondary narrows the result to
	 * a copy holding those keys, while a null or empty list returns the manifest unchanged.
	 */
	@Override
	public Object parse(Uri uri, InputSource inputStream) throws IOException {
		FilterableManifest manifest = (FilterableManifest) ((ManifestParser) primary).parse(uri, inputStream);
		List list = (List) secondary;
		if (list != null) {
			if (!list.isEmpty()) {
				return (FilterableManifest) manifest.copy(list);
			}
		}
		return manifest;
	}

	/**
	 * Shared by all instances; the int constructor publishes it for every code other than 3.
	 */
	public static final LoadingListState defaultState = new LoadingListState();

	/**
	 * Records the requested padding, then passes the static a each requested value plus the
	 * matching side of the view's d rect. With padding 4,4,4,4 and d of 2,3,2,3, the values passed
	 * are 6,7,6,7.
	 */
	public void setCardPadding(int i, int i2, int i3, int i4) {
		CardView cardView = (CardView) secondary;
		cardView.e.set(i, i2, i3, i4);
		Rect rect = cardView.d;
		CardView.a(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom);
	}

	/**
	 * Entering and leaving the service's monitor orders this thread after any earlier writer that
	 * held it. Nothing is posted when the constructor dropped the handler.
	 */
	public void postCallback(DecoderStats service) {
		synchronized (service) {
		}
		Handler handler = (Handler) primary;
		if (handler != null) {
			handler.post(new EventDispatchRunnable(this, service, 17));
		}
	}

	/**
	 * Posts nothing when no handler is held; otherwise the dispatch runnable runs on the handler's
	 * thread.
	 */
	public void postUpdate(RendererUpdate util) {
		Handler handler = (Handler) primary;
		if (handler != null) {
			handler.post(new EventDispatchRunnable(this, util, 16));
		}
	}

	/**
	 * A single idle state instance, created once when the class loads.
	 */
	public static final IdleListState createdState = new IdleListState();

	/**
	 * getClass() throws NullPointerException if the client returns no future, before any
	 * continuation is attached.
	 */
	@Override
	public ReportFuture fetchInfo() {
		ReportFuture e = ((InfoClient) primary).fetchInfo();
		TaskContinuation function1 = new TaskContinuation(23, this);
		e.getClass();
		return e.continueWith(DirectExecutor.INSTANCE, function1);
	}

	/**
	 * Wraps the collector in a forwarding collector with the comparer from secondary and a fresh
	 * value holder per call. The suspension marker is returned unchanged so the caller suspends;
	 * any other completion is replaced by ReportedState.INSTANCE.
	 */
	@Override
	public Object collect(ValueCollector collector, Continuation continuation) {
		ValueRef valueRef = new ValueRef();
		Comparer comparer = (Comparer) secondary;
		Object f = ((TypedHolder) primary).collect(new ForwardingCollector(valueRef, collector, comparer), continuation);
		if (f != CoroutineSingletons.COROUTINE_SUSPENDED) {
			f = ReportedState.INSTANCE;
		}
		return f;
	}

	/**
	 * Shared by every instance and loaded once while loads succeed; a null load leaves it null, so
	 * the next call tries again.
	 */
	public static QueryInfoGenerator queryInfoGenerator = null;

	/**
	 * The generator is looked up under the MultiTypeHolder class lock, so this method and any
	 * other code locking that class run one at a time.
	 */
	public void generateQueryInfo(QueryInfoCallback callback) {
		Context context;
		SessionSettings sessionSettings;
		zzm zzmVar;

		long lastUpdated = System.currentTimeMillis();
		Context contextx = (Context) primary;
		QueryInfoGenerator generator;
		synchronized (MultiTypeHolder.class) {
			if (queryInfoGenerator == null) {
				AdClientFactory b = AdClientRegistry.instance.clientFactory;
				AdapterCreator adapterCreator = new AdapterCreator();
				// getClass() throws NullPointerException when the registry holds no factory,
				// before any loading starts.
				b.getClass();
				queryInfoGenerator = (QueryInfoGenerator) new QueryInfoGeneratorLoader(contextx, adapterCreator).load(contextx, false);
			}
			generator = queryInfoGenerator;
		}

		if (generator == null) {
			callback.onFailure("Internal Error, query info generator is null.");
			return;
		}

		context = (Context) primary;
		sessionSettings = (SessionSettings) secondary;
		// Without session settings, a request with fixed defaults is built. With settings, their
		// timestamp is overwritten in place, so the caller's object changes too, and the request
		// is built from them.
		if (sessionSettings == null) {
			Bundle bundle = new Bundle();
			ArrayList arrayList = new ArrayList();

			Bundle bundle2 =  new Bundle();
			Bundle bundle3 = new Bundle();
			ArrayList arrayList2 = new ArrayList();
			ArrayList arrayList3 = new ArrayList();

			zzmVar = new zzm(8, -1, bundle, -1, arrayList, false, -1, false, null, null, null, null, bundle2, bundle3, arrayList2, null, null,
					false, null, -1, null, arrayList3, 60000, null, 0, lastUpdated);
		} else {
			sessionSettings.lastUpdated = lastUpdated;

			zzmVar = VideoHelpers.buildAdRequest((Context) primary, (SessionSettings) secondary);
		}

		// The query is made as a banner ad; a RemoteException from the generator is turned into an
		// "Internal Error." failure on the callback.
		zzbyy adSettings = new zzbyy(null, "BANNER", null, zzmVar, 0, null);
		try {
			generator.requestQueryInfo(new ContextObjectWrapper(context), adSettings, new QueryInfoCallbackAdapter(callback));
		} catch (RemoteException e) {
			callback.onFailure("Internal Error.");
		}
	}
	/**
	 * Forwards the event to the parent fragment's manager first, passing true, so a nested manager
	 * reports upward. It then walks the listener snapshot: with brokenLookup true each wrapper is
	 * skipped, otherwise its callback is read.
	 */
	public void dispatchCreated(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchCreated(true);
			}
		}

		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Same order as dispatchCreated: parent first, then the listener snapshot.
	 */
	public void dispatchDestroyed(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchDestroyed(true);
			}
		}

		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Passes the attached fragment to the parent unchanged. A listener reaches the TV handling
	 * below only when brokenLookup is false.
	 */
	public void dispatchAttachedFragment(androidx.fragment.app.Fragment fragment, boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchAttachedFragment(fragment, true);
			}
		}

		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
				// on TV, restore the list's scroll position and route left focus to the toolbar button
				if (Application.tvMode) {
					if (fragment instanceof PreferenceFragmentCompat) {
						RecyclerView recyclerView = ((PreferenceFragmentCompat) fragment).getListView();
						if (recyclerView != null) {
							recyclerView.setNextFocusLeftId(ViewIds.toolbar_nav_button);

							// callback.target must be a SettingsActivity or the cast throws. The
							// position is keyed by the fragment instance, and a fragment with no
							// saved entry is left where it is.
							Integer num = (Integer) ((SettingsActivity) callback.target).scrollPositions.get(fragment);
							if (num != null) {
								// Posting defers the scroll until after this dispatch returns,
								// instead of running it inline.
								recyclerView.post(new RecyclerViewAction(recyclerView, num, 0));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Parent first, then listeners, as in the other dispatch methods.
	 */
	public void dispatchViewCreated(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchViewCreated(true);
			}
		}

		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * The parent's manager hears of the stop before any local listener is visited.
	 */
	public void dispatchStopped(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchStopped(true);
			}
		}

		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Same parent-then-listeners order; a manager with no parent fragment skips straight to the
	 * loop.
	 */
	public void dispatchDetached(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchDetached(true);
			}
		}

		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Low-memory events travel up to the parent the same way as lifecycle events.
	 */
	public void dispatchLowMemory(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchLowMemory(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Also reads the host's context before forwarding; the parent is still reached before the
	 * listeners.
	 */
	public void dispatchConfigurationChanged(boolean brokenLookup) {
		{
			androidx.fragment.app.FragmentManager host = (androidx.fragment.app.FragmentManager) secondary;
			HostContext activity = host.v.i;
			androidx.fragment.app.Fragment parent = host.x;
			if (parent != null) {
				parent.u().n.dispatchConfigurationChanged(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Parent first, then the listener snapshot; brokenLookup true skips every listener.
	 */
	public void dispatchPaused(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchPaused(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Same order as the other dispatch methods, with the parent told first.
	 */
	public void dispatchDestroyView(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchDestroyView(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Multi-window changes are forwarded to the parent before the listeners are walked.
	 */
	public void dispatchMultiWindow(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchMultiWindow(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * The parent hears of the resume first; a null parent skips straight to the loop.
	 */
	public void dispatchResumed(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchResumed(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Parent first, then listeners, as in dispatchCreated.
	 */
	public void dispatchHidden(boolean brokenLookup) {
		{
			androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) secondary).x;
			if (parent != null) {
				parent.u().n.dispatchHidden(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

	/**
	 * Reads the host's context like dispatchConfigurationChanged, then forwards to the parent
	 * before walking the listeners.
	 */
	public void dispatchSaveState(boolean brokenLookup) {
		{
			androidx.fragment.app.FragmentManager host = (androidx.fragment.app.FragmentManager) secondary;
			HostContext activity = host.v.i;
			androidx.fragment.app.Fragment parent = host.x;
			if (parent != null) {
				parent.u().n.dispatchSaveState(true);
			}
		}
		for (BackStackListenerWrapper wrapper : (CopyOnWriteArrayList<BackStackListenerWrapper>) primary) {
			if (brokenLookup) {
				continue;
			} else {
				RequestCallback callback = wrapper.callback;
			}
		}
	}

}
