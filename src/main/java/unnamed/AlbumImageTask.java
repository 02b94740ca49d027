package unnamed;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * One task class serves three callers. The constructor fixes kind (0 comments presenter, 1
 * SourceLoader, 2 view model), and both callbacks branch on it and cast target to match.
 */
public final class AlbumImageTask extends CommonUtils {
    public final long albumId;
    public final String imageUrl;
    public final BaseViewModel target;
    public final int kind;

    public AlbumImageTask(CommentsPresenter commentsPresenter, long albumId, String imageUrl) {
        this.kind = 0;
        this.target = commentsPresenter;
        this.albumId = albumId;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        int i = this.kind;
        // For kind 0, success passes the formatted URL to modifyComment for albumId. The presenter
        // is detached after either outcome.
        if (i == 0) {
            CommentsPresenter commentsPresenter = (CommentsPresenter) this.target;
            if (AppUtils.isSuccessful(response)) {
                if (commentsPresenter != null) {
                    String formatted = AppUtils.formatText(this.imageUrl);
                    MultiCallback callback = new MultiCallback(10, formatted);
                    commentsPresenter.modifyComment(this.albumId, callback);
                }
            } else if (commentsPresenter != null) {
                commentsPresenter.showError(StringResourceIds.this_action_failed);
            }
            Preconditions.detachView(commentsPresenter);
        } else if (i == 1) {
            SourceLoader sourceLoader = (SourceLoader) this.target;
            JSONObject jsonObject = new JSONObject();
            try {
                // wrap the response array under the given key so it can be parsed as sources
                JSONObject inner = new JSONObject();
                inner.put(this.imageUrl, ((JSONObject) response.body).getJSONArray("response"));
                jsonObject.put("response", inner);
            } catch (Exception e) {
                sourceLoader.showMessage(StringResourceIds.this_action_failed);
                sourceLoader.postState(2, sourceLoader.getState().value);
                return;
            }
            LongSparseArray map = ColorResources.parseSourceArray("photo_100", jsonObject);
            // An empty body, wrapper or parsed map counts as nothing found. Every kind 1 path ends
            // by posting state 2 with the current value.
            if (((JSONObject) response.body).length() != 0 && jsonObject.length() != 0 && map.size() != 0) {
                // LongSparseArray.get returns null when albumId is absent, so source can end up
                // null.
                sourceLoader.source = (SourceModel) map.get(this.albumId);
                sourceLoader.postState(2, sourceLoader.getState().value);
            } else {
                sourceLoader.showMessage(StringResourceIds.nothing_found);
                sourceLoader.postState(2, sourceLoader.getState().value);
            }
        } else if (AppUtils.isSuccessful(response)) {
            String imageUrl = this.imageUrl;
            if (imageUrl != null) {
                VideoListViewModel viewModel = (VideoListViewModel) AppUtils.getViewModel(2);
                // A locked list is left alone. Only the first item with a matching id is replaced,
                // with a clone in a copied list, so the shown item is never mutated.
                if (viewModel != null && !viewModel.isLocked()) {
                    List list = viewModel.currentList();
                    for (int index = 0; index < list.size(); index++) {
                        VideoAlbumModel videoAlbumModel = (VideoAlbumModel) list.get(index);
                        if (videoAlbumModel != null && videoAlbumModel.id == this.albumId) {
                            VideoAlbumModel clone = videoAlbumModel.clone();
                            clone.image = imageUrl;
                            ArrayList copy = viewModel.copyList();
                            copy.set(index, clone);
                            viewModel.updateList(copy);
                            return;
                        }
                    }
                    // If no item matches, or the list is locked, nothing is updated and no error
                    // is shown.
                    return;
                }
            }
        } else {
            // For kind 2, a failed response only reports the generic error.
            BaseViewModel viewModel = this.target;
            if (viewModel != null) {
                viewModel.showError(StringResourceIds.this_action_failed);
            }
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        int i = this.kind;
        if (i == 0) {
            CommentsPresenter commentsPresenter = (CommentsPresenter) this.target;
            if (commentsPresenter != null) {
                commentsPresenter.showError(error);
                Preconditions.detachView(commentsPresenter);
            }
        } else if (i == 1) {
            SourceLoader sourceLoader = (SourceLoader) this.target;
            sourceLoader.showMessage(error);
            sourceLoader.postState(2, sourceLoader.getState().value);
        } else {
            BaseViewModel viewModel = this.target;
            if (viewModel != null) {
                viewModel.showError(error);
            }
        }
    }

    /**
     * Kind 1 takes the URL before the id, which keeps this overload apart from the kind 0
     * constructor.
     */
    public AlbumImageTask(SourceLoader sourceLoader, String imageUrl, long albumId) {
        this.kind = 1;
        this.target = sourceLoader;
        this.imageUrl = imageUrl;
        this.albumId = albumId;
    }

    /**
     * Kind 2 uses imageUrl as the new album image on success.
     */
    public AlbumImageTask(String imageUrl, long albumId, BaseViewModel viewModel) {
        this.kind = 2;
        this.imageUrl = imageUrl;
        this.albumId = albumId;
        this.target = viewModel;
    }
}
