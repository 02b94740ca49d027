/*
 * Holds an integer mode and two untyped slots, primary and secondary, and reuses them for several
 * unrelated jobs. These are SearchView callbacks that reload a screen's view model, a timestamp
 * search over MPEG program-stream packs, a WebVTT parser with its own STYLE-block CSS reader,
 * tiling of seek bar drawables, failing tracked pending results and tasks, a string lookup by
 * resource name, and a flow wrapper. Each constructor fixes the mode and fills the slots. Each
 * method casts the slots to the types it expects without checking, so a method works only on an
 * instance built by the matching constructor; any other instance fails the cast. The timestamp
 * search and the WebVTT parser reuse buffers stored at construction, and onSeekFinished releases
 * the search buffer between seeks.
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
 * Implements Flow, SubtitleParser, TimestampSearcher and OnQueryTextListener at once, and the slot
 * contents decide which of these callbacks can run. For example, collect does work only in mode 9,
 * and parse needs the ParsableByteArray and CssTokenizer that the mode 17 constructor sets.
 */
open class SearchListenerWrapper : Flow<Any?>, SubtitleParser,
    TimestampSearcher, SearchView.OnQueryTextListener {

    /**
     * Picks the branch in the Int constructors, collect and both query text callbacks. Every
     * constructor sets it once and nothing changes it later.
     */
    @JvmField
    val mode: Int

    /**
     * First slot, whose type depends on the constructor. It holds a TimestampAdjuster for the
     * timestamp search, a ParsableByteArray for parse, the Context used for the submit toast, and
     * so on. Every reader casts it without a type check.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary. Apart from the constructors, tileify is the only writer,
     * and it stores the first bitmap it meets.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        @Volatile
        @JvmField
        var instance: SearchListenerWrapper? = null

        /**
         * Order matters: loadFromAttributes reads index 0 as the indeterminate drawable and index
         * 1 as the progress drawable.
         */
        @JvmField
        val DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
        )

        @JvmStatic
        @Synchronized
        fun getInstance(): SearchListenerWrapper {
            if (instance == null) {
                instance = SearchListenerWrapper(0)
            }
            return instance as SearchListenerWrapper
        }
    }

    /**
     * Fills only primary; secondary stays null until a method writes it, as tileify does with the
     * first bitmap.
     */
    constructor(i: Int, o: Any?) {
        this.mode = i
        this.primary = o
    }

    /**
     * The first object goes into secondary and the second into primary, the reverse of the (o, o1,
     * i) constructor.
     */
    constructor(i: Int, o: Any?, o1: Any?, z: Boolean) {
        mode = i
        secondary = o
        primary = o1
    }

    /**
     * Leaves both slots null.
     */
    constructor(i: Int, z: Boolean) {
        mode = i
    }

    constructor(o: Any?, o1: Any?, i: Int) {
        mode = i
        this.primary = o
        this.secondary = o1
    }

    /**
     * Sets up the timestamp searcher. Primary adjusts raw clock values, and secondary is an empty
     * peek buffer that searchForTimestamp resizes on every call.
     */
    constructor(c: TimestampAdjuster) {
        mode = 20
        this.primary = c
        secondary = ParsableByteArray()
    }

    /**
     * Chooses slot contents by mode. Mode 6 gives the map and list putValue uses, 12 the cache map
     * putCache locks, 13 two counters, 17 the buffer and tokenizer parse reuses, and 18 the two
     * synchronized weak maps failPending copies. Every other mode opens two SharedPreferences
     * files.
     */
    constructor(i: Int) {
        this.mode = i
        when (i) {
            6 -> {
                this.primary = HashMap<String, Any>()
                this.secondary = ArrayList<Any?>()
            }
            12 -> {
                this.primary = AtomicReference<Any?>()
                this.secondary = ArrayMap<MultiClassKey, List<*>?>(0)
            }
            13 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            17 -> {
                this.primary = ParsableByteArray()
                this.secondary = CssTokenizer()
            }
            18 -> {
                this.primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            else -> {
                // Needs Application.instance to be set before this runs; getInstance relies on
                // this branch too.
                val k = Application.instance
                this.primary = k.getSharedPreferences(PrefsNameHelper.getName(k), 0)
                this.secondary = k.getSharedPreferences("vkid", 0)
            }
        }
    }

    /**
     * Mode 15 keeps the Resources and the name of the package that owns a known resource id, so
     * getString can look up strings by name. Any other mode keeps only the application context,
     * which is null when the context is null.
     */
    constructor(context: Context?, i: Int) {
        mode = i
        when (i) {
            15 -> {
                // Throws for a null context before the !! below is reached.
                Preconditions.checkNotNull(context)
                val resources = context!!.resources
                this.primary = resources
                this.secondary = resources.getResourcePackageName(
                    CommonIds.common_google_play_services_unknown_issue
                )
            }
            else -> {
                this.primary = context?.applicationContext
            }
        }
    }

    /**
     * Keeps the flag set in primary and, in secondary, only the event times of the flags it
     * contains, keyed by flag. Example: flags {3, 7} and an array with keys 1, 3 and 7 give a copy
     * with keys 3 and 7. Every flag needs an entry in array, because a missing one fails the
     * non-null cast.
     */
    constructor(c: FlagSet, array: SparseArray<*>) {
        mode = 2
        primary = c
        val flags = c
        val array2 = SparseArray<AnalyticsListener.EventTime>(flags.size())
        for (index in 0 until flags.size()) {
            val i = c.get(index)
            val obj = array.get(i) as AnalyticsListener.EventTime
            array2.append(i, obj)
        }
        secondary = array2
    }

    private fun ignoreError(e: Throwable) {}

    @Synchronized
    fun getText(): String {
        return secondary as String
    }

    /**
     * Peeks up to 20000 bytes without consuming them and scans the packs for timestamps around
     * target l. The result is overestimated when the first timestamp already passes l. It is found
     * when a timestamp lies within 100000 below l, or when l falls between two timestamps. It is
     * underestimated when every timestamp is below l, and no-timestamp when none is read. Example:
     * target 500000 with packs at 300000 and 450000; 400000 does not pass l but 550000 does, so
     * the second pack is found.
     */
    @Throws(IOException::class)
    override fun searchForTimestamp(rh: ExtractorInput, l: Long): BinarySearchSeeker.TimestampSearchResult {
        val d = rh.getPosition()
        // Clamps the peek to what remains of the input. Example: position 1000 in a length of 6000
        // peeks 5000 bytes.
        val min = Math.min(20000L, rh.getLength() - d).toInt()
        val byteSource = secondary as ParsableByteArray
        byteSource.reset(min)
        rh.peekFully(byteSource.data, 0, min)
        // i is the end of the last scanned pack, j the last timestamp at or below the target
        // (media3's unset value until one is read), and i2 the offset where that timestamp was
        // read. All three are offsets from d.
        var i = -1
        var j = -9223372036854775807L
        var i2 = -1
        while (byteSource.bytesLeft() >= 4) {
            // A pack begins only where the peeked 4-byte value equals 442; any other byte is
            // stepped over one at a time.
            if (MpegPsUtil.peekInt(byteSource.position, byteSource.data) != 442) {
                byteSource.skipBytes(1)
                continue
            }
            byteSource.skipBytes(4)
            val c = TimestampReader.readScr(byteSource)
            // A pack whose clock reads as unset gives no timestamp but is still skipped below.
            if (c != -9223372036854775807L) {
                val b = (primary as TimestampAdjuster).adjustTsTimestamp(c)
                // Passed the target. With no earlier timestamp, the target lies before this
                // window. Otherwise it lies between the previous pack and this one, so the
                // previous pack's offset is returned.
                if (b > l) {
                    return if (j == -9223372036854775807L) {
                        BinarySearchSeeker.TimestampSearchResult.overestimatedResult(b, d)
                    } else BinarySearchSeeker.TimestampSearchResult.targetFoundResult(d + i2)
                }
                // Close enough below the target, so the search ends at this pack instead of
                // narrowing further.
                if (b + 100000L > l) {
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(d + byteSource.position)
                }
                // Remembered so that a later pack that overshoots can return this one.
                i2 = byteSource.position
                j = b
            }
            // Every early exit below jumps to the limit, which ends the outer loop because no
            // bytes are left.
            val limit = byteSource.limit()
            // Skips the rest of the pack header and any system header or PES packets after it.
            run skipPackHeader@{
                if (byteSource.bytesLeft() < 10) {
                    byteSource.setPosition(limit)
                    return@skipPackHeader
                }
                // The low 3 bits of the byte after these 9 give a count of further bytes to skip.
                byteSource.skipBytes(9)
                val z = byteSource.readUnsignedByte() and 7
                if (byteSource.bytesLeft() < z) {
                    byteSource.setPosition(limit)
                    return@skipPackHeader
                }
                byteSource.skipBytes(z)
                if (byteSource.bytesLeft() < 4) {
                    byteSource.setPosition(limit)
                    return@skipPackHeader
                }
                // A following value of 443 is read as a system header, and its 2-byte length says
                // how much to skip.
                if (MpegPsUtil.peekInt(byteSource.position, byteSource.data) == 443) {
                    byteSource.skipBytes(4)
                    val headerLength = byteSource.readUnsignedShort()
                    if (byteSource.bytesLeft() < headerLength) {
                        byteSource.setPosition(limit)
                        return@skipPackHeader
                    }
                    byteSource.skipBytes(headerLength)
                }
                // Steps over the packets that follow. Each starts with a 00 00 01 prefix (the
                // value shifted right by 8 equals 1). Values 442 or 441 end the pack, so the outer
                // loop sees the next pack or stops.
                while (byteSource.bytesLeft() >= 4) {
                    val startCode = MpegPsUtil.peekInt(byteSource.position, byteSource.data)
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    byteSource.skipBytes(4)
                    if (byteSource.bytesLeft() < 2) {
                        byteSource.setPosition(limit)
                        break
                    }
                    // Jumps past the packet by its 2-byte length, clamped to the limit, so a
                    // length running past the peeked bytes ends the scan.
                    val packetLength = byteSource.readUnsignedShort()
                    val min2 = Math.min(byteSource.limit(), byteSource.position + packetLength)
                    byteSource.setPosition(min2)
                }
            }
            // Updated after each pack so the underestimated result points past the last pack
            // scanned.
            i = byteSource.position
        }
        // Example: packs at 100000 and 200000 with target 900000 give underestimated with 200000
        // and the end of the second pack.
        return if (j != -9223372036854775807L) {
            BinarySearchSeeker.TimestampSearchResult.underestimatedResult(j, d + i)
        } else BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * Stores o under str and removes the first entry equal to str from the secondary list; needs
     * the mode 6 slots.
     */
    fun putValue(o: Any, str: String) {
        (primary as HashMap<String, Any>)[str] = o
        (secondary as ArrayList<Any?>).remove(str)
    }

    /**
     * Needs an instance built by the FlagSet constructor.
     */
    fun contains(i: Int): Boolean {
        return (primary as FlagSet).contains(i)
    }

    override fun parseToLegacySubtitle(bs: ByteArray, i: Int, i1: Int): Subtitle {
        return super<SubtitleParser>.parseToLegacySubtitle(bs, i, i1)
    }

    /**
     * Only mode 9 collects. It runs the Flow in primary and hands any upstream exception to the
     * handler in secondary, which runs with the collector as receiver and may emit more values.
     * Any other mode returns without emitting.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            9 -> {
                val action = secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit
                (primary as Flow<Any?>).catch { e -> action(this, e) }.collect(collector)
            }
        }
    }

    /**
     * Every mode does the same thing when the text becomes empty: it clears the view model's
     * lastKey and reloads with 1. A non-empty change does nothing. The mode only picks the
     * fragment type that the owner of the MenuDispatcher in secondary is cast to, and mode 11 also
     * passes true to reload.
     */
    override fun onQueryTextChange(s: String?): Boolean {
        when (mode) {
            8 -> {
                if (TextUtils.isEmpty(s)) {
                    val loader = ((secondary as MenuDispatcher).owner as GroupsListFragment).viewModel
                    loader.lastKey = null
                    loader.reload(1)
                }
            }
            11 -> {
                if (TextUtils.isEmpty(s)) {
                    val loader = ((secondary as MenuDispatcher).owner as WallSearchFragment).viewModel
                    loader.lastKey = null
                    loader.reload(1, true)
                }
            }
            18 -> {
                // Mode 18 is the video search screen's search view.
                if (TextUtils.isEmpty(s)) {
                    val loader = ((secondary as MenuDispatcher).owner as VideoSearchFragment).viewModel
                    loader.lastKey = null
                    loader.reload(1)
                }
            }
            else -> {
                // Any mode other than 8, 11 and 18 lands here.
                if (TextUtils.isEmpty(s)) {
                    val loader = ((secondary as MenuDispatcher).owner as VideoHistorySearchFragment).viewModel
                    loader.lastKey = null
                    loader.reload(1)
                }
            }
        }
        // The search view goes on with its own handling of the change.
        return false
    }

    /**
     * Every branch checks the trimmed text first. Under 2 characters, it shows a toast using the
     * Context in primary and returns true, so the submit counts as handled and nothing is
     * searched. Otherwise it moves focus off the search view, stores the trimmed text as lastKey,
     * reloads with 1 and returns false. Example: " a " trims to length 1 and is rejected, while
     * "ab" passes.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        when (mode) {
            8 -> {
                val b = (secondary as MenuDispatcher).owner as GroupsListFragment
                val length = s.trim().length
                var z = true
                // Rejects input of fewer than 2 characters after trim with a toast and returns
                // true. Accepted input returns false.
                if (length < 2) {
                    AppUtils.showToast(primary as Context, null, StringIds.enter_least_2_letters)
                } else {
                    val e0 = b.searchView
                    if (e0 != null) {
                        e0.clearFocus()
                        // Focus moves to the toolbar navigation button so the search field does
                        // not keep it. The button may be missing, which the safe call allows for.
                        val view = b.searchView.rootView.findViewById<View>(ViewIds.toolbar_nav_button)
                        view?.requestFocus()
                    }
                    b.viewModel.lastKey = s.trim()
                    b.viewModel.reload(1)
                    z = false
                }
                return z
            }
            11 -> {
                val b = (secondary as MenuDispatcher).owner as WallSearchFragment
                val length = s.trim().length
                var z = true
                if (length < 2) {
                    AppUtils.showToast(primary as Context, null, StringIds.enter_least_2_letters)
                } else {
                    val e0 = b.searchView
                    if (e0 != null) {
                        e0.clearFocus()
                        val view = b.searchView.rootView.findViewById<View>(ViewIds.toolbar_nav_button)
                        view?.requestFocus()
                    }
                    b.viewModel.lastKey = s.trim()
                    b.viewModel.reload(1)
                    z = false
                }
                return z
            }
            18 -> {
                val b = (secondary as MenuDispatcher).owner as VideoSearchFragment
                // Same rule as the other modes, written with an early return.
                if (s.trim().length < 2) {
                    AppUtils.showToast(primary as Context, null, StringIds.enter_least_2_letters)
                    return true
                }
                val e0 = b.searchView
                if (e0 != null) {
                    e0.clearFocus()
                    val view = b.searchView.rootView.findViewById<View>(ViewIds.toolbar_nav_button)
                    view?.requestFocus()
                }
                b.viewModel.lastKey = s.trim()
                b.viewModel.reload(1)
                return false
            }
            else -> {
                val b = (secondary as MenuDispatcher).owner as VideoHistorySearchFragment
                val length = s.trim().length
                var z = true
                if (length < 2) {
                    AppUtils.showToast(primary as Context, null, StringIds.enter_least_2_letters)
                } else {
                    val e0 = b.searchView
                    if (e0 != null) {
                        e0.clearFocus()
                        val view = b.searchView.rootView.findViewById<View>(ViewIds.toolbar_nav_button)
                        view?.requestFocus()
                    }
                    b.viewModel.lastKey = s.trim()
                    b.viewModel.reload(1)
                    z = false
                }
                return z
            }
        }
    }

    /**
     * Reads the WebVTT text in bs from offset i for i1 bytes. It checks the header and skips the
     * header block, then handles each block as a comment, a STYLE block or a cue. At end of input
     * it passes all cues to the consumer through LegacySubtitleUtil with the given options. Styles
     * read from STYLE blocks apply to every cue parsed after them. The buffer and tokenizer in the
     * slots are reused, so calls must not overlap.
     */
    override fun parse(bs: ByteArray, i: Int, i1: Int, oh: SubtitleParser.OutputOptions, zb: Consumer<CuesWithTiming>) {
        val c = primary as ParsableByteArray
        // The limit is the end of the range (i + i1) and reading starts at i, so no byte outside
        // the range is read.
        c.reset(bs, i + i1)
        c.setPosition(i)
        val list = ArrayList<WebvttCssStyle>()
        try {
            // A bad header is rethrown as IllegalArgumentException.
            WebvttParserUtil.validateWebvttHeaderLine(c)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header block, up to the first empty line or the end of input.
        while (!TextUtils.isEmpty(c.readLine(StandardCharsets.UTF_8))) {
        }
        val list1 = ArrayList<WebvttCueInfo>()
        while (true) {
            // event: 0 end of input, 1 comment block, 2 style block, 3 cue
            var event = -1
            var eventStart = 0
            // Reads one line only to classify the block. A blank line or any line that is neither
            // STYLE nor NOTE counts as the start of a cue.
            while (event == -1) {
                eventStart = c.position
                val s = c.readLine(StandardCharsets.UTF_8)
                event = if (s == null) {
                    0
                } else if ("STYLE" == s) {
                    2
                } else if (s.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // Rewinds so each branch reads its block again from the classifying line.
            c.setPosition(eventStart)
            if (event == 0) {
                LegacySubtitleUtil.toCuesWithTiming(CueSubtitle(list1), oh, zb)
                return
            }
            // A comment block runs to the next empty line and is discarded.
            if (event == 1) {
                while (!TextUtils.isEmpty(c.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }
            // STYLE blocks may only come before the first cue; one that follows a cue throws.
            if (event == 2) {
                if (!list1.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the STYLE line, then marks b1 and skips to the blank line that ends the
                // block.
                c.readLine(StandardCharsets.UTF_8)
                val d = secondary as CssTokenizer
                val a1 = d.scanner
                val b = d.tokenBuilder
                b.setLength(0)
                val b1 = c.position
                while (!TextUtils.isEmpty(c.readLine(StandardCharsets.UTF_8))) {
                }
                // The CSS scanner shares the data array, but its limit is the end of the block and
                // its position the start of the CSS, so tokenizing never runs into the cues.
                a1.reset(c.data, c.position)
                a1.setPosition(b1)
                val list2 = ArrayList<WebvttCssStyle>()
                while (true) {
                    CssTokenizer.skipWhitespaceAndComments(a1)
                    var s1: String? = null
                    // Each rule must start with ::cue. The selector s1 becomes "" for a bare ::cue
                    // followed by '{', the trimmed text inside the parentheses for ::cue(...), and
                    // null otherwise, which ends the style block. Example: ::cue(p#x.y) { gives
                    // p#x.y.
                    if (a1.bytesLeft() >= 5 && "::cue" == a1.readString(5, StandardCharsets.UTF_8)) {
                        val b2 = a1.position
                        val s2 = CssTokenizer.readIdentifier(a1, b)
                        if (s2 != null) {
                            if ("{" == s2) {
                                a1.setPosition(b2)
                                s1 = ""
                            } else {
                                if ("(" == s2) {
                                    // b3 stops one past the first ')' and is stepped back onto it,
                                    // so the string read ends before ')'. Without a ')', the check
                                    // below rejects the rule.
                                    var b3 = a1.position
                                    val c1 = a1.limit()
                                    var closed = false
                                    while (b3 < c1 && !closed) {
                                        closed = a1.data[b3] == ')'.code.toByte()
                                        b3++
                                    }
                                    b3--
                                    s1 = a1.readString(b3 - a1.position, StandardCharsets.UTF_8).trim()
                                }
                                if (")" != CssTokenizer.readIdentifier(a1, b)) {
                                    s1 = null
                                }
                            }
                        }
                    }
                    // Ends this block when there is no selector, or when the selector is not
                    // followed by '{'. Styles built so far are kept.
                    if (s1 == null || "{" != CssTokenizer.readIdentifier(a1, b)) {
                        break
                    }
                    // Targets start empty and are filled from the selector below.
                    val k = WebvttCssStyle()
                    k.setTargetId("")
                    k.setTargetTagName("")
                    k.setTargetClasses(arrayOf())
                    k.setTargetVoice("")
                    k.setFontFamily(null)
                    // A new style has no font or background color, and its linethrough, underline,
                    // bold and italic are unset, so only declarations actually seen override them.
                    // -1 marks the other properties as unset the same way.
                    k.setFontSizeUnit(-1)
                    k.setRubyPosition(-1)
                    k.setCombineUpright(false)
                    // Example: selector p#x.y gives tag p, id x and classes [y]. Any part from '['
                    // on is matched against VOICE_PATTERN and cut off, whether it matches or not.
                    var selector: String = s1
                    if (selector.isNotEmpty()) {
                        val indexOf = selector.indexOf('[')
                        if (indexOf != -1) {
                            val matcher = CssTokenizer.VOICE_PATTERN.matcher(selector.substring(indexOf))
                            if (matcher.matches()) {
                                k.setTargetVoice(matcher.group(1))
                            }
                            selector = selector.substring(0, indexOf)
                        }
                        // split keeps empty pieces, so ss[0] is still the tag-and-id part for a
                        // selector such as .y, which then gets an empty tag.
                        val ss = selector.split(".").toTypedArray()
                        val tagAndId = ss[0]
                        val indexOf1 = tagAndId.indexOf('#')
                        if (indexOf1 != -1) {
                            k.setTargetTagName(tagAndId.substring(0, indexOf1))
                            k.setTargetId(tagAndId.substring(indexOf1 + 1))
                        } else {
                            k.setTargetTagName(tagAndId)
                        }
                        if (ss.size > 1) {
                            val length = ss.size
                            Assertions.checkArgument(length <= ss.size)
                            val ss1 = Arrays.copyOfRange(ss, 1, length)
                            k.setTargetClasses(ss1)
                        }
                    }
                    var s2: String? = null
                    var blockEnded = false
                    // Reads declarations until '}' or the end of input. Each property name must be
                    // followed by ':', and its value is every identifier up to the next ';' or
                    // '}', concatenated. Example: color: red; gives property color and value red.
                    while (!blockEnded) {
                        val b2 = a1.position
                        s2 = CssTokenizer.readIdentifier(a1, b)
                        blockEnded = s2 == null || "}" == s2
                        if (!blockEnded) {
                            a1.setPosition(b2)
                            CssTokenizer.skipWhitespaceAndComments(a1)
                            val s3 = CssTokenizer.readToken(a1, b)
                            if (s3.isNotEmpty() && ":" == CssTokenizer.readIdentifier(a1, b)) {
                                CssTokenizer.skipWhitespaceAndComments(a1)
                                val builder = StringBuilder()
                                var expressionEnded = false
                                var s4: String? = null
                                // A ';' or '}' ends the value and is left unread. End of input
                                // makes the value null, and the declaration is dropped.
                                while (true) {
                                    if (expressionEnded) {
                                        s4 = builder.toString()
                                        break
                                    }
                                    val b3 = a1.position
                                    val s5 = CssTokenizer.readIdentifier(a1, b)
                                    if (s5 == null) {
                                        s4 = null
                                        break
                                    }
                                    if ("}" != s5 && ";" != s5) {
                                        builder.append(s5)
                                    } else {
                                        a1.setPosition(b3)
                                        expressionEnded = true
                                    }
                                }
                                // An empty value, or one not followed by ';' or '}', is ignored. A
                                // '}' is put back so the outer loop sees it and closes the rule.
                                if (s4 != null && s4.isNotEmpty()) {
                                    val b3 = a1.position
                                    val s5 = CssTokenizer.readIdentifier(a1, b)
                                    var terminated = true
                                    if (";" != s5) {
                                        if ("}" != s5) {
                                            terminated = false
                                        } else {
                                            a1.setPosition(b3)
                                        }
                                    }
                                    if (terminated) {
                                        // Unknown properties and unrecognised values leave the
                                        // style unchanged.
                                        if ("color" == s3) {
                                            k.setFontColor(ColorParser.parseCssColor(s4))
                                        } else if ("background-color" == s3) {
                                            k.setBackgroundColor(ColorParser.parseCssColor(s4))
                                        } else if ("ruby-position" == s3) {
                                            if ("over" == s4) {
                                                k.setRubyPosition(1)
                                            } else if ("under" == s4) {
                                                k.setRubyPosition(2)
                                            }
                                        } else if ("text-combine-upright" == s3) {
                                            // Only the prefix is checked, so any value starting
                                            // with digits counts as combined upright.
                                            k.setCombineUpright("all" == s4 || s4.startsWith("digits"))
                                        } else if ("text-decoration" == s3) {
                                            if ("underline" == s4) {
                                                k.setUnderline(true)
                                            }
                                        } else if ("font-family" == s3) {
                                            k.setFontFamily(Ascii.toLowerCase(s4))
                                        } else if ("font-weight" == s3) {
                                            if ("bold" == s4) {
                                                k.setBold(true)
                                            }
                                        } else if ("font-style" == s3) {
                                            if ("italic" == s4) {
                                                k.setItalic(true)
                                            }
                                        } else if ("font-size" == s3) {
                                            // The value is lowercased first, so 1.5EM is read like
                                            // 1.5em. If group 1 is 1.5 and group 2 is em, the unit
                                            // becomes 2 and the size 1.5. A value that fails the
                                            // pattern is logged and skipped.
                                            val matcher = CssTokenizer.FONT_SIZE_PATTERN.matcher(Ascii.toLowerCase(s4))
                                            if (!matcher.matches()) {
                                                Log.w("WebvttCssParser", "Invalid font-size: '" + s4 + "'.")
                                            } else {
                                                k.setFontSizeUnit(when (matcher.group(2)) {
                                                    "%" -> 3
                                                    "em" -> 2
                                                    "px" -> 1
                                                    else -> throw IllegalStateException()
                                                })
                                                k.setFontSize(java.lang.Float.parseFloat(matcher.group(1)))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only rules closed by '}' are kept; a rule cut off by the end of the block is
                    // dropped.
                    if ("}" == s2) {
                        list2.add(k)
                    }
                }
                // Styles are added once the whole block is read, and they apply only to cues
                // parsed later.
                list.addAll(list2)
                continue
            }
            if (event == 3) {
                val charset: Charset = StandardCharsets.UTF_8
                val s = c.readLine(charset)
                var l: WebvttCueInfo? = null
                if (s != null) {
                    // The first line may be a cue id. In that case the next line must be the
                    // timing line, otherwise both lines are consumed and no cue is added.
                    // The cue parser reads the id and timing lines itself, so it starts again at
                    // the cue's first line.
                    val pattern = WebvttCueParser.CUE_HEADER_PATTERN
                    val matcher = pattern.matcher(s)
                    if (matcher.matches()) {
                        c.setPosition(eventStart)
                        l = WebvttCueParser.parseCue(c, list)
                    } else {
                        val s1 = c.readLine(charset)
                        if (s1 != null) {
                            val matcher1 = pattern.matcher(s1)
                            if (matcher1.matches()) {
                                c.setPosition(eventStart)
                                l = WebvttCueParser.parseCue(c, list)
                            }
                        }
                    }
                }
                // A block that yields no cue is skipped, and the loop resumes wherever reading
                // stopped.
                if (l != null) {
                    list1.add(l)
                }
            }
        }
    }

    override fun getCueReplacementBehavior(): Int {
        return 1
    }

    /**
     * Looks up the name as a string resource in the package stored by the mode 15 constructor.
     * getIdentifier returns 0 when no such resource exists, which gives null here instead of an
     * exception.
     */
    fun getString(str: String?): String? {
        val d = secondary as String
        val c = primary as Resources

        val identifier = c.getIdentifier(str, "string", d)
        return if (identifier == 0) {
            null
        } else c.getString(identifier)
    }

    /**
     * Keeps nothing to clear, because parse resets its buffer at the start of every call.
     */
    override fun reset() {}

    /**
     * Reads the seek bar's indeterminate and progress drawables using i as the default style
     * attribute, and replaces them with tileified copies. When an attribute is absent, the seek
     * bar keeps its current drawable.
     */
    fun loadFromAttributes(set: AttributeSet?, i: Int) {
        val c = primary as AbsSeekBar
        val attributes = c.context.obtainStyledAttributes(set, DRAWABLE_ATTRS, i, 0)
        var drawable = attributes.getDrawable(0)
        if (drawable != null) {
            // Each animation frame is tileified with clipping and set to level 10000, the highest
            // drawable level, so a clipped frame shows in full. The rebuilt animation keeps the
            // one-shot flag and each frame's duration.
            if (drawable is AnimationDrawable) {
                val numberOfFrames = drawable.getNumberOfFrames()
                val animation = AnimationDrawable()
                animation.setOneShot(drawable.isOneShot())
                for (i1 in 0 until numberOfFrames) {
                    val frame = tileify(drawable.getFrame(i1), true)!!
                    frame.setLevel(10000)
                    animation.addFrame(frame, drawable.getDuration(i1))
                }
                animation.setLevel(10000)
                drawable = animation
            }
            c.setIndeterminateDrawable(drawable)
        }
        val progress = attributes.getDrawable(1)
        if (progress != null) {
            c.setProgressDrawable(tileify(progress, false))
        }
        // Recycled after both drawables are read; the TypedArray must not be used after this.
        attributes.recycle()
    }

    /**
     * Stores list under a key built from the three classes while holding the map's lock, so
     * concurrent puts do not corrupt the ArrayMap. The first two classes must be non-null or the
     * !! throws; the third may be null.
     */
    fun putCache(c: Class<*>?, c1: Class<*>?, c2: Class<*>?, list: List<*>?) {
        synchronized(secondary as ArrayMap<MultiClassKey, List<*>?>) {
            (secondary as ArrayMap<MultiClassKey, List<*>?>).put(MultiClassKey(c!!, c1!!, c2), list)
        }
    }

    /**
     * Rebuilds a drawable so bitmaps become rounded shapes drawn by a bitmap shader. A wrapper has
     * its inner drawable replaced in place and is returned as the same object. A layer drawable is
     * copied layer by layer, with clipping only for the progress and secondaryProgress layers. A
     * bitmap drawable becomes a ShapeDrawable, clipped when z is true. Anything else, including a
     * wrapper with no inner drawable, comes back unchanged.
     */
    fun tileify(drawable: Drawable?, z: Boolean): Drawable? {
        if (drawable is WrappedDrawable) {
            val wrapper = drawable as WrappedDrawable
            val wrapped = wrapper.wrappedDrawable
            if (wrapped != null) {
                wrapper.setWrappedDrawable(tileify(wrapped, z))
                return drawable
            }
        } else {
            if (drawable is LayerDrawable) {
                val numberOfLayers = drawable.getNumberOfLayers()
                val drawables = arrayOfNulls<Drawable>(numberOfLayers)
                for (i1 in 0 until numberOfLayers) {
                    val id = drawable.getId(i1)
                    drawables[i1] = tileify(
                        drawable.getDrawable(i1),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                    )
                }
                // The new LayerDrawable needs its ids copied by index. From API 23, LayerCompat
                // also copies the other per-layer settings.
                val layers = LayerDrawable(drawables)
                for (i in 0 until numberOfLayers) {
                    layers.setId(i, drawable.getId(i))
                    if (Build.VERSION.SDK_INT >= 23) {
                        LayerCompat.copyLayerProps(drawable, layers, i)
                    }
                }
                return layers
            }
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.getBitmap()
                // Only the first bitmap seen is kept in secondary; later bitmaps do not replace
                // it.
                if ((secondary as Bitmap?) == null) {
                    secondary = bitmap
                }
                // Eight values, one x and y radius pair for each corner, all 5.
                val fs = floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f)
                val shape = RoundRectShape(fs, null, null)
                val shapeDrawable = ShapeDrawable(shape)
                val mode = Shader.TileMode.REPEAT
                val mode1 = Shader.TileMode.CLAMP
                // Repeats the bitmap across the width and extends its edge pixels down the height.
                // The source's color filter is copied so any tint is kept.
                val shader = BitmapShader(bitmap, mode, mode1)
                shapeDrawable.getPaint().setShader(shader)
                shapeDrawable.getPaint().setColorFilter(drawable.getPaint().getColorFilter())
                // Clipping lets the drawable's level decide how much of the shape is drawn.
                if (z) {
                    return ClipDrawable(shapeDrawable, 3, 1)
                }
                return shapeDrawable
            }
        }
        return drawable
    }

    /**
     * Fails the tracked pending results and task sources with status. Each map is copied while
     * holding its own lock, then walked without it. When z is true every entry fails; otherwise
     * only entries whose Boolean value is true. forceFailureUnlessReady leaves finished results
     * alone, and trySetException does nothing for a task that has already completed.
     */
    fun failPending(z: Boolean, status: Status) {
        val map = synchronized(this.primary as Map<*, *>) {
            HashMap<Any?, Any?>(this.primary as Map<*, *>)
        }
        val map2 = synchronized(this.secondary as Map<*, *>) {
            HashMap<Any?, Any?>(this.secondary as Map<*, *>)
        }
        for (entry in map.entries) {
            if (!z && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for (next in map2.entries) {
            if (!z && !(next.value as Boolean)) {
                continue
            }
            (next.key as TaskCompletionSource<*>).trySetException(ApiException(status))
        }
    }

    /**
     * Drops the peek buffer's array after a seek. The next searchForTimestamp call's reset(min)
     * then allocates a fresh array large enough for its peek.
     */
    override fun onSeekFinished() {
        val f = Util.EMPTY_BYTE_ARRAY
        (secondary as ParsableByteArray).reset(f, 0)
    }
}
