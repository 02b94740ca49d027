/*
 * Packs many unrelated roles into one class. An integer type tag records which role an instance
 * plays, and the two untyped slots, primary and secondary, hold that role's state and are cast
 * back at each use. Each constructor sets the tag and fills the slots. For example, the list
 * constructor sets tag 22 with a list of formats and an output array of the same size, which
 * createCaptionTracks fills and readClosedCaptionData reads. A method called on an instance built
 * for another role finds slot contents it does not expect, and its casts can throw
 * ClassCastException. Type 11 instances act as a keyed pool: put, take and removeLast share a
 * circular list headed by primary and a key index held in secondary.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.media.session.MediaController
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat.Token
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View

import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Task

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlinx.coroutines.flow.internal.AbortFlowException

class TypedHolder private constructor(val type: Int, var primary: Any?, var secondary: Any?): SectionConsumer, ResultFetcher, ParserFactory, SuspendInvoker, ValueConsumer2, QueryListener, ResultCallback2, ConnectionFailureListener, OnResultListener, ModelProvider {
	companion object {
		val DEFAULT_POLICY = TaggedPolicy(3)
	}
	/**
	 * The slot order is swapped here: the second parameter goes to secondary and the third goes to
	 * primary. The flag is not stored.
	 */
	constructor(type: Int, secondaryValue: Any?, primaryValue: Any?, flag: Boolean): this(type, primaryValue, secondaryValue){}
	constructor(primaryValue: Any?, secondaryValue: Any?, type: Int): this(type, primaryValue, secondaryValue){}
	/**
	 * Type 2 keeps the options in primary and the key in secondary; the listener is not stored.
	 */
	constructor(key: String, options: SourceOptions?, listener: SourceListener?): this(2, options, key){}
	/**
	 * Type 22: the output array starts with one null slot per format and is filled by
	 * createCaptionTracks.
	 */
	constructor(list: List<*>): this(22, list, arrayOfNulls<SampleOutput>(list.size)){}
	/**
	 * Type 14 pairs the database with an insert adapter over it; getLongValue and insertPreference
	 * use the pair.
	 */
	constructor(database: WorkDatabase_Impl): this(14, database, InsertAdapter(database, 1)){}
	constructor(store: FileStore): this(1, store, DEFAULT_POLICY){}
	/**
	 * Type 5 serves fetch: the factory builds serializers and the concurrent map caches them.
	 */
	constructor(factory: SerializerFactory): this(5, factory as ClassFunction, ConcurrentHashMap<Any, Any>()){}
	constructor(items: ItemCollection, values: IntArray): this(13, FrozenList.copyOf(items), values){}
	/**
	 * Type 17 serves consume: primary is a 4-byte bit reader reused for each entry, and secondary
	 * is the extractor whose reader table it fills.
	 */
	constructor(extractor: StreamExtractor): this(17, BitReader(ByteArray(4), 4, 1, 0.toByte()), extractor){}
	constructor(context: Context): this(24, context, null)
	/**
	 * Tags 11, 8 and 15 get collections in their slots and tag 21 keeps both slots null. Every
	 * other tag gets an empty hash set in primary, which provision and onProvisionError use as the
	 * session set.
	 */
	constructor(i: Int): this(i, null, null) {
		// Only some types start with their own collections
		when (i) {
			// Pool setup: primary is the list head with a null key, and secondary indexes entries
			// by key for take, put and removeLast.
			11 -> {
				primary = LinkedEntry(null)
				secondary = HashMap<Any, Any>()
			}

			// Lock table for release: primary maps keys to lock entries, and secondary pools
			// released entries.
			8 -> {
				primary = HashMap<Any, Any>();
				secondary = ObjectPool(15)
			}

			21 -> {}

			// Registry for getOrAddEntryList and getResourceClasses: primary keeps the keys in
			// order, and secondary maps each key to its entries.
			15 -> {
				primary = ArrayList<Any>();
				secondary = HashMap<Any, Any>()
			}

			else -> {
				primary = HashSet<Any>()
			}
		}
	}
	/**
	 * Type 12: a null token is rejected before anything is built. Secondary holds the registered
	 * callbacks in a synchronized set.
	 */
	constructor(context: Context, token: Token?): this(12, null, null) {
		if (token == null) {
			throw IllegalArgumentException("sessionToken must not be null")
		}
		secondary = Collections.synchronizedSet(HashSet<Any>())
		primary = if (Build.VERSION.SDK_INT >= 29) {
			ControllerImplV29(context, token)
		} else {
			android.support.v4.media.session.b(context, token)
		}
	}

	/**
	 * The 9 bytes needed are two 4-byte ints and one byte that form the header checked below;
	 * shorter data is ignored unread. The rest of the data reaches the caption parser, with the
	 * outputs built by createCaptionTracks, only when all three header values match.
	 */
	fun readClosedCaptionData(timeUs: Long, data: ByteReader) {
		if (data.bytesLeft() >= 9) {
			val providerCode = data.readInt()
			val userId = data.readInt()
			val dataType = data.readUnsignedByte()
			if (providerCode == 434 && userId == 1195456820 && dataType == 3) {
				CaptionParser.consume(timeUs, data, secondary as Array<SampleOutput>)
			}
		}
	}

	/**
	 * Creates one track per format in primary, in order, and stores it at the same index of the
	 * output array. Both must therefore have the length set by the list constructor. The new
	 * format copies only the id, MIME type, selection flags, language, channel and init data.
	 */
	fun createCaptionTracks(controller: TileController, idSource: TrackIdSource) {
		val outputs = secondary as Array<SampleOutput>
		val list = primary as List<*>
		var i = 0
		while (true) {
			val len = outputs.size
			if (i < len) {
				// A fresh id is generated for each track before trackId and formatId are read.
				idSource.generateId()
				idSource.checkInitialized()
				val output = controller.track(idSource.trackId, 3)
				val format = list[i] as StreamFormat
				val mimeType = format.mimeType
				val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
				Ensure.checkArgument("Invalid closed caption MIME type provided: $mimeType", valid)
				val builder = FormatBuilder()
				idSource.checkInitialized()
				builder.id = idSource.formatId
				builder.setMimeType(mimeType)
				builder.selectionFlags = format.selectionFlags
				builder.language = format.language
				builder.channel = format.channel
				builder.initData = format.initData
				output.setFormat(StreamFormat(builder))
				outputs[i] = output
				i += 1
			} else {
				return
			}
		}
	}

	/**
	 * Only a section whose first byte is 0 and whose next byte has its top bit set is walked,
	 * entry by entry, after 6 more bytes are skipped.
	 */
	override fun consume(data: BufferSlice) {
		if (data.readUnsignedByte() == 0) {
			if ((data.readUnsignedByte() and 128) != 0) {
				var extractor = secondary as StreamExtractor
				var readers = extractor.readers
				var bits = primary as BitReader
				data.skipBytes(6)
				// Each entry is 4 bytes. For example, 14 bytes left give 3 entries, and the last 2
				// bytes are not read.
				var count = data.bytesLeft() / 4
				for (index in 0..<count) {
					data.readBytes(0, bits.data, 4)
					bits.setPosition(0)
					// A 16-bit number of 0 skips the following 13 bits. Any other number makes
					// those 13 bits, after 3 skipped bits, an id.
					var value = bits.readBits(16)
					bits.skipBits(3)
					if (value == 0) {
						bits.skipBits(13)
					} else {
						value = bits.readBits(13)
						// Each id gets at most one reader. Ids already in the table are left
						// alone, so the pending count grows only for new ones.
						if (readers.get(value) == null) {
							var reader = PmtReader()
							reader.extractor = extractor
							reader.bits = BitReader(ByteArray(5), 5, 1, 0.toByte())
							reader.trackReaders = SparseArray()
							reader.trackPids = SparseIntArray()
							reader.pid = value
							readers.put(value, SectionReaderWrapper(reader))
							extractor.remainingPmtCount += 1
						}
					}
				}
				// Outside mode 2 the reader at key 0 is dropped after this pass; in mode 2 it
				// stays.
				if (extractor.mode != 2) {
					readers.remove(0)
					return
				}
			}
		}
	}

	/**
	 * Caches one serializer per Java class. Two threads can both miss and each build one.
	 * putIfAbsent keeps the first stored entry, and the losing thread returns that entry, so all
	 * callers get the same serializer for a class.
	 */
	override fun fetch(ref: ClassRef): TypeSerializer {
		val cache = secondary as ConcurrentHashMap<Class<*>, CacheEntry>
		val key = ClassRefs.toJavaClass(ref)
		var entry = cache[key]
		if (entry == null) {
			entry = CacheEntry(((primary as ClassFunction) as SerializerFactory).invoke(ref) as TypeSerializer)
			val existing = cache.putIfAbsent(key, entry)
			if (existing != null) {
				entry = existing
			}
		}
		return entry.serializer
	}

	override fun setUp(adjuster: TimestampAdjust, output: OutputTarget, idSource: TrackIdSource) {}

	/**
	 * Posts a dispatch task to the handler in primary; with a null handler nothing is sent.
	 */
	fun dispatchCounters(counters: Counters) {
		synchronized(counters) {}
		val handler = primary as Handler?
		handler?.post(DispatchTask(this, counters, 2))
	}

	/**
	 * Wraps the parser built by the factory in primary together with the list in secondary.
	 */
	override fun createParser(main: MainPlaylist, media: MediaPlaylist): ContentParser {
		return TaggedWrapper((primary as ParserFactory).createParser(main, media), secondary as List<*>, 14)
	}

	/**
	 * Forwards values from the source in primary while the predicate in secondary allows. An
	 * AbortFlowException owned by this take-while collector counts as a normal stop and is
	 * swallowed. One from any other owner is rethrown, so outer collectors still see it.
	 */
	override suspend fun collect(collector: ValueCollector) {
		val takeWhile = TakeWhileCollector(secondary as ValuePredicate, collector)
		try {
			(primary as DataSourceContextHolder).collect(takeWhile)
		} catch (e: AbortFlowException) {
			if (e.owner !== takeWhile) {
				throw e
			}
		}
	}

	/**
	 * Only a null or empty query has an effect: it clears the loader's query and reloads page 1
	 * with the flag set.
	 */
	override fun onQueryChanged(s: String?) {
		if (TextUtils.isEmpty(s)) {
			val loader = ((secondary as FragmentRef).target as SearchScreen).loader
			loader.query = null
			loader.load(1, true)
		}
	}

	/**
	 * Queries under 2 characters show a hint toast and return true. Otherwise focus moves from the
	 * search view to the toolbar nav button, the query loads from page 1, and false is returned.
	 */
	override fun onQuerySubmitted(s: String): Boolean {
		val screen = (secondary as FragmentRef).target as SearchScreen
		if (s.length < 2) {
			Toasts.show(primary as Context, null, StringIds.enter_least_2_letters)
			return true
		}
		val searchView = screen.searchView
		if (searchView != null) {
			searchView.clearFocus()
			val view: View? = screen.searchView.rootView.findViewById(ViewIds.toolbar_nav_button)
			view?.requestFocus()
		}
		// The trim drops leading and trailing characters at or below space. The length check runs
		// before the trim, so " a " passes and loads "a".
		screen.loader.query = s.trim { it <= ' ' }
		screen.loader.load(1)
		return false
	}

	override fun createParser(): ContentParser {
		return TaggedWrapper((primary as ParserFactory).createParser(), secondary as List<*>, 14)
	}

	/**
	 * Returns a value for the key and marks the key as most recently used. A missing key gets a
	 * new entry in the index. For an existing key, offer is called on the passed key, since the
	 * stored entry already holds its own key.
	 */
	fun take(key: PoolKey): Any? {
		var entries = secondary as HashMap<PoolKey, LinkedEntry>
		var entry = entries[key]
		if (entry == null) {
			entry = LinkedEntry(key)
			entries[key] = entry
		} else {
			key.offer()
		}
		// Unlink the entry and move it right behind the head
		var previous = entry.prev
		// Unlinks the entry and reinserts it right after the head, so taken keys sit at the front
		// and removeLast, which starts from head.prev, reaches them last.
		previous.next = entry.next
		entry.next.prev = previous
		entry.prev = primary as LinkedEntry
		entry.next = entry.prev.next
		entry.next.prev = entry
		entry.prev.next = entry
		val list = entry.values
		// Returns the newest value for the key, which is the last list element. Returns null when
		// there are no values, and the empty entry stays in the list.
		val size = list?.size ?: 0
		if (size > 0) {
			return entry.values!!.removeAt(size - 1)
		}
		return null
	}

	/**
	 * Logs the adapter's class name, code, message and domain, then reports the failure to the
	 * listener in three calls. Type 25 keeps the adapter in secondary directly; other types reach
	 * it through a holder. A RemoteException is swallowed, so the calls after the failing one are
	 * skipped.
	 */
	override fun onFailure(error: AdLoadError) {
		when (type) {
			25 -> {
				val listener = primary as MediationListener
				try {
					val canonicalName = (secondary as MediationAdapter).javaClass.canonicalName
					val errorCode = error.code
					val message = error.message
					AdLog.log("${canonicalName}failed to load mediation ad: ErrorCode = $errorCode. ErrorMessage = $message. ErrorDomain = ${error.domain}")
					listener.onFailedWithError(error.toParcel())
					listener.onFailedWithMessage(errorCode, message)
					listener.onFailedWithCode(errorCode)
				} catch (e2: RemoteException) {
				}
			}

			else -> {
				val listener = primary as MediationListener
				try {
					val canonicalName = (secondary as AdapterHolder).adapter.javaClass.canonicalName
					val errorCode = error.code
					val message = error.message
					AdLog.log("${canonicalName}failed to load mediation ad: ErrorCode = $errorCode. ErrorMessage = $message. ErrorDomain = ${error.domain}")
					listener.onFailedWithError(error.toParcel())
					listener.onFailedWithMessage(errorCode, message)
					listener.onFailedWithCode(errorCode)
				} catch (e2: RemoteException) {
				}
			}
		}
	}

	/**
	 * Returns null when no row matches or the stored value is SQL NULL. The cursor and bound query
	 * are released in finally on every path, including the early return.
	 */
	fun getLongValue(key: String): Long? {
		val db: BaseDatabase = primary as WorkDatabase_Impl
		val query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
		query.bindString(1, key)
		db.assertNotSuspending()
		val cursor: Cursor = db.query(query)
		try {
			val value = if (cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getLong(0)
			} else {
				null
			}
			return value
		} finally {
			cursor.close()
			query.release()
		}
	}

	/**
	 * Registers s once in the key order and returns its live entry list, creating an empty one on
	 * first use. It shares this monitor with getResourceClasses, which reads the same maps.
	 */
	@Synchronized
	fun getOrAddEntryList(s: String): MutableList<Any?> {
		if (!(primary as ArrayList<String>).contains(s)) {
			(primary as ArrayList<String>).add(s)
		}
		var entries = (secondary as HashMap<String, MutableList<Any?>>)[s]
		if (entries == null) {
			entries = ArrayList()
			(secondary as HashMap<String, MutableList<Any?>>)[s] = (entries)
		}
		return entries
	}

	/**
	 * Receives the data collection decision as a Boolean. False deletes the filtered files in the
	 * root and every file in the reports, priority and native directories, resolves the unsent
	 * signal and returns a completed null task. True resolves the data collection task and chains
	 * a continuation step on the task in primary, run on the common worker executor.
	 */
	override fun then(result: Any?): AsyncResult {
		val enabled : Boolean = result as Boolean
		val controller = secondary as ReportController
		if (!enabled) {
			val fileStore = controller.fileStore
			val filter = ReportController.REPORT_FILTER
			// listFiles returns null when a directory is missing or unreadable, and that result is
			// passed through safeList.
			for (file in FileStore.safeList((fileStore.rootDir as File).listFiles(filter))) {
				file.delete()
			}
			val store = (controller.reportHolder.store as ReportStore).fileStore
			ReportStore.deleteFiles(FileStore.safeList((store.reportsDir as File).listFiles()))
			ReportStore.deleteFiles(FileStore.safeList((store.priorityDir as File).listFiles()))
			ReportStore.deleteFiles(FileStore.safeList((store.nativeDir as File).listFiles()))
			controller.unsentHandled.trySetResult(null)
			return TaskHelpers.forResult(null)
		}
		val arbiter = controller.collectionArbiter
		val granted = enabled
		if (granted) {
			(arbiter.dataCollectionTask as CompletionSource).trySetResult(null)
			val step = ContinuationStep(15, this)
			val task = primary as Task<*>
			val executor = controller.workers.common as WorkerExecutor
			return task.i(executor, step)
		} else {
			throw IllegalStateException("An invalid data collection token was used.")
		}
	}

	/**
	 * Collects the distinct resource classes of entries that can take c as data and whose resource
	 * class is c1 or a subtype of it. Classes appear in key registration order, and one reached
	 * under several keys appears once.
	 */
	@Synchronized
	fun getResourceClasses(c: Class<*>, c1: Class<*>): ArrayList<Any?> {
		val arrayList = ArrayList<Any?>()
		for (s in primary as ArrayList<String>) {
			val list = (secondary as HashMap<String, List<DecoderEntry>>)[(s)]
			if (list != null) {
				for (entry in list) {
					if (entry.dataClass.isAssignableFrom(c) && c1.isAssignableFrom(entry.resourceClass)) {
						if (!arrayList.contains(entry.resourceClass)) {
							arrayList.add(entry.resourceClass)
						}
					}
				}
			}
		}
		return arrayList
	}

	/**
	 * Fails the future in primary while holding the holder's lock. The connection result is not
	 * passed on.
	 */
	override fun onConnectionFailed(result: ConnectionResult) {
		synchronized((secondary as ConnectionHolder).lock) {
			(primary as ResultFuture).setFailure(RuntimeException("Connection failed."))
			return
		}
	}

	/**
	 * Checks the API level from newest down: 29, 24, 23, and the base wrapper below 23.
	 */
	fun getTransportControls(): android.support.v4.media.session.d {
		val transportControls: MediaController.TransportControls = (primary as android.support.v4.media.session.b).a.transportControls
		val i = Build.VERSION.SDK_INT
		if (i >= 29) {
			return TransportControlsV29(transportControls)
		}
		if (i >= 24) {
			return TransportControlsV24(transportControls)
		}
		if (i >= 23) {
			return TransportControlsV23(transportControls)
		}
		return android.support.v4.media.session.d(transportControls)
	}

	/**
	 * If insert throws, endTransaction runs without the success mark, so the insert is rolled
	 * back.
	 */
	fun insertPreference(entry: PreferenceEntry) {
		val db: BaseDatabase = primary as WorkDatabase_Impl
		db.assertNotSuspending()
		db.beginTransaction()
		try {
			(secondary as InsertAdapter).insert(entry)
			db.setTransactionSuccessful()
		} finally {
			db.endTransaction()
		}
	}

	/**
	 * Clears the pending session, then reports the error to every waiting session with code 1 when
	 * useFirstCode is true, else 3. The set is copied and cleared first, so a session that calls
	 * provision from onError lands in a fresh set and not in the one being iterated.
	 */
	fun onProvisionError(e: Exception, useFirstCode: Boolean) {
		secondary = null
		var sessions = primary as HashSet<KeySession>
		var snapshot = FrozenList.copyOf(sessions)
		sessions.clear()
		var listIterator = snapshot.listIterator(0)
		while (listIterator.hasNext()) {
			val session = listIterator.next() as KeySession
			val firstCode = useFirstCode

			session.onError(e, if(firstCode){1}else{
				3
			})
		}
	}

	/**
	 * Every session is recorded. Only when none is pending does this one become secondary and send
	 * a provisioning request; later ones wait in the set.
	 */
	fun provision(session: KeySession) {
		(primary as HashSet<KeySession>).add(session)
		if (secondary as KeySession? != null) {
			return
		}
		secondary = session
		val newRequest = session.drm.getProvisionRequest()
		val request = newRequest
		session.provisionRequest = request
		val handler = session.requestHandler
		val label = PlatformInfo.label
		// Message 1 carries a request task with a new id from the shared counter, a true flag, the
		// current elapsed realtime and the request.
		val message: Message = handler.obtainMessage(
			1,
			RequestTask(
				RequestIds.counter.getAndIncrement(),
				true,
				SystemClock.elapsedRealtime(),
				request
			)
		)
		message.sendToTarget()
	}

	/**
	 * Type 11 lists the pool entries from head.next onward as {key:count}. Type 19 prints the
	 * lower and upper bounds. Other types use the default.
	 */
	override fun toString(): String {
		when (type) {
			11 -> {
				val stringBuilder = StringBuilder("GroupedLinkedMap( ")
				var flag = false
				var head = primary as LinkedEntry
				var entry = head.next
				while (entry != head) {
					flag = true
					stringBuilder.append('{')
					stringBuilder.append(entry.key)
					stringBuilder.append(':')
					stringBuilder.append(entry.values?.size ?: 0)
					stringBuilder.append("}, ")
					entry = entry.next
				}
				// The trailing ", " is cut only after at least one entry, so an empty pool prints
				// "GroupedLinkedMap(  )".
				if (flag) {
					stringBuilder.delete(stringBuilder.length - 2, stringBuilder.length)
				}
				stringBuilder.append(" )")
				return stringBuilder.toString()
			}
			19 -> {return "Bounds{lower="+ primary as InsetValues +" upper=" + secondary as InsetValues + "}"}
		}
		return super.toString()
	}

	/**
	 * A new key gets an entry linked just before the head, at the least recently used end, and is
	 * indexed. An existing entry stays in place and the passed key is offered. Values are
	 * appended, so take and removeLast return a key's newest value first.
	 */
	fun put(key: PoolKey, value: Any?) {
		var entries = secondary as HashMap<PoolKey, LinkedEntry>
		var entry = entries[(key)]
		if (entry == null) {
			entry = LinkedEntry(key)
			entry.prev = entry
			var head = primary as LinkedEntry
			entry.prev = head.prev
			entry.next = head
			head.prev = entry
			entry.prev.next = entry
			entries[(key)] = entry
		} else {
			key.offer()
		}
		if (entry.values == null) {
			entry.values = ArrayList()
		}
		entry.values!!.add(value)
	}

	/**
	 * A callback already in the set is ignored. A new one gets a handler on the calling thread's
	 * looper and is registered with the platform controller.
	 */
	fun registerCallback(callback: ControllerCallback?) {
		if (callback == null) {
			throw IllegalArgumentException("callback must not be null")
		}
		if ((secondary as MutableSet<ControllerCallback>).add(callback)) {
			val  handler = Handler()
			callback.setHandler(handler)
			val controller = primary as android.support.v4.media.session.b
			controller.a.registerCallback(callback.platformCallback, handler)

			// With an extra binder, a stub is recorded for the callback, registered remotely, and
			// message 13 is posted. Without one, the callback waits in the pending list. A
			// RemoteException is swallowed after the stub is recorded.
			synchronized(controller.b) {
				if (controller.e.extraBinder != null) {
					val extraCallback = ExtraCallbackStub(callback)
					controller.d[callback] = extraCallback
					callback.extraCallback = extraCallback

					try {
						controller.e.extraBinder.b4(extraCallback)
						callback.postToHandler(13, null, null)
					} catch (e: RemoteException) {}
				} else {
					callback.extraCallback = null
					controller.c.add(callback)
				}
			}
		}
	}

	/**
	 * Null values are dropped. The consumer in primary is called before the signal in secondary
	 * completes.
	 */
	override fun accept(value: Any?) {
		if (value != null) {
			(primary as ValueConsumer2).accept(value)
			(secondary as CompletionSignal).complete(null)
		}
	}

	/**
	 * Drops one interest in the lock for safeKey. For example, with 2 holders the first release
	 * leaves the count at 1, and the second takes it to 0, removes the entry and pools it. The
	 * removed entry must match the one found, and the lock is unlocked after leaving the monitor.
	 */
	fun release(safeKey: String) {
		var entry: LockEntry
		synchronized(this) {
			val found = (primary as HashMap<String, LockEntry>).get(safeKey)
			Checks.checkNotNull(found, "Argument must not be null")
			entry = found!!
			if (entry.interestedThreads < 1) {
				throw IllegalStateException(
					"Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + entry.interestedThreads
				)
			}
			entry.interestedThreads--
			if (entry.interestedThreads == 0) {
				var removed = (primary as HashMap<String, LockEntry>).remove(safeKey)!!
				if (removed != entry) {
					throw IllegalStateException(
						"Removed the wrong lock, expected to remove: " + entry +
								", but actually removed: " + removed + ", safeKey: " + safeKey
					)
				}
				(secondary as ObjectPool).offer(removed)
			}
		}
		entry.lock.unlock()
	}

	/**
	 * Evicts from the least recently used end and returns the last value of the first entry that
	 * has one. Each empty entry passed on the way is unlinked, removed from the index and has its
	 * key offered. Returns null when nothing is left.
	 */
	fun removeLast(): Any? {
		var head = primary as LinkedEntry
		var entry = head.prev
		// Walks back from the least recently used entry, dropping entries that hold no value
		while (!entry.equals(head)) {
			val key = entry.key
			val list = entry.values
			val size = list?.size ?: 0
			var removed: Any? = null
			if (size > 0) {
				removed = entry.values!!.removeAt(size - 1)
			}
			if (removed != null) {
				return removed
			}
			var previous = entry.prev
			previous.next = entry.next
			entry.next.prev = previous
			(secondary as HashMap<Any, Any>).remove(key)
			(key as PoolKey).offer()
			entry = entry.prev
		}
		return null
	}

	/**
	 * Only a callback that was in the set is unregistered. Its handler is cleared in finally even
	 * if unregistering throws.
	 */
	fun unregisterCallback(callback: ControllerCallback?) {
		if (callback == null) {
			throw IllegalArgumentException("callback must not be null")
		}
		if (!(secondary as MutableSet<ControllerCallback>).remove(callback)) {
			return
		}
		try {
			(primary as android.support.v4.media.session.b).b(callback)
		} finally {
			callback.setHandler(null)
		}
	}

	/**
	 * Builds a model loader from the settings in primary, a fresh handle from the provider in
	 * secondary, and a callback over the same settings.
	 */
	override fun provide(): ModelHandle {
		val settings = primary as LoaderSettings
		var handle = (secondary as ModelProvider).provide()
		var callback = SettingsCallback(0, settings)
		var label = settings.label
		var mode = settings.mode
		var context = settings.context
		return ModelLoader(context, handle, label, mode, settings, callback)
	}
}
