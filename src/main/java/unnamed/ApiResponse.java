package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The answer of a web API call as its listener gets it (kind 13): body is the whole JSON object
 * the API sent, {"response": ...}; the listener's parser reads it.
 */
public final class ApiResponse implements androidx.lifecycle.Observer, androidx.fragment.app.FragmentResultListener {

    public final int kind;
    /** The answer's JSONObject. */
    public Object body;

    public ApiResponse(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The screen a listener kind (0, 14, 16) serves. */
    public Object target;

    public ApiResponse(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0: a "reload" result reloads the news feed from its first page. */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        NewsfeedFragment fragment = (NewsfeedFragment) target;
        if (fragment.isAdded() && result.containsKey("reload")) {
            fragment.viewModel.reload(1);
        }
    }

    /**
     * Kind 14: a message for the albums screen is shown while it is added. Kind 16: a load state
     * of the player's comments fills the comment list below the video.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 14: {
                VideoAlbumsFragment2 fragment = (VideoAlbumsFragment2) target;
                if (value != null && fragment.isAdded()) {
                    AppUtils.showMessage(fragment.requireContext(), value);
                }
                break;
            }
            case 16: {
                LoadState state = (LoadState) value;
                VideoPlayerFragment fragment = (VideoPlayerFragment) target;
                if (state == null || fragment.commentsAdapter == null || !fragment.isAdded()) {
                    break;
                }
                Context context = fragment.getContext();
                if (context == null) {
                    break;
                }
                CommentCountUpdater viewModel = fragment.commentsViewModel;
                if (state.event == 1) {
                    // Type 1 starts over: the shown comments go and the loader takes their place.
                    if (state.type == 1) {
                        fragment.commentsAdapter.submitList(new ArrayList(), null);
                        fragment.setCommentsState(false);
                    }
                } else if (state.event == 2) {
                    if (state.type > 0) {
                        fragment.commentsList.stopScroll();
                        fragment.scrollListener.reset();
                    }
                    fragment.commentsAdapter.submitListAndScroll(viewModel.currentList(), fragment.commentsList, state.type);
                    fragment.setCommentsState(true);
                    if (viewModel.isListEmpty()) {
                        // On an empty list the error, or the no-comments text, goes under the
                        // header row, which keeps the video's title and owner shown.
                        String text;
                        if (viewModel.hasPendingData()) {
                            Object error = viewModel.pendingData;
                            viewModel.pendingData = null;
                            text = AppUtils.getErrorMessage(context, error);
                        } else {
                            text = fragment.getString(StringResources.no_comments);
                        }
                        fragment.commentsHeaderAdapter.statusText = text;
                        fragment.commentsHeaderAdapter.notifyDataSetChanged();
                    } else if (viewModel.hasPendingData()) {
                        Object error = viewModel.pendingData;
                        viewModel.pendingData = null;
                        AppUtils.showError(context, error);
                        // With more pages left, the scroll listener retries the failed page.
                        if (!viewModel.dataState.endContent) {
                            fragment.scrollListener.pendingLoad = true;
                        }
                    }
                    fragment.scrollListener.finishLoading();
                }
                break;
            }
        }
    }
}
