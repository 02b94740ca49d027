package org.caldalia.vkvideoapp.settings;

import android.os.Bundle;

import org.caldalia.vkvideoapp.MainActivity;
import unnamed.TaskRunner;
import unnamed.AppUtils;

import unnamed.AlbumCache;
import unnamed.ActionListFragment;
import unnamed.AlbumsViewModel;
import unnamed.HistoryState;
import unnamed.Strings;
import unnamed.VideoHistoryStore;
import java.util.Collection;
import java.util.Collections;
import androidx.fragment.app.FragmentResultListener;

/**
 * Handles "clear_history" results. 0 clears video history, 1 clears album history, and any other
 * value does nothing. The database work runs on the TaskRunner, and the callback then reloads
 * the matching history list if it is open.
 */
public class ClearHistoryListener implements FragmentResultListener {
    public final HistorySettingsFragment fragment;

    public ClearHistoryListener(HistorySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (result.containsKey("clear_history")) {
            int index = result.getInt("clear_history");
            if (index == 0) {
                TaskRunner.getInstance().submitTask(() -> {
                    VideoHistoryStore.getInstance().clearHistory();
                    return true;
                }, r -> {
                    MainActivity.needsRecreate = true;

                    // The open video history list is its view model in the main screen's registry
                    // (the album history, below, is the albums list of owner 0).
                    for (Object historyList : registeredLists()) if (historyList instanceof ActionListFragment) ((ActionListFragment) historyList).reload(1);

                    // The toast is guarded by fragment.isAdded(), because the callback runs only after
                    // the background clear finishes.
                    if (fragment.isAdded()) AppUtils.showToast(fragment.requireContext(), Strings.history_deleted, null);
                });
            } else if (index == 1) {
                TaskRunner.getInstance().submitTask(() -> {
                    AlbumCache.getInstance().clearHistory();
                    return true;
                }, r -> {
                    MainActivity.needsRecreate = true;

                    for (Object historyList : registeredLists()) if (historyList instanceof AlbumsViewModel && ((AlbumsViewModel) historyList).ownerId == 0) ((AlbumsViewModel) historyList).reload(1);

                    if (fragment.isAdded()) AppUtils.showToast(fragment.requireContext(), Strings.history_deleted, null);
                });
            }
        }
    }

    /** The list view models the main screen has open, or none when it has no state. */
    private static Collection<Object> registeredLists() {
        HistoryState state = HistoryState.instance;
        return state == null ? Collections.emptyList() : state.registry.values();
    }
}
