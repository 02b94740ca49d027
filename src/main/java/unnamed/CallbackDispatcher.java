/*
 * Forwards callbacks from an interstitial ad, LiveData, preferences, swipe-to-refresh, video link
 * loading, tab fragment creation and fragment results into the screen or view model stored in
 * target. onRefresh, onCommandReceived and accept2 pick their branch from type. findFragment,
 * onVideoLoaded, onError, onPreferenceClick and the ad callbacks that act each assume one target
 * class. LiveData changes enter through onChanged and fragment results through onFragmentResult,
 * which pass straight on to accept2 and onCommandReceived.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Objects;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * One class serving many callback interfaces. type chooses the behaviour in methods that switch on
 * it, and target holds the object each method casts and acts on. A method called on an instance
 * built for another target fails with ClassCastException. The members that served only copied
 * library code are in CallbackDispatcherLibraryKinds, out of the build.
 */
public final class CallbackDispatcher implements InterstitialAdEventListener, ValueConsumer2, androidx.lifecycle.Observer, Preference.OnPreferenceClickListener, SwipeRefreshLayout.OnRefreshListener, VideoLinkCallback, FragmentLookup, androidx.fragment.app.FragmentResultListener {
    /**
     * Fixed at construction. The switching methods compare it against literal kind numbers, and
     * any number they do not list falls to their default branch.
     */
    public final int type;
    /**
     * The object every callback casts and changes. The one-argument constructor leaves it null, so
     * it must be assigned before a callback arrives, or the first dereference throws
     * NullPointerException.
     */
    public Object target;

    public CallbackDispatcher(int type) {
        this.type = type;
    }

    /**
     * Makes a new fragment on each call by comparing the tag with the target's localized video and
     * albums strings. Any other tag, including null (equals on a real string returns false), gives
     * a CommentScreen, so this never returns null.
     */
    @Override
    public androidx.fragment.app.Fragment findFragment(String tag) {
        androidx.fragment.app.Fragment historyTabsFragment = (HistoryTabsFragment) this.target;
        return historyTabsFragment.getString(StringResourceIds.video).equals(tag) ? new VideoHistoryFragment() : historyTabsFragment.getString(StringResourceIds.albums).equals(tag) ? new VideoAlbumsFragment3() : new CommentScreen();
    }

    /**
     * Ignored unless the target view model's hasMore is true. Without usable links the
     * unable_get_link message becomes pending data; otherwise the model is kept in extraObject.
     * Both paths post event 2 with the current state type, which is the event accept2's kind 19
     * branch answers by submitting the list and surfacing pendingData. Only the success path then
     * hands the video to the view model looked up by extraId narrowed to int, and it skips that
     * step when none is found.
     */
    @Override
    public void onVideoLoaded(VideoModel videoModel) {
        VideoListViewModel videoListViewModel = (VideoListViewModel) this.target;
        if (videoListViewModel.hasMore) {
            if (!videoModel.isAvailableLinks()) {
                videoListViewModel.setPendingData(StringResourceIds.unable_get_link);
                videoListViewModel.postState(2, videoListViewModel.currentState().type);
                return;
            }
            videoListViewModel.extraObject = videoModel;
            videoListViewModel.postState(2, videoListViewModel.currentState().type);
            VideoListViewModel targetViewModel = AppUtils.findViewModel((int) videoListViewModel.extraId);
            if (targetViewModel != null) {
                targetViewModel.onVideoSelected(videoModel);
            }
        }
    }

    /**
     * Uses the same hasMore gate as onVideoLoaded. The error text is stored as pending data and
     * event 2 is posted with the unchanged state type, so a failure surfaces the same way as a
     * missing link.
     */
    @Override
    public void onError(String message) {
        VideoListViewModel videoListViewModel = (VideoListViewModel) this.target;
        if (videoListViewModel.hasMore) {
            videoListViewModel.setPendingData(message);
            videoListViewModel.postState(2, videoListViewModel.currentState().type);
        }
    }

    /**
     * Returning true tells the Preference framework that the click was handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        DownloadsSettingsFragment.startDownload((DownloadsSettingsFragment) this.target);
        return true;
    }

    /**
     * Every branch follows one rule. If the view model is already loading, it only stops the
     * spinner the gesture started; otherwise reload(2) starts a new load. Kinds 10, 18 and 20 name
     * their screens, and any other kind is cast to CommentScreen.
     */
    @Override
    public void onRefresh() {
        switch (this.type) {
            case 10:
                DetailScreen detailScreen = (DetailScreen) this.target;
                if (detailScreen.viewModel.isStateLoading()) {
                    detailScreen.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    detailScreen.viewModel.reload(2);
                    return;
                }
            case 18:
                VideoAlbumsFragment videoAlbumsFragment = (VideoAlbumsFragment) this.target;
                if (videoAlbumsFragment.viewModel.isStateLoading()) {
                    videoAlbumsFragment.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    videoAlbumsFragment.viewModel.reload(2);
                    return;
                }
            case 20:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                if (videoListFragment.viewModel.isStateLoading()) {
                    videoListFragment.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    videoListFragment.viewModel.reload(2);
                    return;
                }
            default:
                CommentScreen commentScreen = (CommentScreen) this.target;
                if (commentScreen.viewModel.isStateLoading()) {
                    commentScreen.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    commentScreen.viewModel.reload(2);
                    return;
                }
        }
    }

