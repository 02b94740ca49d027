/*
 * Bundles several unrelated callbacks behind one object, where mode and two untyped slots, primary
 * and secondary, decide what each callback casts them to. The first constructor sets mode 26 and
 * pairs a ClientInfo with an EventLogger, which logEvent, reportUpdate and logApiEvent use to wrap
 * a request into a client event and log it. The int constructor with 21 fills primary with a table
 * from opcode code to OperatorGroup and secondary with a fallback group, and getInputValue
 * dispatches a ValueNode through them. The other callbacks cast the slots to their own types, so a
 * caller must fill primary and secondary to match the callback it will receive before that
 * callback runs.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.HandlerThread
import android.os.RemoteException
import android.os.Trace
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Surface
import android.view.View
import android.widget.AbsSeekBar
import androidx.appcompat.widget.SearchView
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ColorParser
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.LegacySubtitleUtil
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttCssStyle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import androidx.media3.extractor.text.webvtt.WebvttParserUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Ascii
import com.google.common.base.Supplier
import com.google.common.util.concurrent.FutureCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import androidx.collection.ArrayMap
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.media3.common.FlagSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bumptech.glide.util.MultiClassKey
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import org.caldalia.vkvideoapp.Application
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Library-copy kinds of SearchListenerWrapper, moved out of the build; nothing in the program
 * constructs them: the billing event logger (mode 26), the measurement script interpreter
 * (mode 21), the play-services connection callbacks, the datastore flow stage (mode 14), the ads
 * mediation result, the codec adapter factory and the ads futures callbacks (modes 27, 28 and the
 * signal report).
 */
