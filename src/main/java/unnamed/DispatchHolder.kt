package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import org.caldalia.vkvideoapp.Application
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

/**
 * The `type` chooses behaviour and `target` must be the class each method casts it to; a
 * mismatched pair fails with ClassCastException when the method is called.
 */
class DispatchHolder(val type: Int, var target: Any?) : ValueConsumer2, PurchaseUpdateListener,
    FragmentLookup,
    ViewPositionProvider, ScrollController, ScrollLimits, LoaderFactory,
    SuspendInvoker, BundleCommandListener, ItemHandler, PreferenceHandler, Consumer2, Callback
{
    // Type 6 starts with a null target; every other type gets a fresh BufferSlice(10).
    constructor(i: Int) : this(i, if (i == 6) null else BufferSlice(10))
    // The slice shares content but has its own position and limit, and starts at the caller's
    // current position, so offset 0 in `update` means that position.
    constructor(buffer: ByteBuffer) : this(27, buffer.slice())
    constructor(delegate: TypedDelegate) : this(11, delegate.target as ImmutableArrays)
    constructor(block: SuspendBlock) : this(14, block as CoroutineLambdaBase)
    constructor(stream: InputStream) : this(3, StreamDecoder(stream, StreamCharsets.DEFAULT))
    // No core threads and no max limit: SynchronousQueue hands each task straight to a thread, so
    // a new thread starts whenever none is idle, and idle ones exit after 60 seconds.
    constructor(threadFactory: WorkerThreadFactory) : this(
        16,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    override fun getDecoratedTopWithMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    // Two calls in fixed order: code 18 carries the callback plus metadata, and code 17 carries
    // metadata only. The completion gets null only after both return; an exception from either
    // skips it.
    override fun accept(client: Any?, callback: Any?) {
        val request = client as SignalsRequest
        val completion = callback as SignalsCallback
        val options = ComplianceOptions.newBuilder(request.d).a()
        val service = request.u() as SignalsClient
        val metadata = ApiMetadata.fromComplianceOptions(options)
        val signalsCallback = (target as AdSignalsGenerator).callback
        val parcel = service.obtainParcel()
        ParcelWriter.writeInterface(parcel, signalsCallback)
        ParcelWriter.writeParcelable(parcel, metadata)
        service.transact(parcel, 18)
        val service2 = request.u() as SignalsClient
        val metadata2 = ApiMetadata.fromComplianceOptions(options)
        val parcel2 = service2.obtainParcel()
        ParcelWriter.writeParcelable(parcel2, metadata2)
        service2.transact(parcel2, 17)
        completion.setResult(null)
    }

    // Position and limit are moved on the shared buffer under its lock so concurrent calls don't
    // interleave. The slice is private, so hashing runs outside the lock. For example, offset 100
    // and size 50 cover bytes 100..149.
    override fun update(digests: Array<MessageDigest>, offset: Long, size: Int) {
        val buffer = target as ByteBuffer
        val buffer2: ByteBuffer
        synchronized(buffer) {
            buffer2 = (target as ByteBuffer).run {
                position(offset.toInt())
                limit(offset.toInt() + size)
                slice()
            }
        }
        var length: Int = digests.size
        for (index in 0..<length) {
            // Each digest reads the slice up to its limit, so it is rewound first; otherwise every
            // digest after the first would see zero bytes.
            buffer2.position(0)
            digests[index].update(buffer2)
        }
    }

    override fun getPaddingTop2() = (target as RecyclerView.LayoutManager).paddingTop

    override fun getVisibleHeight(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        // Measured from the top, e.g. height 800 with bottom padding 16 gives 784.
        return layoutManager.height - layoutManager.paddingBottom
    }

    override fun fling(
        velocity: Float
    ) : Boolean {
        // A zero velocity has nothing to fling and returns false. Otherwise the running scroll
        // animation is aborted first so it doesn't fight the new fling.
        return if (velocity != 0.0f) {
            stopScroll()
            (target as NestedScrollView).k(velocity.toInt())
            true
        } else {
            false
        }
    }

    override suspend fun runInCoroutine(collector: FlowCollector<Any?>) {
        val safeCollector = ScopeContinuation(collector, coroutineContext)
        try {
            (target as SuspendBlock).invoke(safeCollector)
        } finally {
            // The finally block runs this on exception and on cancellation too.
            safeCollector.releaseIntercepted()
        }
    }

    override fun getVerticalScrollFactor(): Float {
        // The sign is inverted relative to the compat scroll factor.
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun findFragment(tag: String): Fragment {
        // Only a tag equal to the localized posts string yields the newsfeed. Every other tag,
        // including an unknown one, yields the likes fragment.
        return if ((target as StringProvider).getString(StringResourceIds.posts) == tag) {
            NewsfeedFragment()
        } else {
            LikesVideoFragment()
        }
    }

    override fun restoreState(bundle: Bundle) {
        val playerPlaylistDialog = target as PlayerPlaylistDialog
        if ( playerPlaylistDialog.B() == true && bundle.containsKey("play")) {
            playerPlaylistDialog.u().b0(bundle, "VideoPlayerFragment")
            AppUtils.dismissDialog(playerPlaylistDialog)
        }
    }

    override fun getChildAt2(i: Int) = (target as RecyclerView.LayoutManager).getChildAt(i)

    override fun stopScroll() {
        (target as NestedScrollView).e.abortAnimation()
    }

    // Fixed sizes pass through unchanged; any other size is shifted by the negated current offset.
    fun negateOffset(cornerSize: CornerSize): CornerSize {
        return if (cornerSize is FixedCornerSize) {
            cornerSize
        } else OffsetCornerSize(
            -(target as OffsetSource).getCurrentOffset(), cornerSize
        )
    }

    override fun setItem(value: Any?) {
        (target as PlaybackController).setPlaybackItem(value as PlaybackItem)
    }

    override fun getDecoratedBottomWithMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    override fun createLoader(factory: AppStateReporter): ResultFactory = ResourceModelLoader(target as Resources, ObjectModelLoaderFactory)

    override fun onConnectionFailed(result: ConnectionResult) {
        (target as ConnectionHandler).onConnectionFailed(result)
    }

    // Type 1 expects a HistorySettingsFragment target; every other type expects an
    // UpnpSettingsFragment target.
    override fun onPreferenceClick(preference: Preference) {
        when (type) {
            1 ->
                AppUtils.showDialog(
                    preference.context, ClearHistoryDialog.newInstance(
                        (target as HistorySettingsFragment).getString(StringResourceIds.clear_playlist_history), "clear_albums_history", "HistorySettingsFragment"
                    )
                )
            else -> {
                val context = preference.context
                val fragment: Fragment = target as UpnpSettingsFragment
                AppUtils.showDialog(
                    context,
                    DialogBuilder.newInstance(
                        0,
                        fragment.getString(StringResourceIds.dlna_help_title),
                        fragment.getString(
                            StringResourceIds.dlna_help_text
                        ),
                        true
                    )
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        val player: ForwardingPlayer = target as PlaybackController
        val message = e.message
        // Listeners are notified while holding the player's lock; the message may be null.
        synchronized(player) {
            player.notifyListeners(
                Variant(message, 5)
            )
        }
    }

    override fun onReloadRequested(bundle: Bundle, tag: String) {
        val listFragmentD = target as ListFragmentD
        if ( listFragmentD.B()!!) {
            // "reload" wins over "video_sort". A sort change is ignored while the state is
            // loading, and the order is stored before reload(1) so the reload uses it.
            if (bundle.containsKey("reload")) {
                listFragmentD.viewModel.reload(1)
            } else if (bundle.containsKey("video_sort") &&
                !listFragmentD.viewModel.isStateLoading
            ) {
                listFragmentD.u().b0(bundle, "VideoTabsFragment")
                listFragmentD.viewModel.dataState.order =
                    bundle.getInt("video_sort")
                listFragmentD.viewModel.reload(1)
            }
        }
    }

    // Types 0, 10, 19 and 21 show a toast only for non-null values. Type 22 copies the list, and
    // null becomes an empty list. Every other type handles a State.
    override fun accept2(value: Any?) {
        when (type) {
            0 -> {
                val fragment: GroupsWallFragment = target as GroupsWallFragment
                if (value != null && fragment.B() == true) {
                    AppUtils.showToast(fragment.Z(), value)
                }
            }
            10 -> {
                val fragment: PostFragment = target as PostFragment
                if (value != null && fragment.B() == true) {
                    AppUtils.showToast(fragment.Z(), value)
                }
            }
            19 -> {
                val fragment: NoticeFragment = target as NoticeFragment
                if (value != null && fragment.B() == true) {
                    AppUtils.showToast(fragment.Z(), value)
                }
            }
            21 -> {
                val fragment: NoticeListFragment = target as NoticeListFragment
                if (value != null && fragment.B() == true) {
                    AppUtils.showToast(fragment.Z(), value)
                }
            }
            22 -> {
                val videoPlayerFragment: VideoPlayerFragment = target as VideoPlayerFragment
                videoPlayerFragment.videoList = (if (value != null) ArrayList<VideoModel?>(value as List<VideoModel?>) else ArrayList())
                if (videoPlayerFragment.B() == true && videoPlayerFragment.G != null) {
                    videoPlayerFragment.updatePlaylistButtons()
                }
            }
            else -> {
                // Nothing happens for a null state, a missing adapter, B() not true, or a null
                // context.
                val state = value as State?
                if (state != null) {
                    val fragment = target as VideoSearchFragment
                    if (fragment.adapter != null && fragment.B() == true) {
                        val context: Context? = fragment.n()
                        if (context != null) {
                            val event = state.event
                            // Event 1 shows loading and event 2 shows results; any other event is
                            // ignored.
                            if (event != 1) {
                                if (event == 2) {
                                    fragment.adapter.submitList(fragment.viewModel.currentList(), null)
                                    // A positive type restarts paging in the scroll listener.
                                    if (state.type > 0) {
                                        fragment.scrollListener.resetState()
                                    }
                                    if (fragment.viewModel.isListEmpty) {
                                        if (fragment.viewModel.hasPendingData()) {
                                            val viewModel: VideoSearchViewModel = fragment.viewModel
                                            val data = viewModel.pendingData
                                            // Pending data is cleared as it is read, so it is
                                            // shown only once.
                                            viewModel.pendingData = null
                                            fragment.stateView.showText(AppUtils.resolveText(context, data))
                                        } else if (!TextUtils.isEmpty(fragment.viewModel.lastKey)) {
                                            fragment.stateView.showText(
                                                AppUtils.resolveText(
                                                    context,
                                                    StringResourceIds.nothing_found
                                                )
                                            )
                                        } else {
                                            fragment.stateView.hideAll()
                                        }
                                    } else if (fragment.viewModel.hasPendingData()) {
                                        val viewModel: VideoSearchViewModel = fragment.viewModel
                                        val data = viewModel.pendingData
                                        viewModel.pendingData = null
                                        AppUtils.showToast(context, data)
                                        // The error flag is set only while more content remains to
                                        // load.
                                        if (!fragment.viewModel.dataState.endContent) {
                                            fragment.scrollListener.hasError = true
                                        }
                                    } else {
                                        fragment.stateView.hideAll()
                                    }
                                    // Every event 2 marks loading finished, whatever branch ran
                                    // above.
                                    fragment.scrollListener.setLoaded()
                                    // The query is saved only for a non-empty first page, and only
                                    // while the "search_history" preference is on (default true).
                                    if (!fragment.viewModel.isListEmpty && fragment.viewModel.dataState.curPage == 1 && fragment.recentSuggestions != null && Application.prefs.getBoolean(
                                            "search_history",
                                            true
                                        )
                                    ) {
                                        fragment.recentSuggestions.saveRecentQuery(fragment.viewModel.lastKey, null)
                                    }
                                }
                            } else if (state.type == 1) {
                                fragment.adapter.submitList(ArrayList<Any?>(), null)
                                fragment.stateView.showMiddleLoader()
                            } else if (fragment.adapter.currentList.isEmpty()) {
                                if (!fragment.viewModel.isListEmpty) {
                                    fragment.adapter.submitList(fragment.viewModel.currentList(), null)
                                } else {
                                    fragment.stateView.showMiddleLoader()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun size(): Long {
        // For the ByteBuffer constructor this is the bytes remaining at construction, e.g.
        // position 10 of 100 gives 90.
        return (target as ByteBuffer).capacity().toLong()
    }
}
