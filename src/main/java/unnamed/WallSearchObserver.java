package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

/**
 * Load states of a list screen, chosen by kind (0: the wall search). Event 1 shows the loader over
 * an empty list; event 2 shows the loaded posts, then the pending error or "nothing found" when
 * the list is empty, or the pending error apart from the list when it is not.
 */
public final class WallSearchObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public WallSearchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        LoadState loadState = (LoadState) value;
        WallSearchFragment fragment = (WallSearchFragment) target;
        if (loadState == null || fragment.adapter == null || !fragment.isAdded()) return;
        Context context = fragment.getContext();
        if (context == null) return;
        WallSearchLoader viewModel = fragment.viewModel;
        if (loadState.event == 1) {
            if (fragment.adapter.getCurrentList().isEmpty()) fragment.stateView.showMiddleLoader();
            return;
        }
        if (loadState.event != 2) return;
        fragment.adapter.submitList(viewModel.currentList(), null);
        // Pending data is cleared when taken, so the same message is never shown twice.
        Object pending = viewModel.pendingData;
        viewModel.pendingData = null;
        if (viewModel.isListEmpty()) {
            fragment.stateView.showText(pending != null ? AppUtils.getMessage(context, pending)
                    : context.getString(StringResourceIds.nothing_found));
            return;
        }
        if (pending != null) {
            AppUtils.showError(context, pending);
        }
        fragment.stateView.hideAll();
    }
}
