/*
 * Reacts to LoadState values from a LiveData by updating one list screen: its adapter,
 * pull-to-refresh layout, AdapterStateView and scroll listener. onChanged passes each value to
 * accept2. accept2 switches on kind, casts target to the matching fragment class and runs the same
 * steps for every fragment type; only field names, the submit method and the empty-list text
 * differ. An event of 1 puts the screen into its loading look, and an event of 2 submits the view
 * model's list, consumes any pending error and ends loading. The flag field carries state from one
 * call to the next, so the first finished state seen can start reload(0) instead of being drawn.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.custom.AdapterStateView;

/**
 * One instance serves one screen, and the kind set in the constructor must agree with the class of
 * target, because accept2 casts target by kind without checking it.
 */
public final class SignalHandler implements androidx.lifecycle.Observer {
    // Selects which list fragment accept2 handles.
    public final int kind;
    /**
     * Cast per entry point: OfflineSignalUploader in apply, AdSignalsGenerator in accept,
     * ResponseSource in loadAd, SignalFetcher in onBundleReceived (those entry points are kept in
     * SignalHandlerLibraryKinds, out of the build), and a fragment in accept2.
     */
    public Object target;
    /**
     * For kinds 0 to 4 this is false until accept2 handles its first state for an added fragment
     * that has an adapter and a context. Once it is true, the early reload in the finished-state
     * branch can no longer run. The Uri constructor and the three-argument constructor set it
     * directly from their arguments.
     */
    public boolean flag;

    /**
     * Kind 7 matches no case in accept2, so an instance built this way makes no change when it
     * observes a value.
     */
    public SignalHandler() {
        kind = 7;
    }

