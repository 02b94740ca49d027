package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * kinds of ResultDispatcher for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Kind 3 served AlbumFragment, 15
 * VideoCatalogFragment, 16 AlbumListFragment, 24 NewsListFragment, and the
 * default branch VideoPlaylistFragment; no program file constructs these kinds.
 */
public class ResultDispatcherUnreachedKinds {
    public int kind;
    public boolean flag;
    public Object target;

    public void onChanged(Object event) {
        switch (kind) {
            case 3: {
                // Kind 3 targets an AlbumFragment. It follows kind 1 except in how the list goes
                // in: with a SubmitCallback when type is positive. The empty text is
                // no_discussions.
                AlbumFragment fragment = (AlbumFragment) target;

                LoadState loadEvent = (LoadState) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            List list = fragment.viewModel.currentList();
                            if (type > 0) {
                                // With type 0 or below, the list is submitted with no callback.
                                // The last SubmitCallback argument differs by screen: 4 here, 9,
                                // 11, 12, 14 and 16 elsewhere. Keep each screen's value when
                                // editing.
                                fragment.adapter.submitList(list, new SubmitCallback(fragment.adapter, fragment.recyclerView, type, 4));
                            } else {
                                fragment.adapter.submitList(list, null);
                            }

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_discussions));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break;
            }
            case 15: {
                // Kind 15 targets a VideoCatalogFragment. It submits through submitAndScrollTo,
                // and its empty text is no_videos.
                VideoCatalogFragment fragment = (VideoCatalogFragment) target;

                LoadState loadEvent = (LoadState) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_videos));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            case 16: {
                // Kind 16 targets an AlbumListFragment with refreshLayout. It submits through
                // submitAndScrollTo, and its empty text is no_albums.
                AlbumListFragment fragment = (AlbumListFragment) target;

                LoadState loadEvent = (LoadState) event;
                if (loadEvent == null || fragment.adapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (!fragment.refreshLayout.isRefreshing()) {
                            fragment.refreshLayout.setEnabled(false);
                        }

                        if (loadEvent.type == 1) {
                            fragment.adapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.adapter.getCurrentList().isEmpty()) {
                            if (!fragment.viewModel.isListEmpty()) {
                                fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }

                        break;
                    }
                    case 2: {
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            if (fragment.viewModel.isListEmpty()) {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                                } else {
                                    fragment.stateView.showText(fragment.getString(StringRes.no_albums));
                                }
                            } else {
                                if (fragment.viewModel.hasPendingData()) {
                                    Object pendingData = fragment.viewModel.pendingData;
                                    fragment.viewModel.pendingData = null;
                                    AppUtils.showMessage(context, pendingData);
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            fragment.refreshLayout.setRefreshing(false);
                            fragment.refreshLayout.setEnabled(true);
                            fragment.scrollListener.finishLoading();
                        }

                        break;
                    }
                }

                flag = true; // first load is done
                break; }
            // Kind 24 expects a NewsListFragment target.
            case 24:
                updateNewsList(event);
                break;
            default: {
                // Target must be a VideoPlaylistFragment using playlistAdapter and albumViewModel.
                // Event 1 matches the other screens except that pull-to-refresh is not touched.
                // Event 2 has no reload path.
                VideoPlaylistFragment fragment = (VideoPlaylistFragment) target;

                LoadState loadEvent = (LoadState) event;
                if (loadEvent == null || fragment.playlistAdapter == null) {
                    return;
                }

                if (!fragment.isAdded()) {
                    return;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }

                switch (loadEvent.event) {
                    case 1: {
                        if (loadEvent.type == 1) {
                            fragment.playlistAdapter.submitList(new ArrayList<>(), null);
                            fragment.stateView.showMiddleLoader();
                        } else if (fragment.playlistAdapter.getCurrentList().isEmpty()) {
                            if (!fragment.albumViewModel.isListEmpty()) {
                                fragment.playlistAdapter.submitList(fragment.albumViewModel.currentList(), null);
                            } else {
                                fragment.stateView.showMiddleLoader();
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Only the first finish after construction or clearFlag scrolls to
                        // album.video_position, and a position of 0 or less means no scroll. With
                        // video_position 37, the first finish submits with a SubmitCallback
                        // carrying 37, and later finishes submit plainly.
                        int scrollTo = 0;
                        if (!flag) {
                            scrollTo = fragment.album.video_position;
                        }

                        List list = fragment.albumViewModel.currentList();
                        if (scrollTo > 0) {
                            fragment.playlistAdapter.submitList(list, new SubmitCallback(fragment.playlistAdapter, fragment.videoList, scrollTo, 16));
                        } else {
                            fragment.playlistAdapter.submitList(list, null);
                        }

                        // Same pending-data rules as the other screens: shown once, as the
                        // empty-state text when there are no rows and as a message when rows
                        // exist.
                        if (fragment.albumViewModel.isListEmpty()) {
                            if (fragment.albumViewModel.hasPendingData()) {
                                Object pendingData = fragment.albumViewModel.pendingData;
                                fragment.albumViewModel.pendingData = null;
                                fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                            } else {
                                fragment.stateView.showText(fragment.getString(StringRes.no_videos));
                            }
                        } else {
                            if (fragment.albumViewModel.hasPendingData()) {
                                Object pendingData = fragment.albumViewModel.pendingData;
                                fragment.albumViewModel.pendingData = null;
                                AppUtils.showMessage(context, pendingData);
                                if (!fragment.albumViewModel.dataState.endContent) { // trigger load more
                                    fragment.scrollListener.pendingLoad = true;
                                }
                            } else {
                                fragment.stateView.hideAll();
                            }
                        }

                        fragment.scrollListener.finishLoading();
                        // Unlike every other kind, flag is set only here, after a finish. A start
                        // event alone never uses up the one-time scroll.
                        flag = true;
                        break;
                    }
                }

                break; }

        }
    }

    /**
     * Kind 24: the target must be a NewsListFragment. It follows kind 1, submits through
     * submitAndScroll, and its empty text is no_news.
     */
    private void updateNewsList(Object event) {
        NewsListFragment fragment = (NewsListFragment) target;

        LoadState loadEvent = (LoadState) event;
        if (loadEvent == null || fragment.adapter == null) {
            return;
        }

        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        switch (loadEvent.event) {
            case 1: {
                if (!fragment.swipeRefreshLayout.isRefreshing()) {
                    fragment.swipeRefreshLayout.setEnabled(false);
                }

                if (loadEvent.type == 1) {
                    fragment.adapter.submitList(new ArrayList<>(), null);
                    fragment.stateView.showMiddleLoader();
                } else if (fragment.adapter.getCurrentList().isEmpty()) {
                    if (!fragment.viewModel.isListEmpty()) {
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                    } else {
                        fragment.stateView.showMiddleLoader();
                    }
                }

                break;
            }
            case 2: {
                if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                    fragment.viewModel.reload(0);
                } else {
                    int type = loadEvent.type;
                    if (type > 0) {
                        fragment.recyclerView.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    fragment.adapter.submitAndScroll(fragment.viewModel.currentList(), fragment.recyclerView, type);

                    if (fragment.viewModel.isListEmpty()) {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            fragment.stateView.showText(AppUtils.messageText(context, pendingData));
                        } else {
                            fragment.stateView.showText(fragment.getString(StringRes.no_news));
                        }
                    } else {
                        if (fragment.viewModel.hasPendingData()) {
                            Object pendingData = fragment.viewModel.pendingData;
                            fragment.viewModel.pendingData = null;
                            AppUtils.showMessage(context, pendingData);
                            if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                fragment.scrollListener.pendingLoad = true;
                            }
                        } else {
                            fragment.stateView.hideAll();
                        }
                    }

                    // Runs only on the normal finish path, before the refresh indicator stops. The
                    // reload branch leaves the fragment's loading state as it was.
                    NewsListFragment.setLoading(fragment, false);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setEnabled(true);
                    fragment.scrollListener.finishLoading();
                }

                break;
            }
        }

        flag = true; // first load is done
    }

}
