/*
 * Routes a list-load event to a fragment chosen by kind: kind 15 handles it inline and kind 24
 * passes it to updateNewsList, which follows the same steps. Event 1 marks a load as started and
 * either clears the list or refills an empty adapter from the view model. Event 2 marks a load as
 * finished: it submits the view model's list, shows empty text or a pending message, and restores
 * refresh and paging. The flag field is the state shared between calls. It turns true after any
 * event that gets past the early guards, and once it is true, event 2 no longer asks for a first
 * reload.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * kinds of ResultDispatcher for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Kind 15 served VideoCatalogFragment and
 * 24 NewsListFragment; no program file constructs these kinds.
 */
public class ResultDispatcherUnreachedKinds {
    /**
     * Chooses how target is cast and which branch runs. Any kind other than 15 or 24 makes
     * onChanged do nothing.
     */
    public int kind;
    /**
     * False until the first event passes the guards. While it is false, an event 2 with an empty
     * list and more content calls reload(0) instead of showing the list.
     */
    public boolean flag;
    /**
     * Cast per kind, so a target of the wrong fragment type throws ClassCastException.
     */
    public Object target;

    public void onChanged(Object event) {
        switch (kind) {
            case 15: {
                // Kind 15 targets a VideoCatalogFragment. It submits through submitAndScrollTo,
                // and its empty text is no_videos.
                VideoCatalogFragment fragment = (VideoCatalogFragment) target;

                LoadState loadEvent = (LoadState) event;
                // Each early return leaves flag untouched, so a dropped event does not count as
                // the first load.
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

                // Only events 1 and 2 change the UI. Any other value just falls through to setting
                // flag.
                switch (loadEvent.event) {
                    case 1: {
                        // An active pull-to-refresh keeps its spinner and enabled state. Otherwise
                        // pulling is blocked until event 2 enables it again.
                        if (!fragment.swipeRefreshLayout.isRefreshing()) {
                            fragment.swipeRefreshLayout.setEnabled(false);
                        }

                        // Type 1 wipes the shown list and shows the loader. For any other type,
                        // existing items stay; an empty adapter is refilled from the view model,
                        // or shows the loader if the view model has no items either.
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
                        // Example: on the first event 2, with flag false, endContent false and an
                        // empty list, the code calls reload(0) and returns. The refresh layout,
                        // state view and scroll listener are left as they were, and flag then
                        // becomes true.
                        if (!flag && !fragment.viewModel.dataState.endContent && fragment.viewModel.isListEmpty()) {
                            fragment.viewModel.reload(0);
                        } else {
                            int type = loadEvent.type;
                            // A positive type stops scrolling and resets the load-more listener
                            // before the list is submitted. Type 0 skips both steps.
                            if (type > 0) {
                                fragment.recyclerView.stopScroll();
                                fragment.scrollListener.reset();
                            }
                            fragment.adapter.submitAndScrollTo(fragment.viewModel.currentList(), fragment.recyclerView, type);

                            // Pending data is shown only once, because the field is cleared right
                            // after it is read.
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
                                    // The message replaces the list's state view, and a non-ended
                                    // source asks the scroll listener for the next page.
                                    if (!fragment.viewModel.dataState.endContent) { // trigger load more
                                        fragment.scrollListener.pendingLoad = true;
                                    }
                                } else {
                                    fragment.stateView.hideAll();
                                }
                            }

                            // These three steps undo event 1: they stop the spinner, let
                            // pull-to-refresh work again, and end the listener's loading.
                            fragment.swipeRefreshLayout.setRefreshing(false);
                            fragment.swipeRefreshLayout.setEnabled(true);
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

        }
    }

    /**
     * Kind 24: the target must be a NewsListFragment. It follows kind 1, submits through
     * submitAndScroll, and its empty text is no_news.
     */
    private void updateNewsList(Object event) {
        // The steps match kind 15 except for the submit call, the no_news text, and the setLoading
        // call on the finish path.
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
                // flag is the same field that kind 15 uses. Each instance has one kind, so each
                // instance tracks its own first load.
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

        // As in kind 15, this is set after event 1 as well. An event 1 before the first event 2
        // therefore skips the reload(0) branch.
        flag = true; // first load is done
    }

}
