/*
 * One class acts as several unrelated callbacks; the int kind fixed at construction and the
 * untyped target together decide which branch runs and what type target is cast to. As a
 * ListUpdateCallback it forwards diff ranges to a BaseRecyclerAdapter. As a refresh listener it
 * reloads a community or group-videos view model. As an Observer it renders load states or shows
 * errors. As a FragmentResultListener it reacts to result bundles. Extra handlers cast target to
 * AdManager for consent dismissal, to DownloadHandler for HTTP responses and to BackupFragment for
 * a preference click, so a target of another type fails the cast.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.Preference;

import java.util.Objects;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.appcompat.view.menu.MenuBuilder;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class FragmentResultListener implements androidx.recyclerview.widget.ListUpdateCallback, androidx.lifecycle.Observer, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.fragment.app.FragmentResultListener {
    /**
     * Selects the branch in onRefresh, onChanged(Object) and onFragmentResult; onPreferenceClick
     * switches on it but has only a default branch, and the other callbacks never read it.
     */
    public final int kind;
    /**
     * Not final, and the single-argument constructor leaves it null, so it must be set before any
     * callback that dereferences it runs.
     */
    public Object target;

    public FragmentResultListener(int kind) {
        this.kind = kind;
    }

    public FragmentResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // Kind 27 drives a CommunityListFragment and every other kind a GroupVideosFragment, with
        // the same rule for both. If the view model reports a load in progress, the spinner is
        // simply dismissed. Otherwise reload(2) is called, so a pull during loading never calls
        // reload.
        switch (this.kind) {
            case 27: {
                CommunityListFragment communityListFragment = (CommunityListFragment) this.target;
                if (communityListFragment.viewModel.isStateLoading()) {
                    communityListFragment.swipeRefresh.setRefreshing(false);
                } else {
                    communityListFragment.viewModel.reload(2);
                }
                return;
            }
            default: {
                GroupVideosFragment swipeRefreshListener = (GroupVideosFragment) this.target;
                if (swipeRefreshListener.viewModel.isStateLoading()) {
                    swipeRefreshListener.swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefreshListener.viewModel.reload(2);
                }
                return;
            }
        }
    }

    @Override
    public void onChanged(Object object) {
        // Kinds 5, 14 and 22 have their own branch; the SourceDialogFragment branch for any other
        // kind is in FragmentResultListenerUnreachedKinds.
        switch (this.kind) {
            case 5: {
                LoadState loadState = (LoadState) object;
                // A null state is ignored, and the fragment must also have an adapter, be added
                // and have a context, because the branches below touch its views and resources.
                if (loadState != null) {
                    VideoAlbumsFragment4 fragment = (VideoAlbumsFragment4) this.target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            int event = loadState.event;
                            // Only events 1 and 2 are handled: 2 renders a finished load, 1 a
                            // starting one, and any other value does nothing.
                            if (event != 1) {
                                if (event == 2) {
                                    // On a finished load the adapter receives the view model's
                                    // current list, and any positive type also resets
                                    // scrollListener.
                                    fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                                    if (loadState.type > 0) {
                                        fragment.scrollListener.reset();
                                    }
                                    // With an empty list the state view shows, in this priority
                                    // order, the pending data as error text, then nothing_found
                                    // when lastKey is non-empty, then nothing. The pending data is
                                    // cleared before being shown, so it appears once.
                                    if (fragment.viewModel.isListEmpty()) {
                                        if (fragment.viewModel.hasPendingData()) {
                                            AdapterStateView adapterStateView = fragment.stateView;
                                            VideoListViewModel viewModel = fragment.viewModel;
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            adapterStateView.showText(AppUtils.errorText(context, pendingData));
                                        } else if (!TextUtils.isEmpty(fragment.viewModel.lastKey)) {
                                            fragment.stateView.showText(AppUtils.errorText(context, StringResourceIds.nothing_found));
                                        } else {
                                            fragment.stateView.hideAll();
                                        }
                                    } else if (fragment.viewModel.hasPendingData()) {
                                        // With items present, the pending data goes to
                                        // AppUtils.showError instead of replacing the list, and
                                        // pendingLoad is raised unless dataState.endContent is
                                        // set.
                                        VideoListViewModel viewModel = fragment.viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        if (!fragment.viewModel.dataState.endContent) {
                                            fragment.scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        fragment.stateView.hideAll();
                                    }
                                    // Reached on every event-2 path, after whichever branch above
                                    // ran.
                                    fragment.scrollListener.finishLoading();
                                }
                            } else if (loadState.type == 1) {
                                // Event 1 with type 1 empties the adapter and shows the middle
                                // loader.
                                fragment.adapter.submitList(new ArrayList(), null);
                                fragment.stateView.showMiddleLoader();
                            } else if (fragment.adapter.getCurrentList().isEmpty()) {
                                if (!fragment.viewModel.isListEmpty()) {
                                    fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                                } else {
                                    fragment.stateView.showMiddleLoader();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 14: {
                // Any non-null value is shown as an error, and only while the fragment is added,
                // because requireContext throws otherwise; kind 22 below works the same way.
                androidx.fragment.app.Fragment fragment = (CommentsFragment2) this.target;
                if (object != null && fragment.isAdded()) {
                    AppUtils.showError(fragment.requireContext(), object);
                }
                return;
            }
            case 22: {
                androidx.fragment.app.Fragment fragment = (FavePostsFragment) this.target;
                if (object != null && fragment.isAdded()) {
                    AppUtils.showError(fragment.requireContext(), object);
                }
                return;
            }
        }
    }

    /**
     * Does nothing when no consent information is held. If that information allows ad requests,
     * the static interstitialEnabled flag is raised and loadConsentOrAd runs. In either case
     * consentForm is cleared afterwards, so a second dismissal returns at once.
     */
    public void onFormDismissed(FormError consentError) {
        AdManager adManager = (AdManager) this.target;
        ConsentInformation consentForm = adManager.consentForm;
        if (consentForm == null) {
            return;
        }
        if (consentForm.canRequestAds()) {
            AdManager.interstitialEnabled = true;
            adManager.loadConsentOrAd();
        }
        adManager.consentForm = null;
    }

    public void onResponse(okhttp3.Response response) {
        // A stopped download only closes the response.
        if (((DownloadHandler) this.target).stopped) {
            DownloadHandler.closeAll((DownloadHandler) this.target, new Closeable[]{response});
            return;
        }
        // Only a 200 with a body proceeds; any other status, or a 200 without a body, falls
        // through to the error below.
        if (response.code() == 200) {
            okhttp3.ResponseBody body = response.body();
            if (body != null) {
                // The length is read before the response is closed, because it is the only value
                // used afterwards.
                long l = body.contentLength();
                DownloadHandler.closeAll((DownloadHandler) this.target, new Closeable[]{response});
                // OkHttp reports -1 for an unknown length, so both an unknown and a zero length
                // end here as sendError(3, 7).
                if (l <= 0L) {
                    ((DownloadHandler) this.target).sendError(3, 7);
                    return;
                }
                DownloadHandler downloadHandler = (DownloadHandler) this.target;
                // A positive length is stored as fileSize and saved before prepareFile runs.
                downloadHandler.downloadModel.fileSize = l;
                downloadHandler.saveState();
                ((DownloadHandler) this.target).prepareFile();
                return;
            }
        }
        // Any other status is reported with its code; for example, a 404 gives sendError(3, 404).
        DownloadHandler.closeAll((DownloadHandler) this.target, new Closeable[]{response});
        ((DownloadHandler) this.target).sendError(3, response.code());
    }

    /**
     * Passes the IOException itself where onResponse passes a status code.
     */
    public void onFailure(IOException iOException) {
        ((DownloadHandler) this.target).sendError(3, iOException);
    }

    /**
     * Each ListUpdateCallback method forwards its positions and counts unchanged to the matching
     * adapter notification, so a diff result updates only the affected rows.
     */
    @Override
    public void onChanged(int n, int n2, Object object) {
        ((BaseRecyclerAdapter) this.target).notifyItemRangeChanged(n, n2, object);
    }

    @Override
    public void onInserted(int n, int n2) {
        ((BaseRecyclerAdapter) this.target).notifyItemRangeInserted(n, n2);
    }

    @Override
    public void onMoved(int n, int n2) {
        ((BaseRecyclerAdapter) this.target).notifyItemMoved(n, n2);
    }

    @Override
    public void onRemoved(int n, int n2) {
        ((BaseRecyclerAdapter) this.target).notifyItemRangeRemoved(n, n2);
    }

    /**
     * Every kind behaves alike. While exportTask is still held, the user gets the
     * prev_action_not_completed toast. Otherwise the export dialog opens.
     */
    public void onPreferenceClick(Preference preference) {
        switch (this.kind) {
            default: {
                Context context = preference.getContext();
                if (((BackupFragment) this.target).exportTask != null) {
                    AppUtils.showToast(context, null, StringResourceIds.prev_action_not_completed);
                } else {
                    AppUtils.showDialog(context, new BackupExportDialog());
                }
                return;
            }
        }
    }

    @Override
    public void onFragmentResult(String string, Bundle bundle) {
        // Kinds 2 and 21 have their own branch; any other kind (25) is ReviewScreen's.
        switch (this.kind) {
            case 2: {
                AccountsDialogFragment fragment = (AccountsDialogFragment) this.target;
                if (fragment.isAdded()) {
                    // Bundle.getLong returns 0 when the user_id key is absent, so such a bundle
                    // passes 0 as the id.
                    fragment.removeAccount(bundle.getLong("user_id"), false);
                }
                return;
            }
            case 21: {
                FavoriteGroupsFragment fragment = (FavoriteGroupsFragment) this.target;
                // Only the presence of the reload key matters; its value is never read.
                if (fragment.isAdded() && bundle.containsKey("reload")) {
                    fragment.viewModel.reload(1);
                }
                return;
            }
            default: {
                ReviewScreen fragment = (ReviewScreen) this.target;
                if (fragment.isAdded() && bundle.containsKey("filter")) {
                    GroupsSearchViewModel viewModel = fragment.viewModel;
                    // The sort is re-read from groups_search_sort, default 0, before reload(1), so
                    // the reload sees the stored value; the filter key's value is not read.
                    viewModel.sort = Application.prefs.getInt("groups_search_sort", 0);
                    viewModel.reload(1);
                }
                return;
            }
        }
    }
}