    /**
     * Each case returns without touching anything, and leaves flag as it was, when the value is
     * null, the fragment has no adapter yet, the fragment is not added, or it has no context. A
     * non-null value of another type, or a target of another class, throws ClassCastException at
     * the casts. Kinds with no case return at once.
     */
    public void accept2(Object value) {
        // kind 0 to 4 select the comments, video album, video albums, video list and history
        // fragments. Other values served PostListFragment, now in SignalHandlerUnreachedKinds.
        switch (kind) {
            // Comments screen: it uses commentsList and submitListAndScroll, and it shows
            // no_comments when the finished list is empty and has no error.
            case 0:
                {
                    LoadState state = (LoadState) value;
                    if (state != null) {
                        CommentsFragment fragment = (CommentsFragment) this.target;
                        // Both checks guard the later calls: adapter is dereferenced in both
                        // branches, and getString and getContext need the fragment to be added.
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((CommentsFragment) this.target).getContext();
                            // The context feeds getErrorMessage and showError further down, so
                            // without a context the whole update is skipped.
                            if (context != null) {
                                int event = state.event;
                                // Events other than 1 and 2 enter neither branch, but they still
                                // set flag at the end.
                                if (event != 1) {
                                    if (event == 2) {
                                        // Only the first handled state can take this path, because
                                        // flag is set at the end of every handled call. Example: a
                                        // newly registered observer receives the LiveData's
                                        // current value, which is event 2 with an empty list and
                                        // endContent false. reload(0) is requested and nothing is
                                        // drawn, and the refresh layout and scroll listener keep
                                        // their current state. If endContent is true, the empty
                                        // list is drawn as a final result instead.
                                        if (!flag && !((CommentsFragment) this.target).viewModel.dataState.endContent
                                                && ((CommentsFragment) this.target).viewModel.isListEmpty()) {
                                            ((CommentsFragment) this.target).viewModel.reload(0);
                                        } else {
                                            // A type above 0 stops the fling in progress and
                                            // resets the scroll listener before the list is
                                            // submitted. A type of 0 or below leaves both as they
                                            // are.
                                            int type = state.type;
                                            if (type > 0) {
                                                ((CommentsFragment) this.target).commentsList.stopScroll();
                                                ((CommentsFragment) this.target).scrollListener.reset();
                                            }
                                            CommentsFragment current = (CommentsFragment) this.target;
                                            // The adapter gets the view model's current list
                                            // together with the list view and the type, so any
                                            // scrolling it does happens after the reset above.
                                            current.adapter.submitListAndScroll(current.viewModel.currentList(),
                                                    ((CommentsFragment) this.target).commentsList, type);
                                            // There are four outcomes. An empty list with an error
                                            // shows the message in the state view, and an empty
                                            // list without one shows the empty text. A non-empty
                                            // list with an error keeps its rows and reports the
                                            // error on its own; otherwise the state view is
                                            // hidden. After any of these, refreshing stops, the
                                            // layout is re-enabled and the scroll listener's
                                            // loading ends, which undoes the loading branch.
                                            if (((CommentsFragment) this.target).viewModel.isListEmpty()) {
                                                if (((CommentsFragment) this.target).viewModel.hasPendingData()) {
                                                    CommentsFragment owner = (CommentsFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    VideoListViewModel viewModel = owner.viewModel;
                                                    // pendingData is read and then cleared before it is
                                                    // displayed, so a later state without a new error
                                                    // will not show the same message again.
                                                    Object error = viewModel.pendingData;
                                                    viewModel.pendingData = null;
                                                    stateView.showText(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    CommentsFragment owner = (CommentsFragment) this.target;
                                                    // The empty text differs for each screen; here it is
                                                    // the comments string resource.
                                                    owner.stateView.showText(owner.getString(StringResources.no_comments));
                                                }
                                            } else if (((CommentsFragment) this.target).viewModel.hasPendingData()) {
                                                VideoListViewModel viewModel = ((CommentsFragment) this.target).viewModel;
                                                Object error = viewModel.pendingData;
                                                // It is cleared here as well, so the error is
                                                // reported once even though the rows stay visible.
                                                viewModel.pendingData = null;
                                                AppUtils.showError(context, error);
                                                // pendingLoad is set only while endContent is false,
                                                // which marks the scroll listener only when more
                                                // content can still be fetched after this error.
                                                if (!((CommentsFragment) this.target).viewModel.dataState.endContent) {
                                                    ((CommentsFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((CommentsFragment) this.target).stateView.hideAll();
                                            }
                                            ((CommentsFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((CommentsFragment) this.target).refreshLayout.setEnabled(true);
                                            ((CommentsFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    // Loading branch: a pull-to-refresh that is already spinning
                                    // keeps its layout enabled. Otherwise the layout is disabled,
                                    // so no new pull can start until the finished branch enables
                                    // it again.
                                    SwipeRefreshLayout refreshLayout = ((CommentsFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    // Type 1 clears the adapter with an empty list and shows the
                                    // state view's middle loader, so old rows are not shown during
                                    // this load. Other types leave any visible rows in place.
                                    if (state.type == 1) {
                                        ((CommentsFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((CommentsFragment) this.target).stateView.showMiddleLoader();
                                    } else if (((CommentsFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        // When the adapter is empty but the view model already
                                        // holds items, those items are shown at once instead of a
                                        // loader. The loader appears only when both are empty.
                                        if (!((CommentsFragment) this.target).viewModel.isListEmpty()) {
                                            CommentsFragment current = (CommentsFragment) this.target;
                                            current.adapter.submitList(current.viewModel.currentList(), null);
                                        } else {
                                            ((CommentsFragment) this.target).stateView.showMiddleLoader();
                                        }
                                    }
                                }
                                // This is set after every handled event, including events other
                                // than 1 and 2, and that is what limits the reload above to the
                                // first call.
                                flag = true;
                            }
                        }
                    }
                    // Each case returns, so control never falls through to the next kind.
                    return;
                }
            // Video album screen: it uses recyclerView and submitListWithScroll, with no_videos as
            // the empty text. The steps otherwise match the comments case.
            case 1:
                {
                    LoadState state = (LoadState) value;
                    if (state != null) {
                        VideoAlbumFragment fragment = (VideoAlbumFragment) this.target;
                        // The adapter check comes first, so a fragment whose view is not built yet
                        // leaves flag false, and the first real state can still reload.
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoAlbumFragment) this.target).getContext();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        // This is the same single reload: with flag still false,
                                        // an empty album list and endContent false, reload(0)
                                        // runs. Once endContent is true, the empty text is shown
                                        // instead.
                                        if (!flag && !((VideoAlbumFragment) this.target).viewModel.dataState.endContent
                                                && ((VideoAlbumFragment) this.target).viewModel.isListEmpty()) {
                                            ((VideoAlbumFragment) this.target).viewModel.reload(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoAlbumFragment) this.target).recyclerView.stopScroll();
                                                ((VideoAlbumFragment) this.target).scrollListener.reset();
                                            }
                                            VideoAlbumFragment current = (VideoAlbumFragment) this.target;
                                            current.adapter.submitListWithScroll(current.viewModel.currentList(),
                                                    ((VideoAlbumFragment) this.target).recyclerView, type);
                                            if (((VideoAlbumFragment) this.target).viewModel.isListEmpty()) {
                                                // Example: an empty list with pendingData set shows
                                                // the text from AppUtils.getErrorMessage in place of
                                                // no_videos, and pendingData is null afterwards.
                                                if (((VideoAlbumFragment) this.target).viewModel.hasPendingData()) {
                                                    VideoAlbumFragment owner = (VideoAlbumFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    VideoListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.pendingData;
                                                    viewModel.pendingData = null;
                                                    stateView.showText(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoAlbumFragment owner = (VideoAlbumFragment) this.target;
                                                    owner.stateView.showText(owner.getString(StringResources.no_videos));
                                                }
                                            } else if (((VideoAlbumFragment) this.target).viewModel.hasPendingData()) {
                                                VideoListViewModel viewModel = ((VideoAlbumFragment) this.target).viewModel;
                                                Object error = viewModel.pendingData;
                                                viewModel.pendingData = null;
                                                AppUtils.showError(context, error);
                                                // With rows visible and an error, the rows remain,
                                                // and pendingLoad is marked only while more content
                                                // exists.
                                                if (!((VideoAlbumFragment) this.target).viewModel.dataState.endContent) {
                                                    ((VideoAlbumFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoAlbumFragment) this.target).stateView.hideAll();
                                            }
                                            ((VideoAlbumFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((VideoAlbumFragment) this.target).refreshLayout.setEnabled(true);
                                            ((VideoAlbumFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((VideoAlbumFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    // As in the comments case, type 1 empties the adapter before
                                    // the loader is shown.
                                    if (state.type == 1) {
                                        ((VideoAlbumFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoAlbumFragment) this.target).stateView.showMiddleLoader();
                                    } else if (((VideoAlbumFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoAlbumFragment) this.target).viewModel.isListEmpty()) {
                                            VideoAlbumFragment current = (VideoAlbumFragment) this.target;
                                            current.adapter.submitList(current.viewModel.currentList(), null);
                                        } else {
                                            ((VideoAlbumFragment) this.target).stateView.showMiddleLoader();
                                        }
                                    }
                                }
                                // Reaching this line from either branch ends the first-call window
                                // for this album screen.
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Albums screen: it uses recyclerView, submitListWithScroll and no_albums, and its
            // refresh layout is the swipeRefresh field rather than refreshLayout.
            case 2:
                {
                    LoadState state = (LoadState) value;
                    if (state != null) {
                        VideoAlbumsFragment2 fragment = (VideoAlbumsFragment2) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoAlbumsFragment2) this.target).getContext();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        // With flag true, or endContent true, or a non-empty list,
                                        // the state is drawn normally below.
                                        if (!flag && !((VideoAlbumsFragment2) this.target).viewModel.dataState.endContent
                                                && ((VideoAlbumsFragment2) this.target).viewModel.isListEmpty()) {
                                            ((VideoAlbumsFragment2) this.target).viewModel.reload(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoAlbumsFragment2) this.target).recyclerView.stopScroll();
                                                ((VideoAlbumsFragment2) this.target).scrollListener.reset();
                                            }
                                            VideoAlbumsFragment2 current = (VideoAlbumsFragment2) this.target;
                                            current.adapter.submitListWithScroll(current.viewModel.currentList(),
                                                    ((VideoAlbumsFragment2) this.target).recyclerView, type);
                                            if (((VideoAlbumsFragment2) this.target).viewModel.isListEmpty()) {
                                                if (((VideoAlbumsFragment2) this.target).viewModel.hasPendingData()) {
                                                    VideoAlbumsFragment2 owner = (VideoAlbumsFragment2) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    VideoListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.pendingData;
                                                    viewModel.pendingData = null;
                                                    stateView.showText(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoAlbumsFragment2 owner = (VideoAlbumsFragment2) this.target;
                                                    // This is the empty text for albums, shown only when
                                                    // the list is empty and no error is waiting.
                                                    owner.stateView.showText(owner.getString(StringResources.no_albums));
                                                }
                                            } else if (((VideoAlbumsFragment2) this.target).viewModel.hasPendingData()) {
                                                VideoListViewModel viewModel = ((VideoAlbumsFragment2) this.target).viewModel;
                                                Object error = viewModel.pendingData;
                                                viewModel.pendingData = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoAlbumsFragment2) this.target).viewModel.dataState.endContent) {
                                                    ((VideoAlbumsFragment2) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoAlbumsFragment2) this.target).stateView.hideAll();
                                            }
                                            ((VideoAlbumsFragment2) this.target).swipeRefresh.setRefreshing(false);
                                            ((VideoAlbumsFragment2) this.target).swipeRefresh.setEnabled(true);
                                            ((VideoAlbumsFragment2) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    // swipeRefresh is treated the same way as refreshLayout in the
                                    // other cases: it is disabled on loading unless it is already
                                    // refreshing, and re-enabled when loading finishes.
                                    SwipeRefreshLayout swipeRefresh = ((VideoAlbumsFragment2) this.target).swipeRefresh;
                                    if (!swipeRefresh.isRefreshing()) {
                                        swipeRefresh.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((VideoAlbumsFragment2) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoAlbumsFragment2) this.target).stateView.showMiddleLoader();
                                    } else if (((VideoAlbumsFragment2) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoAlbumsFragment2) this.target).viewModel.isListEmpty()) {
                                            VideoAlbumsFragment2 current = (VideoAlbumsFragment2) this.target;
                                            current.adapter.submitList(current.viewModel.currentList(), null);
                                        } else {
                                            ((VideoAlbumsFragment2) this.target).stateView.showMiddleLoader();
                                        }
                                    }
                                }
                                // This is shared with the other cases: the flag is set once a
                                // state has been handled for this screen.
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Video list screen: it uses recyclerView and submitListWithScroll, and shows
            // no_videos, the same text as the album case.
            case 3:
                {
                    LoadState state = (LoadState) value;
                    if (state != null) {
                        VideoListFragment fragment = (VideoListFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoListFragment) this.target).getContext();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        if (!flag && !((VideoListFragment) this.target).viewModel.dataState.endContent
                                                && ((VideoListFragment) this.target).viewModel.isListEmpty()) {
                                            ((VideoListFragment) this.target).viewModel.reload(0);
                                        } else {
                                            int type = state.type;
                                            // Example: type 2 stops the scroll and resets the
                                            // listener, then submits; type 0 submits without
                                            // either step.
                                            if (type > 0) {
                                                ((VideoListFragment) this.target).recyclerView.stopScroll();
                                                ((VideoListFragment) this.target).scrollListener.reset();
                                            }
                                            VideoListFragment current = (VideoListFragment) this.target;
                                            current.adapter.submitListWithScroll(current.viewModel.currentList(),
                                                    ((VideoListFragment) this.target).recyclerView, type);
                                            if (((VideoListFragment) this.target).viewModel.isListEmpty()) {
                                                if (((VideoListFragment) this.target).viewModel.hasPendingData()) {
                                                    VideoListFragment owner = (VideoListFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    VideoListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.pendingData;
                                                    viewModel.pendingData = null;
                                                    stateView.showText(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoListFragment owner = (VideoListFragment) this.target;
                                                    owner.stateView.showText(owner.getString(StringResources.no_videos));
                                                }
                                            } else if (((VideoListFragment) this.target).viewModel.hasPendingData()) {
                                                VideoListViewModel viewModel = ((VideoListFragment) this.target).viewModel;
                                                Object error = viewModel.pendingData;
                                                // The error is consumed here before it is shown, so
                                                // a repeated event 2 with no new error only hides or
                                                // keeps the state view.
                                                viewModel.pendingData = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoListFragment) this.target).viewModel.dataState.endContent) {
                                                    ((VideoListFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoListFragment) this.target).stateView.hideAll();
                                            }
                                            ((VideoListFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((VideoListFragment) this.target).refreshLayout.setEnabled(true);
                                            ((VideoListFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((VideoListFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    // With type 1 any rows from an earlier load are cleared, even
                                    // if the view model still holds them.
                                    if (state.type == 1) {
                                        ((VideoListFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoListFragment) this.target).stateView.showMiddleLoader();
                                    } else if (((VideoListFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoListFragment) this.target).viewModel.isListEmpty()) {
                                            VideoListFragment current = (VideoListFragment) this.target;
                                            current.adapter.submitList(current.viewModel.currentList(), null);
                                        } else {
                                            ((VideoListFragment) this.target).stateView.showMiddleLoader();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // History screen: it uses recyclerView and submitListWithScroll, and shows no_history
            // when the finished list is empty without an error.
            case 4:
                {
                    LoadState state = (LoadState) value;
                    if (state != null) {
                        VideoHistoryFragment fragment = (VideoHistoryFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoHistoryFragment) this.target).getContext();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        // The first-call reload rule also applies to history: an
                                        // empty list that is not at endContent triggers reload(0)
                                        // once.
                                        if (!flag && !((VideoHistoryFragment) this.target).viewModel.dataState.endContent
                                                && ((VideoHistoryFragment) this.target).viewModel.isListEmpty()) {
                                            ((VideoHistoryFragment) this.target).viewModel.reload(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoHistoryFragment) this.target).recyclerView.stopScroll();
                                                ((VideoHistoryFragment) this.target).scrollListener.reset();
                                            }
                                            VideoHistoryFragment current = (VideoHistoryFragment) this.target;
                                            current.adapter.submitListWithScroll(current.viewModel.currentList(),
                                                    ((VideoHistoryFragment) this.target).recyclerView, type);
                                            if (((VideoHistoryFragment) this.target).viewModel.isListEmpty()) {
                                                if (((VideoHistoryFragment) this.target).viewModel.hasPendingData()) {
                                                    VideoHistoryFragment owner = (VideoHistoryFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    VideoListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.pendingData;
                                                    viewModel.pendingData = null;
                                                    stateView.showText(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoHistoryFragment owner = (VideoHistoryFragment) this.target;
                                                    // no_history is used only for an empty list with no
                                                    // pending error; an error message takes its place
                                                    // when one is waiting.
                                                    owner.stateView.showText(owner.getString(StringResources.no_history));
                                                }
                                            } else if (((VideoHistoryFragment) this.target).viewModel.hasPendingData()) {
                                                VideoListViewModel viewModel = ((VideoHistoryFragment) this.target).viewModel;
                                                Object error = viewModel.pendingData;
                                                viewModel.pendingData = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoHistoryFragment) this.target).viewModel.dataState.endContent) {
                                                    ((VideoHistoryFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoHistoryFragment) this.target).stateView.hideAll();
                                            }
                                            ((VideoHistoryFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((VideoHistoryFragment) this.target).refreshLayout.setEnabled(true);
                                            ((VideoHistoryFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((VideoHistoryFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((VideoHistoryFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoHistoryFragment) this.target).stateView.showMiddleLoader();
                                    } else if (((VideoHistoryFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        // The adapter is refilled from the view model without a
                                        // loader when it is empty but the view model is not.
                                        if (!((VideoHistoryFragment) this.target).viewModel.isListEmpty()) {
                                            VideoHistoryFragment current = (VideoHistoryFragment) this.target;
                                            current.adapter.submitList(current.viewModel.currentList(), null);
                                        } else {
                                            ((VideoHistoryFragment) this.target).stateView.showMiddleLoader();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    // This is the last case; kinds above 4 reach the end of the switch and return
                    // without effect.
                    return;
                }
        }
    }

    /**
     * This constructor builds the list observers. kind picks the case in accept2 and must match
     * the fragment's class, and flag starts false so the first-state reload can happen.
     */
    public SignalHandler(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        target = fragment;
    }

    /**
     * Sets kind 10 with the Uri as target and flag from the second argument; accept2 has no case
     * for kind 10.
     */
    public SignalHandler(Uri uri, boolean flag, boolean z) {
        kind = 10;
        this.target = uri;
        this.flag = flag;
    }

    /**
     * Sets kind, target and flag directly. Passing true for flag with kinds 0 to 4 turns off the
     * first-state reload in accept2.
     */
    public SignalHandler(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /** A LiveData change goes to accept2. */
    @Override
    public void onChanged(Object value) {
        // onChanged only forwards the value, so every observed value, null included, passes
        // through the guards in accept2.
        accept2(value);
    }
}