open class SearchListenerWrapperLibraryKinds : GoogleApiClient.ConnectionCallbacks, Flow<Any?>, MediaCodecAdapter.Factory,
    OnResultListener, Reporter, FutureCallback<Any?> {

    /**
     * Fixed at construction: 26 from the logging constructor, otherwise the int passed in. Only
     * onSuccess and onFailure branch on 27 and 28; collect runs the same code for every mode.
     */
    @JvmField
    val mode: Int

    /**
     * Holds a different type per use: ClientInfo for the logging methods, the opcode table in mode
     * 21, an AppStateReporter in bind, a ResultFuture in the connection callbacks, an upstream
     * flow in collect, and so on; a wrong type fails with a cast error in the callback.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Partner slot of primary, cast by each callback to its own type: EventLogger, fallback
     * OperatorGroup, a name String in bind, a ServiceHolder, a Transform, a HandlerThread
     * Supplier, a RequestContext, a ViewBinder or SharedPreferences.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds the logging mode: c becomes the client info stamped on every event, and a fresh
     * EventLogger gets a transport if one can be made.
     */
    constructor(context: Context?, c: ClientInfo?) {
        mode = 26
        val d = EventLogger()
        // Transport setup errors, including any Throwable, only mark the logger disabled, so
        // construction never fails here.
        try {
            // initialize(context) comes before getInstance, so the factory is only asked for once
            // the handler has been set up with this context.
            SignalHandler.initialize(context)
            // If any call in this chain throws, transport is left unset and disabled is set to
            // true instead.
            d.transport = SignalHandler.getInstance().newFactory(Destinations.DEFAULT).getTransport(
                "PLAY_BILLING_LIBRARY", DataConsumer("proto"), Integer25(25)
            )
        } catch (th: Throwable) {
            d.disabled = true
        }
        // logEvent, reportUpdate and logApiEvent cast secondary to EventLogger and primary to
        // ClientInfo, matching these two assignments.
        this.secondary = d
        this.primary = c
    }

    /**
     * Only 21 fills the slots here; any other value leaves primary and secondary null, so the
     * caller must assign them before any callback reads them.
     */
    constructor(i: Int) {
        this.mode = i
        when (i) {
            21 -> {
                // primary must be this HashMap before the first registerGroup call below, because
                // registerGroup casts primary to it and writes into it.
                this.primary = HashMap<String, OperatorGroup>()
                // Fallback group for operator names with no registered group.
                this.secondary = OperatorGroup(6)

                // Groups get ids 0 to 5 and 7, and 6 is the fallback above. If an opcode were
                // added to two groups, the group registered later would own its key.
                val bitwise = OperatorGroup(0)
                val bitwiseOps = bitwise.opcodes
                bitwiseOps.add(Opcode.BITWISE_AND)
                bitwiseOps.add(Opcode.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(Opcode.BITWISE_NOT)
                bitwiseOps.add(Opcode.BITWISE_OR)
                bitwiseOps.add(Opcode.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(Opcode.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(Opcode.BITWISE_XOR)
                registerGroup(bitwise)

                val comparison = OperatorGroup(1)
                val comparisonOps = comparison.opcodes
                comparisonOps.add(Opcode.EQUALS)
                comparisonOps.add(Opcode.GREATER_THAN)
                comparisonOps.add(Opcode.GREATER_THAN_EQUALS)
                comparisonOps.add(Opcode.IDENTITY_EQUALS)
                comparisonOps.add(Opcode.IDENTITY_NOT_EQUALS)
                comparisonOps.add(Opcode.LESS_THAN)
                comparisonOps.add(Opcode.LESS_THAN_EQUALS)
                comparisonOps.add(Opcode.NOT_EQUALS)
                registerGroup(comparison)

                val control = OperatorGroup(2)
                val controlOps = control.opcodes
                controlOps.add(Opcode.APPLY)
                controlOps.add(Opcode.BLOCK)
                controlOps.add(Opcode.BREAK)
                controlOps.add(Opcode.CASE)
                controlOps.add(Opcode.DEFAULT)
                controlOps.add(Opcode.CONTINUE)
                controlOps.add(Opcode.DEFINE_FUNCTION)
                controlOps.add(Opcode.FN)
                controlOps.add(Opcode.IF)
                controlOps.add(Opcode.QUOTE)
                controlOps.add(Opcode.RETURN)
                controlOps.add(Opcode.SWITCH)
                controlOps.add(Opcode.TERNARY)
                registerGroup(control)

                val logical = OperatorGroup(3)
                val logicalOps = logical.opcodes
                logicalOps.add(Opcode.AND)
                logicalOps.add(Opcode.NOT)
                logicalOps.add(Opcode.OR)
                registerGroup(logical)

                val loops = OperatorGroup(4)
                val loopOps = loops.opcodes
                loopOps.add(Opcode.FOR_IN)
                loopOps.add(Opcode.FOR_IN_CONST)
                loopOps.add(Opcode.FOR_IN_LET)
                loopOps.add(Opcode.FOR_LET)
                loopOps.add(Opcode.FOR_OF)
                loopOps.add(Opcode.FOR_OF_CONST)
                loopOps.add(Opcode.FOR_OF_LET)
                loopOps.add(Opcode.WHILE)
                registerGroup(loops)

                val arithmetic = OperatorGroup(5)
                val arithmeticOps = arithmetic.opcodes
                arithmeticOps.add(Opcode.ADD)
                arithmeticOps.add(Opcode.DIVIDE)
                arithmeticOps.add(Opcode.MODULUS)
                arithmeticOps.add(Opcode.MULTIPLY)
                arithmeticOps.add(Opcode.NEGATE)
                arithmeticOps.add(Opcode.POST_DECREMENT)
                arithmeticOps.add(Opcode.POST_INCREMENT)
                arithmeticOps.add(Opcode.PRE_DECREMENT)
                arithmeticOps.add(Opcode.PRE_INCREMENT)
                arithmeticOps.add(Opcode.SUBTRACT)
                registerGroup(arithmetic)

                // The last group registered; after it, every opcode added in this constructor maps
                // to one of these seven groups.
                val values = OperatorGroup(7)
                val valueOps = values.opcodes
                valueOps.add(Opcode.ASSIGN)
                valueOps.add(Opcode.CONST)
                valueOps.add(Opcode.CREATE_ARRAY)
                valueOps.add(Opcode.CREATE_OBJECT)
                valueOps.add(Opcode.EXPRESSION_LIST)
                valueOps.add(Opcode.GET)
                valueOps.add(Opcode.GET_INDEX)
                valueOps.add(Opcode.GET_PROPERTY)
                valueOps.add(Opcode.NULL)
                valueOps.add(Opcode.SET_PROPERTY)
                valueOps.add(Opcode.TYPEOF)
                valueOps.add(Opcode.UNDEFINED)
                valueOps.add(Opcode.VAR)
                registerGroup(values)
            }
        }
    }

    /**
     * Looks up the group for a ValueNode by its name, which must equal an opcode code written as a
     * decimal string, because registerGroup builds its keys that way.
     */
    fun getInputValue(
        state: AppStateReporter,
        input: ParsedValue
    ): ParsedValue {
        // The state is checked before any lookup, so an input that is not a ValueNode still goes
        // through this check.
        AppHolder.verify(state)
        if (input is ValueNode) {
            val arguments = input.arguments
            val operatorName = input.name
            val groups = primary as HashMap<String, OperatorGroup>
            // Names not in the table fall back to the group in secondary (OperatorGroup(6) in mode
            // 21). Inputs that are not a ValueNode are returned unchanged.
            val operatorGroup = if (groups.containsKey(operatorName)) {
                groups[operatorName]!!
            } else {
                secondary as OperatorGroup
            }
            // The group receives the name as well as the arguments, so one group can tell apart
            // the several opcodes it holds.
            return operatorGroup.evaluate(operatorName, state, arguments)
        }
        return input
    }

    /**
     * Wraps an EventRequest in a client event stamped with the client info from primary, then
     * hands it to the logger in secondary.
     */
    fun logEvent(ac: EventRequest?) {
        if (ac == null) { return }
        try {
            val activity = EventBuilder.newBuilder()
            activity.setClientInfo(primary as ClientInfo)
            // Copy-on-write comes before instance is changed directly. Every failure in building
            // or logging is swallowed, and a null request logs nothing.
            activity.copyOnWrite()
            EventBuilder.setEventRequest(activity.instance, ac)
            // build runs only after the request has been set on instance, so the logged event
            // carries it.
            val clientEvent = activity.build()
            (secondary as EventLogger).log(clientEvent)
        } catch (th: Throwable) {
            val code = ErrorCodes.code
        }
    }

    fun reportUpdate(ue: UpdateRequest?) {
        // Unlike logEvent, a null request is not rejected here. It is passed on, and any resulting
        // failure is swallowed.
        try {
            // The logger is cast before the event is built, so a wrong secondary fails first, and
            // the catch below swallows that failure too.
            val logger = secondary as EventLogger
            val activity = EventBuilder.newBuilder()
            activity.setClientInfo(primary as ClientInfo)
            activity.copyOnWrite()
            EventBuilder.setUpdateRequest(activity.instance, ue)
            val clientEvent = activity.build()
            logger.log(clientEvent)
        } catch (th: Throwable) {
            val code = ErrorCodes.code
        }
    }

    override fun bind(yo: ParsedValue?): AppStateReporter {
        val initialState = (primary as AppStateReporter).newChild()
        // The value is defined in the state returned by newChild, under the name held in
        // secondary.
        initialState.define(secondary as String, yo)
        // The caller gets the child state; the state in primary is used only as the parent for
        // newChild.
        return initialState
    }

    /**
     * Fails the pending future with the suspension cause in its message, for example
     * "onConnectionSuspended: 2" for a cause of 2.
     */
    override fun onConnectionSuspended(i: Int) {
        val e = RuntimeException("onConnectionSuspended: " + i)
        (primary as ResultFuture).setException(e)
    }

    /**
     * Completes the future with the service of the client held by secondary; a cast failure here
     * is not caught and reaches the caller.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            // Only DeadObjectException is routed to the future. Other exceptions propagate to the
            // caller.
            val service = ((secondary as ServiceHolder).client as BaseGmsClient<*>).getService()
            (primary as ResultFuture).set(service as Response)
        } catch (e: DeadObjectException) {
            (primary as ResultFuture).setException(e)
        }
    }

    /**
     * mode is not consulted: the upstream flow in primary is collected with the collector wrapped
     * together with the Transform from secondary.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            else -> {
                (primary as SearchListenerWrapper).collect(ForwardingSink(collector, secondary as Transform))
            }
        }
    }

    /**
     * Reports a failed mediation load: it logs the adapter's class name with the code, message and
     * domain, then tells the MediationAdapter in primary.
     */
    override fun onResult(n2: Response2) {
        val c = primary as MediationAdapter
        // A RemoteException from any callback skips the remaining callbacks silently. The three
        // callbacks are tried in order.
        try {
            val canonicalName = (secondary as AdapterWrapper).adapter.javaClass.canonicalName
            val code = n2.code
            val message = n2.message
            DebugLog.info(
                canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + n2.domain
            )
            // The parcel form is sent first, then the code-and-message form, then the code alone.
            c.onAdFailedToLoadWithError(n2.toParcel())
            c.onAdFailedToLoadWithMessage(code, message)
            c.onAdFailedToLoad(code)
        } catch (ignored: RemoteException) {
        }
    }

    /**
     * Builds the codec named by the configuration and wraps it twice: the HandlerThread from
     * secondary drives the asynchronous wrapper and the one from primary goes to CodecWrapper.
     */
    @Throws(IOException::class)
    override fun createAdapter(codecRequest: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        val codecName = codecRequest.codecInfo.name
        var wrapper: CodecWrapper? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val mediaCodecAdapter = AsyncMediaCodecWrapper(codec, (secondary as Supplier<*>).get() as HandlerThread)
            wrapper = CodecWrapper(
                codec,
                (primary as Supplier<*>).get() as HandlerThread,
                mediaCodecAdapter,
                codecRequest.controller as MediaFormatHolder?
            )
            // The trace section covers only codec creation and wrapping; configuration runs after
            // it ends.
            Trace.endSection()
            val surface = codecRequest.surface
            // A non-zero configure flag is used only when there is no surface, the codec reports
            // detachedSurface, and the API level is 35 or higher.
            val flags = if (surface == null && (codecRequest.codecInfo as CodecInfo).detachedSurface && Build.VERSION.SDK_INT >= 35) {
                8
            } else {
                0
            }
            // Configuration happens after the wrapper exists, so a failure here goes to the
            // wrapper branch of the catch and releases the codec through it.
            CodecWrapper.configure(
                wrapper,
                codecRequest.mediaFormat,
                surface,
                codecRequest.crypto,
                flags
            )
            // From here the caller owns the wrapper and the codec inside it.
            return wrapper
        } catch (e2: Exception) {
            // If the wrapper was built, it is released (it holds the codec). Otherwise a codec
            // created before the failure is released directly. The exception is always rethrown.
            if (wrapper == null) {
                codec?.release()
            } else {
                wrapper!!.release()
            }
            throw e2
        }
    }

    /**
     * In mode 27 the result's futures are chained; mode 28 binds the result to a view; any other
     * mode hands the name in primary and the callback in secondary to the result's report.
     */
    override fun onSuccess(o: Any?) {
        when (mode) {
            27 -> {
                val futures = (o as ResultBatch).futures
                val c = primary as AdRequester
                val d = secondary as RequestContext
                val a2 = d.executor
                // A null or empty list skips the chain and runs CompletionTask on the request
                // executor at once.
                if (futures != null && !futures.isEmpty()) {
                    // With futures [f1, f2]: step one catches failures of this done future and
                    // then runs ConsentTask for f1; step two catches failures of step one and then
                    // runs ConsentTask for f2.
                    var future: ListenableFuture<*> = Futures.immediateVoidFuture()
                    // Futures run one after another. Each step starts after the previous one, and
                    // a failure there is caught by FailureFallback, so one failure does not stop
                    // the chain.
                    for (wi in futures as List<ListenableFuture<*>>) {
                        future = Futures.transformAsync(
                            Futures.catchingAsync(future, Throwable::class.java, FailureFallback(4, c), a2),
                            ConsentTask(d, c, wi, 1),
                            a2
                        )
                    }
                    // The listener sees only the outcome of the last step in the chain.
                    val listener = AdEventListener(d, c, 9)
                    Futures.addCallback(future, listener, a2)
                } else {
                    a2.execute(CompletionTask(c, 0))
                }
            }
            // The view in primary and the result are handed to the binder in secondary.
            28 -> {
                (secondary as ViewBinder).bind(primary as View, o as ViewResult)
            }
            else -> {
                (o as SignalService).report(primary as String, secondary as SignalCallback)
            }
        }
    }

    /**
     * Mirrors onSuccess by mode; unlike it, modes other than 27 and 28 do nothing.
     */
    override fun onFailure(e: Throwable) {
        when (mode) {
            // The requester hears of the error before the follow-up runnable is queued on the
            // background executor.
            27 -> {
                (primary as AdRequester).onError(e)
                val d = secondary as RequestContext
                Executors2.background.execute(ResponseListenerRunnable(0, d))
            }
            28 -> {
                val flag = Flags.OMID_DISPLAY_ERRORS
                // In mode 28, failures are reported only when the flag is on. Other modes ignore
                // failures.
                if (FlagSettings.instance.store.get(flag) as Boolean) {
                    AppGlobals.instance.errorReporter.report("omid native display exp", e)
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Keys each opcode by its code as a decimal string, so registering a group again, or another
     * group with the same opcode, replaces the earlier entry.
     */
    fun registerGroup(xs: OperatorGroup) {
        val operators = xs.opcodes
        for (operator in operators) {
            (primary as HashMap<String, OperatorGroup>)[Integer.valueOf((operator as Opcode).code).toString()] = xs
        }
    }

    /**
     * Same steps as logEvent, but sets an ApiEvent; a null event returns before anything is built.
     */
    fun logApiEvent(gb: ApiEvent?) {
        if (gb == null) { return }
        try {
            val activity = EventBuilder.newBuilder()
            activity.setClientInfo(primary as ClientInfo)
            activity.copyOnWrite()
            EventBuilder.setApiEvent(activity.instance, gb)
            val clientEvent = activity.build()
            (secondary as EventLogger).log(clientEvent)
        } catch (th: Throwable) {
            val code = ErrorCodes.code
        }
    }

    /**
     * Reads the session stored under the id in the SharedPreferences held in secondary, for
     * example key "42" for id 42.
     */
    fun loadSession(l: Long): AuthSession {
        // The session key is the id as a decimal string. A missing or undecodable value yields a
        // new empty AuthSession rather than an exception.
        val string = (secondary as SharedPreferences).getString(l.toString(), null)
        return try {
            string?.let {
                // The stored text is decoded from Base64 first and then parsed as JSON; an
                // exception from either step lands in the catch below.
                AuthSession.fromJson(Base64Decoder.decode(it))
            } ?: AuthSession()
        } catch (e: Exception) {
            AuthSession()
        }
    }
}
