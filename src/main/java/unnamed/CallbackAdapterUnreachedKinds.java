/*
 * Routes load-state updates, pull-to-refresh and reload requests to one of several screens chosen
 * by the kind field, and casts target to that screen's type at each use. accept2 turns a LoadState
 * into list submissions and state-view changes for a search screen. stopRefreshing either stops
 * the spinner or starts a reload. onReloadRequested reloads a list when the result bundle carries
 * a reload key. Kind and target must match, because a target of another type throws
 * ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.custom.AdapterStateView;

/**
 * kinds of CallbackAdapter for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. SearchFragmentCompat (accept2 kind 0),
 * FavoritesHost (stopRefreshing kind 6), ReplyListFragment
 * and ListFragmentC (onReloadRequested kinds 3 and default).
 */
public class CallbackAdapterUnreachedKinds {

    public Object target;
    public int kind;

    public void accept2(final Object o) {
        {
            Object obj = o;
            // Only kind 0 is handled; any other kind returns without effect.
            switch (this.kind) {
                case 0:
                    LoadState loadState = (LoadState) obj;
                    // Ignored on a null state, with no adapter, when not added, or without a
                    // context.
                    if (loadState == null || ((SearchFragmentCompat) this.target).adapter == null || !((SearchFragmentCompat) this.target).isAdded()) {
                        return;
                    }
                    Context context = ((SearchFragmentCompat) this.target).getContext();
                    if (context == null) {
                        return;
                    }
                    // Event 1 and event 2 take separate paths below, and any other event value
                    // changes nothing.
                    int i = loadState.event;
                    if (i != 1) {
                        if (i == 2) {
                            SearchFragmentCompat fragment = (SearchFragmentCompat) this.target;
                            // The adapter gets the view model's list first, so the emptiness
                            // checks below describe what has just been submitted.
                            fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            // A type above zero, for example 1, resets the scroll listener's
                            // paging state; type 0 keeps it.
                            if (loadState.type > 0) {
                                ((SearchFragmentCompat) this.target).scrollListener.resetState();
                            }
                            // With an empty list the order of preference is pending data, then a
                            // nothing-found text when lastKey is non-empty, then hiding every
                            // state. Pending data wins even when lastKey is set.
                            if (((SearchFragmentCompat) this.target).viewModel.isListEmpty()) {
                                if (((SearchFragmentCompat) this.target).viewModel.hasPendingData()) {
                                    SearchFragmentCompat errorFragment = (SearchFragmentCompat) this.target;
                                    AdapterStateView stateView = errorFragment.stateView;
                                    ListViewModel viewModel = errorFragment.viewModel;
                                    // Pending data is consumed once it has been shown.
                                    Object pendingData = viewModel.pendingData;
                                    viewModel.pendingData = null;
                                    stateView.showText(AppUtils.resolveText(context, pendingData));
                                } else if (!TextUtils.isEmpty(((SearchFragmentCompat) this.target).viewModel.lastKey)) {
                                    ((SearchFragmentCompat) this.target).stateView.showText(AppUtils.resolveText(context, StringRes.nothing_found));
                                } else {
                                    ((SearchFragmentCompat) this.target).stateView.hideAll();
                                }
                            } else if (((SearchFragmentCompat) this.target).viewModel.hasPendingData()) {
                                // With items already shown, pending data goes to the error display
                                // instead of the state view. Paging is turned back on unless the
                                // page state says the content has ended.
                                ListViewModel viewModel = ((SearchFragmentCompat) this.target).viewModel;
                                Object pendingData = viewModel.pendingData;
                                viewModel.pendingData = null;
                                AppUtils.showError(context, pendingData);
                                if (!((SearchFragmentCompat) this.target).viewModel.pageState.endContent) {
                                    ((SearchFragmentCompat) this.target).scrollListener.canLoadMore = true;
                                }
                            } else {
                                ((SearchFragmentCompat) this.target).stateView.hideAll();
                            }
                            ((SearchFragmentCompat) this.target).scrollListener.finishLoading();
                        }
                    } else if (loadState.type == 1) {
                        ((SearchFragmentCompat) this.target).adapter.submitList(new ArrayList(), null);
                        ((SearchFragmentCompat) this.target).stateView.showMiddleLoader();
                    } else if (((SearchFragmentCompat) this.target).adapter.getCurrentList().isEmpty()) {
                        // Event 1 with a type other than 1 and an empty adapter shows the view
                        // model's list if it has items, and otherwise the middle loader. A
                        // non-empty adapter is left alone.
                        if (!((SearchFragmentCompat) this.target).viewModel.isListEmpty()) {
                            SearchFragmentCompat emptyFragment = (SearchFragmentCompat) this.target;
                            emptyFragment.adapter.submitList(emptyFragment.viewModel.currentList(), null);
                        } else {
                            ((SearchFragmentCompat) this.target).stateView.showMiddleLoader();
                        }
                    }
                    return;
            }
        }
    }

    public void stopRefreshing() {
        switch (this.kind) {
            // When the view model is already loading, only the refresh spinner is turned off;
            // otherwise reload(2) starts a load. Kinds other than 6 do nothing.
            case 6:
                FavoritesHost favoritesHost = (FavoritesHost) this.target;
                if (favoritesHost.viewModel.isStateLoading()) {
                    favoritesHost.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    favoritesHost.viewModel.reload(2);
                    return;
                }
        }
    }

    public void onReloadRequested(Bundle bundle, String str) {
        switch (this.kind) {
            case 3:
                ReplyListFragment replyListFragment = (ReplyListFragment) this.target;
                // Only the presence of the "reload" key is checked, never its value, and only
                // while the fragment is added.
                if (replyListFragment.isAdded() && bundle.containsKey("reload")) {
                    replyListFragment.viewModel.reload(1);
                    return;
                }
                return;
            // Every kind but 3 treats target as a ListFragmentC. The string argument is read in
            // neither branch.
            default:
                ListFragmentC listFragmentC = (ListFragmentC) this.target;
                if (listFragmentC.isAdded() && bundle.containsKey("reload")) {
                    listFragmentC.viewModel.reload(1);
                    return;
                }
                return;
        }
    }
}
