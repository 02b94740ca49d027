/*
 * Turns each LoadState posted for a PostListFragment into screen changes: a loading state (event
 * 1) disables pull-to-refresh and shows a loader, and a finished state (event 2) hands the view
 * model's list to the adapter, then shows an error, the no_posts text or nothing. The flag field
 * is shared between calls: it starts false and is set after the first state that reaches the
 * handling code. Only the very first finished state, when the list is still empty and more content
 * remains, asks for reload(0) instead of showing an empty screen.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import org.caldalia.vkvideoapp.custom.AdapterStateView;

/**
 * kinds of SignalHandler for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. PostListFragment (accept2, every kind above 4).
 */
public class SignalHandlerUnreachedKinds {

    /**
     * Always cast to PostListFragment by accept2.
     */
    public Object target;
    public int kind;
    /**
     * False until accept2 first handles a state; afterwards it stays true, which turns off the
     * one-time reload for an empty list.
     */
    public boolean flag;

    public void accept2(Object o) {
        // The switch has only a default branch, so every value of kind runs the same code.
        switch (kind) {
            // Same flow as case 0 for PostListFragment, using updateItems like the comments case;
            // the empty message is no_posts.
            default:
                {
                    LoadState state = (LoadState) o;
                    // A null state, a fragment without an adapter or not added, or a null context
                    // returns with nothing changed, and flag is not set.
                    if (state != null) {
                        PostListFragment fragment = (PostListFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((PostListFragment) this.target).getContext();
                            if (context != null) {
                                int event = state.event;
                                // Any event other than 1 or 2 changes nothing on screen but still
                                // sets flag at the end.
                                if (event != 1) {
                                    if (event == 2) {
                                        // Example: if the first state handled is event 2 with no
                                        // items and endContent false, reload(0) runs and nothing
                                        // is shown. Any later empty finished state reaches the
                                        // else branch and shows the empty text.
                                        if (!flag && !((PostListFragment) this.target).viewModel.dataState.endContent
                                                && ((PostListFragment) this.target).viewModel.isListEmpty()) {
                                            ((PostListFragment) this.target).viewModel.reload(0);
                                        } else {
                                            int type = state.type;
                                            // A positive type stops any scroll in progress and
                                            // resets the scroll listener before the list is
                                            // replaced. The same type is passed to
                                            // submitListAndScroll.
                                            if (type > 0) {
                                                ((PostListFragment) this.target).recyclerView.stopScroll();
                                                ((PostListFragment) this.target).scrollListener.reset();
                                            }
                                            PostListFragment current = (PostListFragment) this.target;
                                            current.adapter.submitListAndScroll(current.viewModel.currentList(),
                                                    ((PostListFragment) this.target).recyclerView, type);
                                            if (((PostListFragment) this.target).viewModel.isListEmpty()) {
                                                if (((PostListFragment) this.target).viewModel.hasPendingData()) {
                                                    PostListFragment owner = (PostListFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    VideoListViewModel viewModel = owner.viewModel;
                                                    // pendingData is read and then cleared, so the same
                                                    // error is shown only once. With an empty list it
                                                    // goes into the state view as text.
                                                    Object error = viewModel.pendingData;
                                                    viewModel.pendingData = null;
                                                    stateView.showText(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    PostListFragment owner = (PostListFragment) this.target;
                                                    owner.stateView.showText(owner.getString(StringResources.no_posts));
                                                }
                                            } else if (((PostListFragment) this.target).viewModel.hasPendingData()) {
                                                // With items on screen, the error goes to
                                                // AppUtils.showError and the list stays. pendingLoad
                                                // is marked only while endContent is false.
                                                VideoListViewModel viewModel = ((PostListFragment) this.target).viewModel;
                                                Object error = viewModel.pendingData;
                                                viewModel.pendingData = null;
                                                AppUtils.showError(context, error);
                                                if (!((PostListFragment) this.target).viewModel.dataState.endContent) {
                                                    ((PostListFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((PostListFragment) this.target).stateView.hideAll();
                                            }
                                            ((PostListFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((PostListFragment) this.target).refreshLayout.setEnabled(true);
                                            ((PostListFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    // Refresh is disabled for the load unless the pull-to-refresh
                                    // spinner is already showing, so a running user refresh keeps
                                    // its gesture enabled.
                                    SwipeRefreshLayout refreshLayout = ((PostListFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    // Type 1 empties the adapter and shows the middle loader. For
                                    // other types, an empty adapter is filled from the view
                                    // model's list, or the loader is shown if that list is empty
                                    // too. A non-empty adapter is left unchanged.
                                    if (state.type == 1) {
                                        ((PostListFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((PostListFragment) this.target).stateView.showMiddleLoader();
                                    } else if (((PostListFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((PostListFragment) this.target).viewModel.isListEmpty()) {
                                            PostListFragment current = (PostListFragment) this.target;
                                            current.adapter.submitList(current.viewModel.currentList(), null);
                                        } else {
                                            ((PostListFragment) this.target).stateView.showMiddleLoader();
                                        }
                                    }
                                }
                                // Set after either event is handled, so when a loading state comes
                                // first, the later finished state never triggers the reload.
                                flag = true;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
