package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Observes the load state of a search list and updates its screen. Kind 27 serves
 * VideoSearchFragment2 (the search inside one owner's videos): event 1 shows the loader, event 2
 * shows the results, the nothing-found text or the pending error, and ends the scroll listener's
 * load.
 */
public final class ListObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public ListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            default: {
                LoadState state = (LoadState) value;
                // Nothing happens for a null state, a missing adapter, a fragment that is not
                // added, or a null context.
                if (state == null) {
                    return;
                }
                VideoSearchFragment2 fragment = (VideoSearchFragment2) this.target;
                if (fragment.adapter == null || !fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                if (state.event == 1) {
                    // Type 1 clears the list and shows the loader; otherwise an empty adapter is
                    // refilled from the view model, or shows the loader when that is empty too.
                    if (state.type == 1) {
                        fragment.adapter.submitList(new ArrayList(), null);
                        fragment.stateView.showMiddleLoader();
                    } else if (fragment.adapter.getCurrentList().isEmpty()) {
                        if (!fragment.viewModel.isListEmpty()) {
                            fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                        } else {
                            fragment.stateView.showMiddleLoader();
                        }
                    }
                } else if (state.event == 2) {
                    fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    // A positive type restarts paging in the scroll listener.
                    if (state.type > 0) {
                        fragment.scrollListener.reset();
                    }
                    VideoSearchViewModel viewModel = fragment.viewModel;
                    if (viewModel.isListEmpty()) {
                        if (viewModel.hasPendingData()) {
                            // Pending data is cleared as it is read, so it is shown only once.
                            Object data = viewModel.pendingData;
                            viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.resolveText(context, data));
                        } else if (!TextUtils.isEmpty(viewModel.lastKey)) {
                            fragment.stateView.showText(AppUtils.resolveText(context, StringResourceIds.nothing_found));
                        } else {
                            fragment.stateView.hideAll();
                        }
                    } else if (viewModel.hasPendingData()) {
                        Object data = viewModel.pendingData;
                        viewModel.pendingData = null;
                        AppUtils.showMessage(context, data);
                        // Loading more is re-enabled only while more content remains.
                        if (!viewModel.dataState.endContent) {
                            fragment.scrollListener.pendingLoad = true;
                        }
                    } else {
                        fragment.stateView.hideAll();
                    }
                    fragment.scrollListener.finishLoading();
                }
                return;
            }
        }
    }
}
