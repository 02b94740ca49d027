/*
 * Sends callbacks from interstitial ad loading, fragment results, LiveData changes and a refresh
 * request to screens and an ad manager, with the integer kind given at construction choosing the
 * branch. onFragmentResult passes into onReceiveResult and onChanged into accept2; each switches
 * on kind and casts target to the screen it expects, while the two ad callbacks always cast target
 * to AdManager. The adapter keeps no state beyond kind and target. It reads and writes the
 * target's views, list adapters and view models directly. The fragment-result and LiveData
 * branches act only while the target fragment is added, so a result that arrives after detach is
 * dropped.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One adapter class serves many callback interfaces. The kind field picks the behaviour and fixes
 * the runtime type of target. Each method casts target to the type its kind expects, so pairing a
 * kind with the wrong target throws ClassCastException when that method runs. The members that
 * served only copied library code are in CallbackAdapter3LibraryKinds, out of the build.
 */
public class CallbackAdapter3 implements InterstitialAdLoadListener,
        androidx.fragment.app.FragmentResultListener, androidx.lifecycle.Observer  {

    /**
     * Fixed at construction. In onReceiveResult every kind without its own case, and not just one
     * kind, falls to the default branch, so target must then be a HistoryTabsFragment.
     */
    public final int kind;
    /**
     * Typed as Object and cast again on each use; it is never reassigned, and it is the only link
     * back to the screen or AdManager being driven.
     */
    public final Object target;

    public CallbackAdapter3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any kind other than 22 falls through the switch and nothing happens.
     */
    public void onRefresh() {
        // Kind 22 targets FriendListFragment; the other kinds' branch is in
        // CallbackAdapter3UnreachedKinds. A pull during a load only stops the refresh indicator, so a second load never starts.
        switch (this.kind) {
            case 22:
                FriendListFragment jf = (FriendListFragment) target;
                if (jf.viewModel.isLoading()) {
                    jf.swipeRefresh.setRefreshing(false);
                } else {
                    // Passes 2 here, while the 'reload' results in onReceiveResult pass 1.
                    jf.viewModel.load(2);
                }
                break;
        }
    }

    /**
     * fragmentTag is never read; the outcome depends only on kind and on which keys args holds.
     */
    public void onReceiveResult(Bundle args, String fragmentTag) {
        // Each case acts only while the fragment is added. Keys are tested in a fixed
        // order, and only the first key present is handled.
        switch (this.kind) {
            case 17: {
                DownloadsSettingsFragment d = (DownloadsSettingsFragment) target;
                if (d.isAdded()) {
                    // Value 0 opens the path dialog, 1 launches the system folder picker, and any
                    // other value, for example 2, resets the path to the default directory.
                    if (args.containsKey("download_location")) {
                        int i = args.getInt("download_location");
                        if (i == 0) {
                            AppUtils.showDialog(d.requireContext(), new DownloadPathDialog2());
                        } else if (i == 1) {
                            // Launching can throw, for instance ActivityNotFoundException when no
                            // app handles ACTION_OPEN_DOCUMENT_TREE; the exception is shown to the
                            // user instead of crashing the screen.
                            try {
                                Intent openDocumentTreeIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                d.folderPicker.launch(openDocumentTreeIntent);
                            } catch (Exception e) {
                                AppUtils.showException(d.requireContext(), e);
                            }
                        } else {
                            d.setDownloadPath(DownloadsHelper.getDisplayPath(DownloadsHelper.getDefaultDirectory()), false);
                        }
                    } else if (args.containsKey("dpath_set")) {
                        // The default makes getString return a String even when the key maps to
                        // null, so new File never receives null.
                        String dpath = args.getString("dpath_set", "");
                        d.setDownloadPath(DownloadsHelper.getDisplayPath(new java.io.File(dpath)), false);
                    }
                }
                break;
            }
            case 19: {
                VideoAlbumsFragment b = (VideoAlbumsFragment) target;
                if (b.isAdded()) {
                    // Only a 'reload' key starts load(1); any other result is ignored for this
                    // kind.
                    if (args.containsKey("reload")) {
                        b.viewModel.load(1);
                    }
                }
                break;
            }
            case 21: {
                VideoListFragment v = (VideoListFragment) target;
                if (v.isAdded()) {
                    // Same rule as kind 19: only 'reload' triggers load(1) and other keys are
                    // ignored.
                    if (args.containsKey("reload")) {
                        v.viewModel.load(1);
                    }
                }
                break;
            }
            case 25: {
                // Priority among keys is reload, then selection toggling, then deleting the
                // selected items, then clearing all history.
                CommentScreen h = (CommentScreen) target;
                if (h.isAdded()) {
                    if (args.containsKey("reload")) {
                        // A reload is skipped while selection mode is on, so the list and its
                        // selected flags are not replaced while the user is picking items.
                        if (!h.viewModel.selectionMode) {
                            h.viewModel.load(1);
                        }
                    } else if (args.containsKey("selection")) {
                        boolean isSelectionEnabled = args.getBoolean("selection");
                        // Toggling is refused while a delete or clear runs; only a request to
                        // enable selection gets a toast then, and a request to disable is dropped
                        // silently.
                        if (!h.viewModel.deleting && !h.viewModel.clearing) {
                            if (isSelectionEnabled && h.viewModel.isFinished()) {
                                AppUtils.showToast(h.requireContext(), null,
                                        StringRes.wait_to_load_list);
                            } else {
                                h.viewModel.selectionMode = isSelectionEnabled;
                                if (isSelectionEnabled) {
                                    // Forwards the same bundle under the request key
                                    // "HistoryTabsFragment", so a listener there, such as the
                                    // default branch below, can switch its action mode from the
                                    // same flag.
                                    h.getParentFragmentManager().setFragmentResult("HistoryTabsFragment", args);
                                } else {
                                    // Leaving selection empties the selected list and resets each
                                    // item's flag; the list is redrawn only if something had been
                                    // selected.
                                    if (h.adapter != null) {
                                        ArrayList selectedItems = h.adapter.selectedSources;
                                        if (!selectedItems.isEmpty()) {
                                            selectedItems.clear();
                                            // Each item is cast to SourceModel, so the adapter's
                                            // list must hold only SourceModel objects.
                                            for (Object comment : h.adapter.getCurrentList()) {
                                                ((SourceModel) comment).selected = false;
                                            }
                                            h.adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                if (h.refreshLayout != null) {
                                    // Pull-to-refresh is off during selection, so a swipe cannot
                                    // reload the list out from under the selection.
                                    h.refreshLayout.setEnabled(!isSelectionEnabled);
                                }
                            }
                        } else if (isSelectionEnabled) {
                            AppUtils.showToast(h.requireContext(), null, StringRes.prev_action_not_completed);
                        }
                    } else if (args.containsKey("delete")) {
                        // Deleting is refused while loading or with nothing selected, each case
                        // with its own toast, and selection mode is then left on.
                        if (h.viewModel.isLoading()) {
                            AppUtils.showToast(h.requireContext(), null, StringRes.wait_to_load_list);
                        } else if (h.adapter.selectedSources.isEmpty()) {
                            AppUtils.showToast(h.requireContext(), null, StringRes.nothing_selected);
                        } else {
                            // Selection ends before the bundle is forwarded, and the default
                            // branch answers 'delete' by leaving action mode.
                            h.viewModel.selectionMode = false;
                            h.getParentFragmentManager().setFragmentResult("HistoryTabsFragment", args);
                            HistoryGroupsViewModel state = h.viewModel;
                            // A copy is needed because the adapter's selection is cleared a few
                            // steps later, while the task and its dispatcher keep using this list.
                            ArrayList list = new ArrayList<>(
                                    h.adapter.selectedSources);
                            // Checked again on the view model; if any check fails no task starts,
                            // but the selection is still cleared below.
                            if (!list.isEmpty() && !state.isStateLoading()
                                    && !state.deleting && !state.clearing) {
                                // Set before submitting; while it stays true, the selection
                                // toggling and clear-history branches of this case do nothing.
                                state.deleting = true;
                                state.postState(1, 0);
                                // Runs ListTask on TaskRunner, paired with an ActionDispatcher
                                // that holds the same view model and copied list, and stores the
                                // task handle through setTask.
                                state.setTask(TaskRunner.getInstance().submitTask(new ListTask(list, 1), new ActionDispatcher(state, list, 15)));
                            }
                            h.adapter.selectedSources.clear();
                        }
                    } else if (args.containsKey("clear_groups_history")) {
                        if (h.viewModel.isLoading()) {
                            AppUtils.showToast(h.requireContext(), null,
                                    StringRes.wait_to_load_list);
                        } else {
                            HistoryGroupsViewModel state = h.viewModel;
                            // Clearing is skipped in selection mode or while another clear or
                            // delete runs, and no toast says so.
                            if (!state.selectionMode && !state.clearing && !state.deleting) {
                                state.clearing = true;
                                state.postState(1, 0);
                                state.clearData();
                                state.setTask(TaskRunner.getInstance().submitTask(new EmptyItemsProvider(2), new HistoryCallback(state, 1)));
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // Reached for kind 23 and for every other kind without a case above.
                HistoryTabsFragment t = (HistoryTabsFragment) target;
                if (t.isAdded()) {
                    if (args.containsKey("selection")) {
                        boolean isSelectionEnabled = args.getBoolean("selection");
                        // 'selection' sets action mode from its boolean, while 'delete' below
                        // always ends it; these match what kind 25 forwards.
                        t.setActionMode(isSelectionEnabled);
                    } else if (args.containsKey("delete")) {
                        t.setActionMode(false);
                    }
                }
            }
        }
    }

    /**
     * Receives LiveData values through onChanged. Kinds 4 and 11 expect a LoadState: event 1 shows
     * a loader or restores cached items, and event 2 submits the view model's list and settles the
     * empty, error or content view. Kinds 20 and 26 show any non-null value as an error, and other
     * kinds ignore the value.
     */
    public void accept2(Object object) {
        switch (this.kind) {
            case 4: {
                LoadState q = (LoadState) object;
                // A null state, a null adapter, a detached dialog or a null context drops the
                // update with no effect.
                if (q != null && ((AddToAlbumDialog) target).albumsAdapter != null && ((AddToAlbumDialog) target).isAdded()) {
                    Context c = ((AddToAlbumDialog) target)
                            .getContext();
                    if (c != null) {
                        switch (q.event) {
                            case 1:
                                // Type 1 clears the list and shows the loader. Any other type
                                // leaves a non-empty list alone; an empty list is refilled from
                                // the view model, or the loader shows if that is empty too.
                                if (q.type == 1) {
                                    ((AddToAlbumDialog) target).albumsAdapter
                                            .submitList(new ArrayList(), null);
                                    ((AddToAlbumDialog) target).stateView.showMiddleLoader();
                                } else if (((AddToAlbumDialog) target).albumsAdapter
                                        .getCurrentList().isEmpty()) {
                                    if (!((AddToAlbumDialog) target).viewModel.isListEmpty()) {
                                        ((AddToAlbumDialog) target).albumsAdapter
                                                .submitList(((AddToAlbumDialog) target).viewModel.currentList(), null);
                                    } else {
                                        ((AddToAlbumDialog) target).stateView.showMiddleLoader();
                                    }
                                }
                                break;
                            case 2: {
                                // For example, type 5 builds ScrollAction(a, albumList, 5, 1),
                                // while type 0 submits the list with no scroll action.
                                int contentType = q.type;
                                AddToAlbumDialog d = (AddToAlbumDialog) target;
                                AlbumsAdapter a = d.albumsAdapter;
                                List list = d.viewModel.currentList();
                                RecyclerView list2 = ((AddToAlbumDialog) target).albumList;
                                // A ScrollAction is passed only when count is positive.
                                if (contentType > 0) {
                                    a.submitList(list, new ScrollAction(a, list2, contentType, 1));
                                } else {
                                    a.submitList(list, null);
                                }
                                // Empty list: a pending error replaces the no-albums text.
                                // Non-empty list: the error becomes a separate showError,
                                // otherwise all state views are hidden; finishLoading then runs on
                                // every path.
                                if (((AddToAlbumDialog) target).viewModel.isListEmpty()) {
                                    if (((AddToAlbumDialog) target).viewModel.hasPendingData()) {
                                        PagingState state = ((AddToAlbumDialog) target).viewModel;
                                        // pendingData is read and set to null, so each error is
                                        // shown only once.
                                        final Object errorInfo = state.pendingData;
                                        state.pendingData = null;
                                        ((AddToAlbumDialog) target).stateView.showText(AppUtils.getMessage(c, errorInfo));
                                    } else {
                                        ((AddToAlbumDialog) target).stateView.showText(((AddToAlbumDialog) target).getString(StringRes.no_albums));
                                    }
                                } else if (((AddToAlbumDialog) target).viewModel.hasPendingData()) {
                                    PagingState state = ((AddToAlbumDialog) target).viewModel;
                                    final Object errorInfo = state.pendingData;
                                    state.pendingData = null;
                                    AppUtils.showError(c, errorInfo);
                                    // pendingLoad is set only when endContent is false; once
                                    // content has ended, an error flags no further load.
                                    if (!((AddToAlbumDialog) target).viewModel.dataState.endContent) {
                                        ((AddToAlbumDialog) target).scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    ((AddToAlbumDialog) target).stateView.hideAll();
                                }
                                ((AddToAlbumDialog) target).scrollListener.finishLoading();
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 20: {
                // Any non-null value is shown as an error while the fragment is added, and null is
                // ignored.
                FavoriteGroupsFragment s3 = (FavoriteGroupsFragment) target;
                if (object != null && s3.isAdded()) {
                    AppUtils.showError(s3.requireContext(), object);
                }
                break;
            }
            case 26: {
                // Same handling as kind 20, for ReviewScreen.
                ReviewScreen c3 = (ReviewScreen) target;
                if (object != null && c3.isAdded()) {
                    AppUtils.showError(c3.requireContext(), object);
                }
                break;
            }
            case 11: {
                // Follows kind 4 for QueueScreen. For a positive type it first stops scrolling and
                // resets the pager, and it later stops refreshing and sets the message input from
                // canWrite.
                LoadState q = (LoadState) object;
                if (q != null && ((QueueScreen) target).adapter != null) {
                    if (((QueueScreen) target).isAdded()) {
                        final Context c = ((QueueScreen) target)
                                .getContext();
                        if (c != null) {
                            switch (q.event) {
                                case 1:
                                    if (q.type == 1) {
                                        ((QueueScreen) target).adapter
                                                .submitList(new ArrayList(), null);
                                        ((QueueScreen) target).scrollListener.showMiddleLoader();
                                    } else if (((QueueScreen) target).adapter
                                            .getCurrentList().isEmpty()) {
                                        if (!((QueueScreen) target).viewModel.isEmpty()) {
                                            QueueScreen b = (QueueScreen) target;
                                            b.adapter.submitList(b.viewModel.getItems(), null);
                                        } else {
                                            ((QueueScreen) target).scrollListener.showMiddleLoader();
                                        }
                                    }
                                    break;
                                case 2: {
                                    final int contentType = q.type;
                                    // Done only for a positive type and before the new list is
                                    // submitted; the ScrollAction here uses mode 6, where albums
                                    // use 1.
                                    if (contentType > 0) {
                                        ((QueueScreen) target).listView.stopScroll();
                                        ((QueueScreen) target).pager.reset();
                                    }
                                    QueueScreen b2 = (QueueScreen) target;
                                    MessagesAdapter c2 = b2.adapter;
                                    List list = b2.viewModel.getItems();
                                    RecyclerView list2 = ((QueueScreen) target).listView;
                                    if (contentType > 0) {
                                        c2.submitList(list, new ScrollAction(c2, list2, contentType, 6));
                                    } else {
                                        c2.submitList(list, null);
                                    }
                                    if (((QueueScreen) target).viewModel.isEmpty()) {
                                        // hasError() decides here where kind 4 uses
                                        // hasPendingData(); either way pendingData is read and set
                                        // to null, so the error shows once.
                                        if (((QueueScreen) target).viewModel.hasError()) {
                                            QueueScreen b3 = (QueueScreen) target;
                                            PagingState state2 = b3.viewModel;
                                            final Object errorInfo2 = state2.pendingData;
                                            state2.pendingData = null;
                                            ((QueueScreen) target).scrollListener.showText(AppUtils.getMessage(c, errorInfo2));
                                        } else {
                                            QueueScreen b3 = (QueueScreen) target;
                                            b3.scrollListener.showText(b3.getString(StringRes.no_messages));
                                        }
                                    } else if (((QueueScreen) target).viewModel.hasError()) {
                                        QueueScreen b3 = (QueueScreen) target;
                                        PagingState state2 = b3.viewModel;
                                        final Object errorInfo2 = state2.pendingData;
                                        state2.pendingData = null;
                                        AppUtils.showError(c, errorInfo2);
                                        // As in kind 4, the pager is flagged to load again only if
                                        // endContent is false.
                                        if (!((QueueScreen) target).viewModel.dataState.endContent) {
                                            ((QueueScreen) target).pager.pendingLoad = true;
                                        }
                                    } else {
                                        ((QueueScreen) target).scrollListener.hideAll();
                                    }
                                    // Runs after every event-2 outcome, including errors and empty
                                    // lists, so the refresh indicator and the pager are always
                                    // released.
                                    QueueScreen.setRefreshing((QueueScreen) target, false);
                                    ((QueueScreen) target).pager.finishLoading();
                                    // canWrite must be a non-null Boolean here; a null would throw
                                    // NullPointerException when unboxed. It decides whether the
                                    // message input is usable.
                                    if ((Boolean) ((QueueScreen) target).viewModel.canWrite) {
                                        ((QueueScreen) target).messageInput.setEnabled(true);
                                        QueueScreen d2 = (QueueScreen) target;
                                        d2.messageInput.setHint(d2.getString(StringRes.hint_new_message));
                                        ((QueueScreen) target).messageInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    } else {
                                        ((QueueScreen) target).messageInput.setEnabled(false);
                                        QueueScreen d2 = (QueueScreen) target;
                                        d2.messageInput.setHint(d2.getString(StringRes.cant_write_message));
                                        ((QueueScreen) target).messageInput.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_baseline_error,
                                                0, 0, 0);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /** Kind 3: a loaded interstitial is kept with its load time and gets AdManager's show listener. */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager adManager = (AdManager) target;
        adManager.interstitialAd = interstitialAd;
        // onAdFailedToLoad sets loadedAt back to 0 along with the ad, so a non-zero loadedAt goes
        // with a stored ad.
        adManager.loadedAt = System.currentTimeMillis();
        // Attached to each newly loaded InterstitialAd instance, since the listener belongs to
        // that ad object.
        interstitialAd.setAdEventListener(adManager.adShowListener);
    }

    /** Kind 3: a failed load is timed so that loading is not retried too soon. */
    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        AdManager adManager = (AdManager) target;
        // A failure also discards any ad loaded earlier, because both the ad and its time are
        // cleared.
        adManager.interstitialAd = null;
        adManager.loadedAt = 0;
        adManager.lastFailedAt = System.currentTimeMillis();
    }

    /** A fragment result goes to onReceiveResult. */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // The argument order is swapped: the bundle goes first and the request key second.
        onReceiveResult(result, requestKey);
    }

    /** A LiveData change goes to accept2. */
    @Override
    public void onChanged(Object obj) {
        // obj may be null; every accept2 case checks for null before using it.
        accept2(obj);
    }
}
