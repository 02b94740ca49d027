package unnamed;

// kinds of DelegatingCallback for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branches of DelegatingCallback for kinds 19 (SettingsScreen) and every other unlisted kind (DownloadScreen) of the refresh handler t, and kinds 22 (AlbumScreen) and every other unlisted kind (ShareScreen) of the list-state observer w, kept here unchanged.
 */
public final class DelegatingCallbackUnreachedKinds {
    public final int type = -1;
    public final Object target = null;

    public void t() {
        switch (type) {
            case 19:
                SettingsScreen settingsScreen = (SettingsScreen) target;
                if (settingsScreen.viewModel.isStateLoading()) {
                    settingsScreen.swipeRefreshLayout.setRefreshing(false);
                } else {
                    settingsScreen.viewModel.reload(2);
                }
                return;
            default:
                DownloadScreen downloadScreen = (DownloadScreen) target;
                if (downloadScreen.viewModel.isStateLoading()) {
                    downloadScreen.swipeRefreshLayout.setRefreshing(false);
                } else {
                    downloadScreen.viewModel.reload(2);
                }
                return;
        }
    }

    public void w(Object obj) {
        switch (type) {
            case 22: {
                LoadState loadState = (LoadState) obj;
                if (loadState != null) {
                    AlbumScreen fragment = (AlbumScreen) target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = ((AlbumScreen) target).getContext();
                        if (context != null) {
                            switch (loadState.event) {
                                case 1:
                                    // type 1 clears the list and shows the loader. Otherwise
                                    // an empty adapter is refilled from the view model when it
                                    // holds data, or shows the loader.
                                    if (loadState.type == 1) {
                                        ((AlbumScreen) target).adapter.submitList(new ArrayList<>(), null);
                                        ((AlbumScreen) target).stateView.showMiddleLoader();
                                    } else if (((AlbumScreen) target).adapter.getCurrentList().isEmpty()) {
                                        if (!((AlbumScreen) target).viewModel.isListEmpty()) {
                                            ((AlbumScreen) target).adapter.submitList(((AlbumScreen) target).viewModel.currentList(), null);
                                        } else {
                                            ((AlbumScreen) target).stateView.showMiddleLoader();
                                        }
                                    }
                                    return;
                                case 2:
                                    ((AlbumScreen) target).adapter.submitList(((AlbumScreen) target).viewModel.currentList(), null);
                                    if (loadState.type > 0) {
                                        ((AlbumScreen) target).scrollListener.reset();
                                    }
                                    if (((AlbumScreen) target).viewModel.isListEmpty()) {
                                        if (((AlbumScreen) target).viewModel.hasPendingData()) {
                                            ListViewModel viewModel = ((AlbumScreen) target).viewModel;
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            ((AlbumScreen) target).stateView.showText(AppUtils.formatMessage(context, pendingData));
                                        } else if (!TextUtils.isEmpty(((AlbumScreen) target).viewModel.nextStartFrom)) {
                                            ((AlbumScreen) target).stateView.showText(AppUtils.formatMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            ((AlbumScreen) target).stateView.hideAll();
                                        }
                                    } else if (((AlbumScreen) target).viewModel.hasPendingData()) {
                                        ListViewModel viewModel = ((AlbumScreen) target).viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        if (!((AlbumScreen) target).viewModel.lastResult.endContent) {
                                            ((AlbumScreen) target).scrollListener.hasLoadedAllItems = true;
                                        }
                                    } else {
                                        ((AlbumScreen) target).stateView.hideAll();
                                    }
                                    ((AlbumScreen) target).scrollListener.update();
                                    return;
                            }
                        }
                    }
                }
                return;
            }
            default: {
                LoadState loadState = (LoadState) obj;
                if (loadState != null) {
                    ShareScreen fragment = (ShareScreen) target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = ((ShareScreen) target).getContext();
                        if (context != null) {
                            switch (loadState.event) {
                                case 1:
                                    if (loadState.type == 1) {
                                        ((ShareScreen) target).adapter.submitList(new ArrayList<>(), null);
                                        ((ShareScreen) target).stateView.showMiddleLoader();
                                    } else if (((ShareScreen) target).adapter.getCurrentList().isEmpty()) {
                                        if (!((ShareScreen) target).viewModel.isListEmpty()) {
                                            ((ShareScreen) target).adapter.submitList(((ShareScreen) target).viewModel.currentList(), null);
                                        } else {
                                            ((ShareScreen) target).stateView.showMiddleLoader();
                                        }
                                    }
                                    return;
                                case 2:
                                    ((ShareScreen) target).adapter.submitList(((ShareScreen) target).viewModel.currentList(), null);
                                    if (loadState.type > 0) {
                                        ((ShareScreen) target).scrollListener.reset();
                                    }
                                    if (((ShareScreen) target).viewModel.isListEmpty()) {
                                        if (((ShareScreen) target).viewModel.hasPendingData()) {
                                            ListViewModel viewModel = ((ShareScreen) target).viewModel;
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            ((ShareScreen) target).stateView.showText(AppUtils.formatMessage(context, pendingData));
                                        } else if (!TextUtils.isEmpty(((ShareScreen) target).viewModel.nextStartFrom)) {
                                            ((ShareScreen) target).stateView.showText(AppUtils.formatMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            ((ShareScreen) target).stateView.hideAll();
                                        }
                                    } else if (((ShareScreen) target).viewModel.hasPendingData()) {
                                        ListViewModel viewModel = ((ShareScreen) target).viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        if (!((ShareScreen) target).viewModel.lastResult.endContent) {
                                            ((ShareScreen) target).scrollListener.hasLoadedAllItems = true;
                                        }
                                    } else {
                                        ((ShareScreen) target).stateView.hideAll();
                                    }
                                    ((ShareScreen) target).scrollListener.update();
                                    return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
