package org.caldalia.vkvideoapp.settings;

import android.os.Bundle;

import org.caldalia.vkvideoapp.MainActivity;
import unnamed.TaskRunner;
import unnamed.AppUtils;

import unnamed.AlbumCache;
import unnamed.VideoAlbumsFragment3;
import unnamed.Strings;
import unnamed.VideoHistoryStore;
import unnamed.VideoHistoryFragment;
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

                    // getFragment(32) is cast to VideoHistoryFragment, and getFragment(34) to
                    // VideoAlbumsFragment3 (the album history). Each id must stay paired with its type, or the cast
                    // fails.
                    VideoHistoryFragment historyFragment = (VideoHistoryFragment) AppUtils.findFragment(32);
                    if (historyFragment != null) historyFragment.viewModel.reload(1);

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

                    VideoAlbumsFragment3 historyFragment = (VideoAlbumsFragment3) AppUtils.findFragment(34);
                    if (historyFragment != null) historyFragment.viewModel.reload(1);

                    if (fragment.isAdded()) AppUtils.showToast(fragment.requireContext(), Strings.history_deleted, null);
                });
            }
        }
    }
}
