package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One callback object for several screens; kind selects the behaviour and the type of target.
 * Kind 0 takes the wall's fragment results (the post order), 1 is the click on the clear search
 * history preference, 3 and 15 refresh a list on a pull, 17 and 18 show a status or error message
 * a view model reports, 4 offers the in-app update that the store reports (request 111, which
 * MainActivity.onActivityResult reads).
 */
public final class LiveDataCallbackTwo implements androidx.fragment.app.FragmentResultListener,
        Preference.OnPreferenceClickListener, SwipeRefreshLayout.OnRefreshListener, Observer,
        com.google.android.gms.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    public final int kind;
    public final Object target;
    /** Kind 4: the update manager that starts the update flow. */
    public Object extra;

    public LiveDataCallbackTwo(Object target, Object extra, int kind) {
        this(kind, target);
        this.extra = extra;
    }

    public LiveDataCallbackTwo(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0: "post_sort" true asks for the oldest posts first; the wall reloads in that order. */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        GroupsWallFragment fragment = (GroupsWallFragment) target;
        // Ignored while a load is in progress, as the wall's own sort item does.
        if (result.containsKey("post_sort") && !fragment.viewModel.isStateLoading()) {
            fragment.viewModel.dataState.order = result.getBoolean("post_sort") ? 0 : 1;
            fragment.viewModel.reload(1);
        }
    }

    /** Kind 1: asks for confirmation before the search history is cleared. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        HistorySettingsFragment fragment = (HistorySettingsFragment) target;
        AppUtils.showDialog(preference.getContext(), ClearHistoryDialog.newInstance(fragment.getString(StringResourceIds.clear_search_history), "clear_search_history", "HistorySettingsFragment"));
        return true;
    }

    /** Kinds 3 and 15: a pull reloads the list, unless a load is already running. */
    @Override
    public void onRefresh() {
        if (kind == 3) {
            NewsfeedFragment fragment = (NewsfeedFragment) target;
            if (fragment.viewModel.isStateLoading()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            } else {
                fragment.viewModel.reload(2);
            }
        } else {
            VideoAlbumFragment fragment = (VideoAlbumFragment) target;
            if (fragment.viewModel.isStateLoading()) {
                fragment.refreshLayout.setRefreshing(false);
            } else {
                fragment.viewModel.reload(2);
            }
        }
    }

    /**
     * Kinds 17 and 18: a non-null message (a text, a string resource id or an error) is shown as a
     * toast while the screen is added.
     */
    @Override
    public void onChanged(Object value) {
        androidx.fragment.app.Fragment fragment = kind == 17 ? (VideoHistoryFragment) target : (VideoPlayerFragment) target;
        if (value != null && fragment.isAdded()) {
            AppUtils.showToast(fragment.requireContext(), AppUtils.messageText(fragment.requireContext(), value), 0);
        }
    }

    /** Kind 4: an available update that may be installed at once starts the store's update flow. */
    @Override
    public void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo info) {
        if (info.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE)) {
            try {
                ((com.google.android.play.core.appupdate.AppUpdateManager) extra).startUpdateFlowForResult(info,
                        com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE, (android.app.Activity) target, 111);
            } catch (android.content.IntentSender.SendIntentException ignored) {
                // The update is offered again on a later start.
            }
        }
    }
}