    /**
     * Routing depends on type and on which key the bundle holds. Results that arrive while the
     * target fragment is not added are dropped.
     */
    public void onCommandReceived(Bundle bundle, String requestKey) {
        switch (this.type) {
            case 26:
                GroupsTabsFragment groupsTabsFragment = (GroupsTabsFragment) this.target;
                if (groupsTabsFragment.isAdded()) {
                    // post_sort is tested first, so a bundle carrying both keys only updates the
                    // post order.
                    if (bundle.containsKey("post_sort")) {
                        boolean oldPostsFirst = bundle.getBoolean("post_sort");
                        groupsTabsFragment.oldPostsFirst = oldPostsFirst;
                        MenuItem menuItem = groupsTabsFragment.wallMenuItem;
                        if (menuItem != null) {
                            // The title offers the opposite of the current order: with
                            // oldPostsFirst true it reads new_posts_first. While wallMenuItem is
                            // null only the flag is stored.
                            menuItem.setTitle(oldPostsFirst ? StringResourceIds.new_posts_first : StringResourceIds.old_posts_first);
                        }
                    } else if (bundle.containsKey("video_sort")) {
                        groupsTabsFragment.videoSort = bundle.getInt("video_sort");
                        GroupsTabsFragment.checkSelectedMenu(groupsTabsFragment);
                    }
                }
                return;
            default:
                androidx.fragment.app.Fragment historySettingsFragment = (HistorySettingsFragment) this.target;
                if (historySettingsFragment.isAdded()) {
                    Context context = historySettingsFragment.requireContext();
                    // Only the first matching key in this chain is acted on. Search history is
                    // cleared at once and confirmed by a toast. The other three kinds go to
                    // TaskRunner, each pairing an EmptyItemsProvider kind (3, 4, 5) with a
                    // HistoryClearCallback kind (0, 1, 2) that receives this dispatcher.
                    if (bundle.containsKey("clear_search_history")) {
                        new SearchRecentSuggestions(context, "org.caldalia.vkvideoapp.SearchSuggestionProvider", 1).clearHistory();
                        AppUtils.showToast(context, null, StringResourceIds.history_deleted);
                    } else if (bundle.containsKey("clear_video_history")) {
                        TaskRunner.getInstance().submitTask(new EmptyItemsProvider(3), new HistoryClearCallback(this, 0));
                    } else if (bundle.containsKey("clear_albums_history")) {
                        TaskRunner.getInstance().submitTask(new EmptyItemsProvider(4), new HistoryClearCallback(this, 1));
                    } else if (bundle.containsKey("clear_groups_history")) {
                        TaskRunner.getInstance().submitTask(new EmptyItemsProvider(5), new HistoryClearCallback(this, 2));
                    }
                }
                return;
        }
    }

