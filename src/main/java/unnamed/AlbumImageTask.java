/*
 * Handles the reply to an album-image request for one of two callers, chosen by the constructor:
 * kind 1 casts target to a SourceLoader, kind 2 uses it as a VideoListViewModel. For kind 1,
 * dispatchEvent re-keys the response array under imageUrl, parses sources from it and stores the
 * one for albumId in the loader, calling postState(2, ...) on every path. For kind 2, a successful
 * reply swaps in a clone of the matching album carrying the new image. Failed replies and
 * applyState send the error to the target.
 */
package unnamed;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * One task class serves several callers. The constructor fixes kind (1 SourceLoader, 2 view model;
 * kind 0 is in AlbumImageTaskUnreachedKinds), and both callbacks branch on it and cast target to
 * match.
 */
public final class AlbumImageTask extends CommonUtils {
    public final long albumId;
    public final String imageUrl;
    public final VideoListViewModel target;
    public final int kind;

    @Override
    public final void dispatchEvent(ApiResponse response) {
        int i = this.kind;
        if (i == 1) {
            SourceLoader sourceLoader = (SourceLoader) this.target;
            JSONObject jsonObject = new JSONObject();
            try {
                // wrap the response array under the given key so it can be parsed as sources
                JSONObject inner = new JSONObject();
                // getJSONArray throws when "response" is missing, and the cast fails when the body
                // is not a JSONObject; the catch below covers both with "action failed".
                inner.put(this.imageUrl, ((JSONObject) response.body).getJSONArray("response"));
                jsonObject.put("response", inner);
            } catch (Exception e) {
                sourceLoader.showMessage(StringResourceIds.this_action_failed);
                sourceLoader.postState(2, sourceLoader.currentState().type);
                return;
            }
            // The parsed map is keyed by long ids, so the album is looked up by albumId;
            // LongSparseArray.get returns null when that id is absent, leaving source null.
            LongSparseArray map = ColorResources.parseSourceArray("photo_100", jsonObject);
            // An empty body or no parsed sources gives "nothing found"; the state is posted on
            // either branch.
            if (((JSONObject) response.body).length() != 0 && jsonObject.length() != 0 && map.size() != 0) {
                sourceLoader.source = (SourceModel) map.get(this.albumId);
                sourceLoader.postState(2, sourceLoader.currentState().type);
            } else {
                sourceLoader.showMessage(StringResourceIds.nothing_found);
                sourceLoader.postState(2, sourceLoader.currentState().type);
            }
        } else if (AppUtils.isSuccessful(response)) {
            String imageUrl = this.imageUrl;
            if (imageUrl != null) {
                // The list is taken from the view model registered under 2, not from target, and
                // is left alone while it is locked.
                VideoListViewModel viewModel = (VideoListViewModel) AppUtils.getViewModel(2);
                if (viewModel != null && !viewModel.isLocked()) {
                    List list = viewModel.currentList();
                    for (int index = 0; index < list.size(); index++) {
                        VideoAlbumModel videoAlbumModel = (VideoAlbumModel) list.get(index);
                        if (videoAlbumModel != null && videoAlbumModel.id == this.albumId) {
                            // Only the first album with a matching id is changed: a clone gets the
                            // image, replaces the item in copyList()'s list, and that list goes to
                            // updateItems.
                            VideoAlbumModel clone = videoAlbumModel.clone();
                            clone.image = imageUrl;
                            ArrayList copy = viewModel.copyList();
                            copy.set(index, clone);
                            viewModel.updateItems(copy);
                            return;
                        }
                    }
                    // With no matching album, a null imageUrl or a locked model, a successful
                    // reply changes nothing.
                    return;
                }
            }
        } else {
            // The kind 2 target may be null, in which case the failure is dropped.
            VideoListViewModel viewModel = this.target;
            if (viewModel != null) {
                viewModel.showError(StringResourceIds.this_action_failed);
            }
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        int i = this.kind;
        if (i == 1) {
            SourceLoader sourceLoader = (SourceLoader) this.target;
            sourceLoader.showMessage(error);
            sourceLoader.postState(2, sourceLoader.currentState().type);
        } else {
            VideoListViewModel viewModel = this.target;
            if (viewModel != null) {
                viewModel.showError(error);
            }
        }
    }

    public AlbumImageTask(SourceLoader sourceLoader, String imageUrl, long albumId) {
        this.kind = 1;
        this.target = sourceLoader;
        this.imageUrl = imageUrl;
        this.albumId = albumId;
    }

    public AlbumImageTask(String imageUrl, long albumId, VideoListViewModel viewModel) {
        this.kind = 2;
        this.imageUrl = imageUrl;
        this.albumId = albumId;
        this.target = viewModel;
    }
}
