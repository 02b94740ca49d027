package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * kinds of FragmentResultListener for screens that the first commit does not hold and that nothing
 * in the program opens; moved out of the build unchanged. Holds the SourceDialogFragment branch of
 * onChanged, taken by any kind without a branch of its own; no program file constructs such a kind.
 */
public class FragmentResultListenerUnreachedKinds {
    public int kind;
    public Object target;

    public void onChanged(Object object) {
        switch (this.kind) {
            default: {
                LoadState loadState = (LoadState) object;
                SourceDialogFragment dialog = (SourceDialogFragment) this.target;
                if (loadState != null && dialog.isAdded()) {
                    Context context = dialog.getContext();
                    // Only event 2 is acted on; the dialog stays open for other events.
                    if (context != null && loadState.event == 2) {
                        if (dialog.viewModel.hasPendingData()) {
                            VideoListViewModel viewModel = dialog.viewModel;
                            Object pendingData = viewModel.pendingData;
                            viewModel.pendingData = null;
                            AppUtils.showError(context, pendingData);
                        } else {
                            SourceModel source = dialog.viewModel.source;
                            if (source == null) {
                                AppUtils.showToast(context, null, StringResourceIds.loading_error);
                            } else if (!AppUtils.openSource(context, source, true)) {
                                FragmentHost host = (FragmentHost) dialog.requireActivity();
                                GroupsTabsFragment groupsTabsFragment = GroupsTabsFragment.newInstance(dialog.viewModel.source);
                                ((MainActivity) host).showFragment(groupsTabsFragment);
                            }
                        }
                        // Runs after both the error path and the open path.
                        AppUtils.dismissDialog(dialog);
                    }
                }
                return;
            }
        }
    }
}