    /**
     * Gets values both from onChanged and from direct ValueConsumer2 calls. Kinds 4, 11, 12, 24
     * and the default share one rule: a non-null value is shown through showError, but only while
     * the fragment is added, because requireContext throws when there is no context. Kind 19 reads
     * the value as a LoadState instead.
     */
    @Override
    public void accept2(Object value) {
        androidx.fragment.app.Fragment queueScreen;
        switch (this.type) {
            case 4:
                queueScreen = (AddToAlbumDialog) this.target;
                if (value != null && queueScreen.isAdded()) {
                    AppUtils.showError(queueScreen.requireContext(), value);
                    break;
                }
                break;
            case 11:
                queueScreen = (QueueScreen) this.target;
                if (value != null && queueScreen.isAdded()) {
                    AppUtils.showError(queueScreen.requireContext(), value);
                    break;
                }
                break;
            case 12:
                queueScreen = (CommentsDialogFragment) this.target;
                if (value != null && queueScreen.isAdded()) {
                    AppUtils.showError(queueScreen.requireContext(), value);
                    break;
                }
                break;
            case 19:
                LoadState loadState = (LoadState) value;
                // Updates happen only with a state, an adapter, an added fragment and a context.
                if (loadState != null) {
                    GroupsListFragment groupsListFragment = (GroupsListFragment) this.target;
                    if (groupsListFragment.adapter != null && groupsListFragment.isAdded()) {
                        Context context = groupsListFragment.getContext();
                        if (context != null) {
                            int event = loadState.event;
                            // Event 1 shows loading. Type 1 wipes the list and shows the centre
                            // loader. Other types touch the adapter only when it is empty,
                            // refilling it from the view model or showing the loader, so items
                            // already on screen stay.
                            if (event == 1) {
                                if (loadState.type == 1) {
                                    groupsListFragment.adapter.submitList(new ArrayList(), null);
                                    groupsListFragment.adapterStateView.showMiddleLoader();
                                } else if (groupsListFragment.adapter.getCurrentList().isEmpty()) {
                                    if (!groupsListFragment.viewModel.isListEmpty()) {
                                        groupsListFragment.adapter.submitList(groupsListFragment.viewModel.currentList(), null);
                                    } else {
                                        groupsListFragment.adapterStateView.showMiddleLoader();
                                    }
                                }
                            } else if (event == 2) {
                                // Event 2 publishes the view model's list and resets the scroll
                                // listener when type is above 0, then picks one status. For an
                                // empty list, pending data wins, then nothing_found when lastKey
                                // is non-empty, otherwise all state views are hidden. For a filled
                                // list, pending data goes to showError. finishLoading runs in
                                // every event 2 case, and other event values are ignored.
                                groupsListFragment.adapter.submitList(groupsListFragment.viewModel.currentList(), null);
                                if (loadState.type > 0) {
                                    groupsListFragment.scrollListener.reset();
                                }
                                if (groupsListFragment.viewModel.isListEmpty()) {
                                    if (groupsListFragment.viewModel.hasPendingData()) {
                                        AdapterStateView adapterStateView = groupsListFragment.adapterStateView;
                                        VideoListViewModel videoListViewModel = groupsListFragment.viewModel;
                                        Object pendingData = videoListViewModel.pendingData;
                                        // pendingData is read and then cleared before display, so
                                        // a message is shown once even if event 2 arrives again.
                                        videoListViewModel.pendingData = null;
                                        adapterStateView.showText(AppUtils.getMessage(context, pendingData));
                                    } else if (!TextUtils.isEmpty(groupsListFragment.viewModel.lastKey)) {
                                        // Reached with an empty list, no pending data and a
                                        // lastKey such as "cats". With lastKey empty or null, the
                                        // next branch hides every state view instead.
                                        groupsListFragment.adapterStateView.showText(AppUtils.getMessage(context, StringResourceIds.nothing_found));
                                    } else {
                                        groupsListFragment.adapterStateView.hideAll();
                                    }
                                } else if (groupsListFragment.viewModel.hasPendingData()) {
                                    VideoListViewModel videoListViewModel2 = groupsListFragment.viewModel;
                                    Object pendingData2 = videoListViewModel2.pendingData;
                                    videoListViewModel2.pendingData = null;
                                    AppUtils.showError(context, pendingData2);
                                    // Unless the view model reports endContent, the scroll
                                    // listener's pendingLoad is raised after the error.
                                    if (!groupsListFragment.viewModel.dataState.endContent) {
                                        groupsListFragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    groupsListFragment.adapterStateView.hideAll();
                                }
                                groupsListFragment.scrollListener.finishLoading();
                            }
                        }
                    }
                    break;
                }
                break;
            case 24:
                queueScreen = (NotificationScreen) this.target;
                if (value != null && queueScreen.isAdded()) {
                    AppUtils.showError(queueScreen.requireContext(), value);
                    break;
                }
                break;
            default:
                queueScreen = (VideoSearchFragment2) this.target;
                if (value != null && queueScreen.isAdded()) {
                    AppUtils.showError(queueScreen.requireContext(), value);
                    break;
                }
                break;
        }
    }

    /**
     * Sets target at once, so the instance can take callbacks as soon as it is built.
     */
    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** A LiveData change goes to accept2. */
    @Override
    public void onChanged(Object value) {
        accept2(value);
    }

    /** Kind 3: a shown interstitial counts for AdManager's frequency cap. */
    @Override
    public void onAdShown() {
        AdManager.recordAdShown((AdManager) this.target);
    }

    /** Kind 3: an interstitial that could not be shown is dropped, so the next one is loaded. */
    @Override
    public void onAdFailedToShow(AdError adError) {
        ((AdManager) this.target).destroyInterstitialAd();
    }

    /** Kind 3: a dismissed interstitial is dropped, so the next one is loaded. */
    @Override
    public void onAdDismissed() {
        ((AdManager) this.target).destroyInterstitialAd();
    }

    /**
     * Kind 3 takes no action on clicks or impressions, so both listener methods are empty.
     */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
    }

    /** A fragment result goes to the Bundle-first handler above. */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        onCommandReceived(result, requestKey);
    }
}
