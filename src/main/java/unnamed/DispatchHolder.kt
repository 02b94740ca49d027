/*
 * Lets one object serve many unrelated callback interfaces. Each method casts the stored target to
 * the type it expects and forwards the call, so the methods that can run depend on what target
 * holds, and a mismatched cast throws ClassCastException. Where one method serves several targets,
 * as in accept2 and onPreferenceClick, the type code picks the branch. The secondary constructors
 * pair a code with a matching target. onChanged feeds accept2, and onFragmentResult routes to
 * restoreState or onReloadRequested.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.media3.common.util.ParsableByteArray
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.caldalia.vkvideoapp.Application
import org.caldalia.vkvideoapp.settings.UpnpSettingsFragment
import org.caldalia.vkvideoapp.video.models.VideoModel
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.ThreadFactory

/**
 * The type is fixed at construction, but target is a var, and every method reads it again at call
 * time.
 */
class DispatchHolder(val type: Int, var target: Any?) : ValueConsumer2, FragmentResultListener,
    FragmentLookup,
    ViewPositionProvider, ScrollController, ScrollLimits,
    Flow<Any?>, ItemHandler, Preference.OnPreferenceClickListener, OnConnectionFailedListener,
    Observer<Any?>, DigestSource
{
    // Type 6 starts with a null target; every other type gets a fresh ParsableByteArray(10).
    constructor(i: Int) : this(i, if (i == 6) null else ParsableByteArray(10))
    // The slice's position 0 and capacity cover only the bytes that remained in the caller's
    // buffer, so size() and the offsets given to update are relative to that slice.
    constructor(buffer: ByteBuffer) : this(27, buffer.slice())
    // The delegate's target must be an ImmutableList, or construction throws.
    constructor(delegate: TypedDelegate) : this(11, delegate.target as ImmutableList<*>)
    // Only the block is stored. collect builds a new flow from it on each call, so each collection
    // runs the block again.
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(14, block)
    // Decodes the stream's bytes as UTF-8 characters.
    constructor(stream: InputStream) : this(3, InputStreamReader(stream, Charsets.UTF_8))
    // No core threads, an unbounded maximum and a SynchronousQueue mean each task goes to an idle
    // thread or to a new one. Idle threads end after 60 seconds.
    constructor(threadFactory: ThreadFactory) : this(
        16,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    override fun getDecoratedTopWithMargin(view: View): Int {
        // The cast accepts only RecyclerView layout params, which carry margins.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Takes the top edge including item decorations and subtracts the top margin. For example,
        // a decorated top of 40 and a topMargin of 8 give 32.
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    // Feeds the bytes from offset up to offset+size into every digest.
    override fun update(digests: Array<MessageDigest>, offset: Long, size: Int) {
        val buffer = target as ByteBuffer
        val buffer2: ByteBuffer
        // Setting the limit and position changes the shared buffer, so both calls and the slice
        // run under its lock. The slice then has its own position and limit, and the shared buffer
        // keeps the new ones.
        synchronized(buffer) {
            buffer2 = (target as ByteBuffer).run {
                // The limit is set before the position because position() throws when the new
                // position passes the current limit. For example, offset 100 and size 50 give
                // limit 150, position 100 and a 50-byte slice.
                limit(offset.toInt() + size)
                position(offset.toInt())
                slice()
            }
        }
        var length: Int = digests.size
        for (index in 0..<length) {
            // Each digest consumes the slice up to its limit, so rewinding to 0 lets the next
            // digest read the same bytes.
            buffer2.position(0)
            digests[index].update(buffer2)
        }
    }

    override fun getPaddingTop2() = (target as RecyclerView.LayoutManager).paddingTop

    override fun getVisibleHeight(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        // Top padding is not subtracted. A height of 800 and a paddingBottom of 20 give 780.
        return layoutManager.height - layoutManager.paddingBottom
    }

    override fun fling(
        velocity: Float
    ) : Boolean {
        // A nonzero velocity first stops the current scroll, then flings with the velocity cut to
        // an Int, so 1500.9 flings at 1500. A zero velocity does nothing and returns false.
        return if (velocity != 0.0f) {
            stopScroll()
            (target as NestedScrollView).fling(velocity.toInt())
            true
        } else {
            false
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flow builder wraps the collector in a safe collector around the block and releases
        // it on exception and on cancellation too.
        flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    override fun getVerticalScrollFactor(): Float {
        val context = (target as NestedScrollView).context
        // The platform's scaled vertical scroll factor is negated, so multiplying a vertical
        // scroll axis value by it gives a distance of the opposite sign.
        return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(context), context)
    }

    override fun findFragment(tag: String): Fragment {
        // Compares the tag with the target fragment's posts string. A match gives a new
        // NewsfeedFragment and any other tag a new LikesVideoFragment, with a new instance on
        // every call.
        return if ((target as Fragment).getString(StringResourceIds.posts) == tag) {
            NewsfeedFragment()
        } else {
            LikesVideoFragment()
        }
    }

    fun restoreState(bundle: Bundle) {
        val playerPlaylistDialog = target as PlayerPlaylistDialog
        // Acts only while the dialog is attached and the bundle has a "play" key.
        if ( playerPlaylistDialog.isAdded() == true && bundle.containsKey("play")) {
            // The result goes out before the dismiss, while the dialog is still attached and
            // getParentFragmentManager can return its manager.
            playerPlaylistDialog.getParentFragmentManager().setFragmentResult("VideoPlayerFragment", bundle)
            AppUtils.dismissDialog(playerPlaylistDialog)
        }
    }

    override fun getChildAt2(i: Int) = (target as RecyclerView.LayoutManager).getChildAt(i)

    override fun stopScroll() {
        // A zero-velocity fling replaces the running scroll animation, which stops it.
        (target as NestedScrollView).fling(0)
    }

    // Relative sizes pass through unchanged; any other size is shifted by the negated current offset.
    fun negateOffset(cornerSize: CornerSize): CornerSize {
        // An AdjustedCornerSize adds its adjustment to the wrapped size, so an offset of 12 turns
        // a 20-pixel corner into 8 pixels.
        return if (cornerSize is RelativeCornerSize) {
            cornerSize
        } else AdjustedCornerSize(
            -(target as OffsetSource).getCurrentOffset(), cornerSize
        )
    }

    override fun setItem(value: Any?) {
        (target as PlaybackController).setPlaybackItem(value as PlaybackItem)
    }

    override fun getDecoratedBottomWithMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // A decorated bottom of 120 and a bottomMargin of 8 give 128.
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        (target as OnConnectionFailedListener).onConnectionFailed(result)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Type 1 opens a clear-history dialog for a HistorySettingsFragment target. Every other
        // type expects an UpnpSettingsFragment and shows the help dialog.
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
        // Returning true tells the preference that the click was handled, so its own default click
        // handling does not run.
        return true
    }

    fun onReloadRequested(bundle: Bundle, tag: String) {
        val listFragmentD = target as ListFragmentD
        // A detached fragment ignores the result.
        if ( listFragmentD.isAdded()) {
            // "reload" wins when both keys are present. A sort change is ignored while the view
            // model is loading. Otherwise the bundle is passed on under "VideoTabsFragment", the
            // new order is stored and reload(1) runs.
            if (bundle.containsKey("reload")) {
                listFragmentD.viewModel.reload(1)
            } else if (bundle.containsKey("video_sort") &&
                !listFragmentD.viewModel.isStateLoading
            ) {
                listFragmentD.getParentFragmentManager().setFragmentResult("VideoTabsFragment", bundle)
                listFragmentD.viewModel.dataState.order =
                    bundle.getInt("video_sort")
                listFragmentD.viewModel.reload(1)
            }
        }
    }

    override fun accept2(value: Any?) {
        // Types 0, 10, 19 and 21 show the value as a message only when it is non-null and their
        // fragment is attached. Type 22 replaces the player's playlist, and every other type
        // treats the value as a LoadState for a VideoSearchFragment.
        when (type) {
            0 -> {
                val fragment: GroupsWallFragment = target as GroupsWallFragment
                if (value != null && fragment.isAdded() == true) {
                    AppUtils.showMessage(fragment.requireContext(), value)
                }
            }
            10 -> {
                val fragment: PostFragment = target as PostFragment
                if (value != null && fragment.isAdded() == true) {
                    AppUtils.showMessage(fragment.requireContext(), value)
                }
            }
            19 -> {
                val fragment: VideoAlbumFragment = target as VideoAlbumFragment
                if (value != null && fragment.isAdded() == true) {
                    AppUtils.showMessage(fragment.requireContext(), value)
                }
            }
            21 -> {
                val fragment: VideoHistorySearchFragment = target as VideoHistorySearchFragment
                if (value != null && fragment.isAdded() == true) {
                    AppUtils.showMessage(fragment.requireContext(), value)
                }
            }
            22 -> {
                val videoPlayerFragment: VideoPlayerFragment = target as VideoPlayerFragment
                // Copying into a new ArrayList keeps later changes to the source list out of the
                // fragment. A null value becomes an empty list.
                videoPlayerFragment.videoList = (if (value != null) ArrayList<VideoModel?>(value as List<VideoModel?>) else ArrayList())
                // The list is stored even when the fragment is detached or has no view. Only the
                // button refresh needs a view.
                if (videoPlayerFragment.isAdded() == true && videoPlayerFragment.getView() != null) {
                    videoPlayerFragment.updatePlaylistButtons()
                }
            }
            else -> {
                // A null state is ignored, as is any update while the adapter is null, the
                // fragment is detached or there is no context.
                val state = value as LoadState?
                if (state != null) {
                    val fragment = target as VideoSearchFragment
                    if (fragment.adapter != null && fragment.isAdded() == true) {
                        val context: Context? = fragment.getContext()
                        if (context != null) {
                            val event = state.event
                            // Event 2 publishes the view model's list and settles the state view.
                            // Event 1 shows loading. Any other event changes nothing.
                            if (event != 1) {
                                if (event == 2) {
                                    fragment.adapter.submitList(fragment.viewModel.currentList<Any?>(), null)
                                    // The scroll listener is reset only when state.type is
                                    // positive.
                                    if (state.type > 0) {
                                        fragment.scrollListener.reset()
                                    }
                                    // For an empty list, exactly one outcome applies: the pending
                                    // data as text, otherwise "nothing found" when a search key
                                    // exists, otherwise every state view is hidden.
                                    if (fragment.viewModel.isListEmpty) {
                                        if (fragment.viewModel.hasPendingData()) {
                                            val viewModel: VideoSearchViewModel = fragment.viewModel
                                            val data = viewModel.pendingData
                                            // The pending data is cleared as it is read, so it is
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
                                        AppUtils.showMessage(context, data)
                                        if (!fragment.viewModel.dataState.endContent) {
                                            fragment.scrollListener.pendingLoad = true
                                        }
                                    } else {
                                        fragment.stateView.hideAll()
                                    }
                                    // Loading is finished after every event-2 update, whichever
                                    // branch ran above.
                                    fragment.scrollListener.finishLoading()
                                    // The query is saved as a recent suggestion only for a
                                    // non-empty first page, with suggestions available and
                                    // "search_history" on. A missing preference counts as on.
                                    if (!fragment.viewModel.isListEmpty && fragment.viewModel.dataState.curPage == 1 && fragment.recentSuggestions != null && Application.prefs.getBoolean(
                                            "search_history",
                                            true
                                        )
                                    ) {
                                        fragment.recentSuggestions.saveRecentQuery(fragment.viewModel.lastKey, null)
                                    }
                                }
                            } else if (state.type == 1) {
                                // Event 1 with state.type 1 empties the shown list and shows the
                                // middle loader.
                                fragment.adapter.submitList(ArrayList<Any?>(), null)
                                fragment.stateView.showMiddleLoader()
                            } else if (fragment.adapter.currentList.isEmpty()) {
                                if (!fragment.viewModel.isListEmpty) {
                                    fragment.adapter.submitList(fragment.viewModel.currentList<Any?>(), null)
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
        // This is capacity, not remaining bytes. For a target built from the ByteBuffer
        // constructor, that equals the bytes left in the caller's buffer at construction.
        return (target as ByteBuffer).capacity().toLong()
    }

    override fun onChanged(value: Any?) {
        // Values from the observer take the same type-based route as accept2.
        accept2(value)
    }

    // A playlist dialog target takes the result as restoreState; any other target is a list
    // fragment that takes it as a reload request.
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (target is PlayerPlaylistDialog) {
            restoreState(result)
        } else {
            onReloadRequested(result, requestKey)
        }
    }
}
