package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Gets the result of a history-clearing task started from the history settings (variant 0 video,
 * 1 albums, 2 groups history) and tells the user once the history was deleted.
 */
public final class HistoryClearCallback implements AlbumUpdater {
    public final CallbackDispatcher dispatcher;
    public final int variant;

    public HistoryClearCallback(CallbackDispatcher dispatcher, int variant) {
        this.dispatcher = dispatcher;
        this.variant = variant;
    }

    @Override
    public void onResult(Object result) {
        Fragment fragment = (HistorySettingsFragment) this.dispatcher.target;
        if (fragment.isAdded() && Boolean.TRUE.equals(result)) {
            AppUtils.showToast(fragment.requireContext(), null, StringResourceIds.history_deleted);
        }
    }
}
