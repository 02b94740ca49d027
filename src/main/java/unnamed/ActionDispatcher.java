/*
 * Routes the result of an earlier asynchronous step to one of several follow-up actions. The
 * constructor stores two captured values and a kind, and onResult casts them and its argument to
 * the types that kind expects. The three delete kinds prune the removed items by id from a copy of
 * the list, then report success or failure. The bookmark kinds choose the task mode by whether a
 * stored record came back. Kind 25 copies a loaded video into the player state.
 */
package unnamed;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.ArrayList;
import java.util.HashSet;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

/**
 * One object stands in for many small callbacks. onResult reads its two captured values from
 * primary and secondary, and their runtime types depend on kind: 11, 12 and 13 bookmark a
 * community, post or video on the device, 25 takes the player's loaded video; 1, 15 and the
 * default end a delete of the selected albums, communities or videos of the history. The library-copy and
 * unreached kinds stand in ActionDispatcherLibraryKinds and ActionDispatcherUnreachedKinds.
 */
public final class ActionDispatcher
        implements
        AlbumUpdater {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    /**
     * The receiver for the chosen kind: a list view model, a helper or a load observer. If its
     * type does not match kind, the cast in onResult throws ClassCastException.
     */
    public final Object primary;
    /**
     * The extra captured value: the list of removed items, the model to bookmark, or a one-element
     * boolean array used as a mutable flag.
     */
    public final Object secondary;

    /**
     * Argument order matters: first becomes primary and second becomes secondary, matching the
     * casts in onResult.
     */
    public ActionDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public void onResult(Object obj) {
        int mode = this.kind;
        Object second = this.secondary;
        Object first = this.primary;

        switch (mode) {
            // The result is a Boolean success flag for deleting the albums held in second.
            case 1: {
                AlbumsViewModel historyList = (AlbumsViewModel) first;
                ArrayList removed = (ArrayList) second;
                Boolean result = (Boolean) obj;
                // When hasMore is false the whole result is dropped, so neither the list, the
                // message, the state nor the deleting flag changes.
                if (historyList.hasMore) {
                    // Boolean.TRUE.equals makes a null result count as failure.
                    if (Boolean.TRUE.equals(result)) {
                        ArrayList items = historyList.copyList();
                        // A set of ids gives constant-time lookups, and duplicate entries in the
                        // removed list collapse into one.
                        HashSet removedIds = new HashSet();
                        for (int i = 0; i < removed.size(); i++) {
                            removedIds.add(((VideoAlbumModel) removed.get(i)).getId());
                        }
                        boolean changed = false;
                        // Walking backward keeps remove(index) from shifting items not yet
                        // visited. For example, ids [a, b, c] with {b} removed: index 2 keeps c,
                        // index 1 drops b, index 0 keeps a, giving [a, c].
                        for (int index = items.size() - 1; index >= 0; index--) {
                            if (removedIds.contains(((VideoAlbumModel) items.get(index)).getId())) {
                                items.remove(index);
                                changed = true;
                            }
                        }
                        // setItems runs only when at least one id matched, so an unchanged list is
                        // not republished.
                        if (changed) {
                            historyList.setItems(items);
                        }
                        historyList.showMessage(StringIds.history_deleted);
                    } else {
                        historyList.showMessage(StringIds.this_action_failed);
                    }
                    // The state is posted on both success and failure, and the deleting flag is
                    // cleared only afterwards.
                    historyList.postState(2, 0);
                    historyList.deleting = false;
                }
                return;
            }
            case 11: {
                CommunityHelper loader = (CommunityHelper) first;
                SourceModel sourceModel = (SourceModel) second;
                GroupsDBModel groupsDBModel = (GroupsDBModel) obj;
                // A non-null stored record means the community is already on the device, so the
                // same task and callback are built with 0. A null record builds them with 1.
                if (groupsDBModel != null) {
                    // The absolute value of the id is passed, so a source id of -42 gives an owner
                    // id of 42.
                    long ownerId = Math.abs(sourceModel.id);
                    TaskRunner.getInstance().submitTask(new GroupTask(loader, sourceModel, ownerId, 0), new SourceTaskCallback(sourceModel, 0));
                    return;
                }
                long ownerId = Math.abs(sourceModel.id);
                TaskRunner.getInstance().submitTask(new GroupTask(loader, sourceModel, ownerId, 1), new SourceTaskCallback(sourceModel, 1));
                return;
            }
            case 12: {
                PostsHelper loader = (PostsHelper) first;
                PostModel postModel = (PostModel) second;
                PostDBModel postDBModel = (PostDBModel) obj;
                // If the post is already stored, a remove task keyed by owner id and post id runs
                // through execute, with no callback. Otherwise PostTask runs with 1 and a
                // ModelCallback of kind 8.
                if (postDBModel != null) {
                    long ownerId = postModel.owner.id;
                    long postId = postModel.post_id;
                    TaskRunner.getInstance().execute(new PostRemoveTask(loader, ownerId, postId));
                    return;
                }
                TaskRunner.getInstance().submitTask(new PostTask(loader, postModel, 1), new ModelCallback(8, postModel));
                return;
            }
            case 13: {
                MediaHelper loader = (MediaHelper) first;
                VideoModel videoModel = (VideoModel) second;
                VideoDBModel videoDBModel = (VideoDBModel) obj;
                // The same mode value goes to both the task and its callback: 2 when a stored
                // record exists and 1 when none does.
                if (videoDBModel != null) {
                    TaskRunner.getInstance().submitTask(new VideoTask(loader, videoModel, 2), new VideoTaskCallback(videoModel, 2));
                    return;
                }
                TaskRunner.getInstance().submitTask(new VideoTask(loader, videoModel, 1), new VideoTaskCallback(videoModel, 1));
                return;
            }
            case 15: {
                // Follows the same steps as case 1, but matches communities by their public id
                // field instead of a getter.
                HistoryGroupsViewModel historyList = (HistoryGroupsViewModel) first;
                ArrayList removed = (ArrayList) second;
                Boolean result = (Boolean) obj;
                if (historyList.hasMore) {
                    if (Boolean.TRUE.equals(result)) {
                        ArrayList items = historyList.copyList();
                        HashSet removedIds = new HashSet();
                        for (int i = 0; i < removed.size(); i++) {
                            removedIds.add(((SourceModel) removed.get(i)).id);
                        }
                        boolean changed = false;
                        for (int index = items.size() - 1; index >= 0; index--) {
                            if (removedIds.contains(((SourceModel) items.get(index)).id)) {
                                items.remove(index);
                                changed = true;
                            }
                        }
                        if (changed) {
                            historyList.setItems(items);
                        }
                        historyList.showMessage(StringIds.history_deleted);
                    } else {
                        historyList.showMessage(StringIds.this_action_failed);
                    }
                    historyList.postState(2, 0);
                    historyList.deleting = false;
                }
                return;
            }
            case 25: {
                VideoLoadObserver handler = (VideoLoadObserver) first;
                // A one-element array lets this callback set a flag in place that its creator can
                // also read. The flag is only ever set to true here, never reset.
                boolean[] linksBecameAvailable = (boolean[]) second;
                VideoLoadResult loadResult = (VideoLoadResult) obj;
                VideoPlayerPresenter viewModel = handler.playerState;
                if (viewModel.hasMore) {
                    // Success requires both a non-null result and a null error. Anything else
                    // takes the failure branch.
                    if (loadResult != null && loadResult.error == null) {
                        VideoModel video = loadResult.video;
                        SourceModel source = loadResult.source;
                        // The flag is set only on a change from no playable links to available
                        // links, checked before the old video is replaced.
                        if (!viewModel.video.isAvailableLinks() && video.isAvailableLinks()) {
                            linksBecameAvailable[0] = true;
                        }
                        viewModel.video = video;
                        viewModel.source = source;
                        PlayerDataModel playerDataModel = viewModel.playerData;
                        // The token is marked unparsed because it belonged to the previous video.
                        playerDataModel.tokenParsed = false;
                        playerDataModel.isLive = video.liveStatus > 0;
                        VKApiVideo.Size size = video.size;
                        if (size != null) {
                            // Portrait means height strictly greater than width, so a square video
                            // counts as landscape. When size is null the previous portrait value
                            // stays.
                            playerDataModel.isPortraitVideo = size.height > size.width;
                        }
                        long position = loadResult.position;
                        // -1 means no stored playback position.
                        if (position != -1) {
                            playerDataModel.videoPosition = position;
                            playerDataModel.historyType = loadResult.historyType;
                        }
                        // History is written only while the global setting is on, passing -1L as
                        // the position.
                        if (Application.videoHistory) {
                            viewModel.addToHistory(video, source, -1L);
                        }
                        // The state is published only after every field is updated, so observers
                        // see the new video as a whole.
                        viewModel.stateData2.setValue(VideoListViewModel.createState(2, 0));
                        if (linksBecameAvailable[0]) {
                            // Looks up the list screen for this source so that it can redraw the
                            // item with its new links. Nothing happens if no such screen is found.
                            VideoListViewModel screen = AppUtils.findViewModel(viewModel.sourceId);
                            if (screen != null) {
                                screen.updateItem(video);
                            }
                        }
                    } else {
                        // A null result has no error of its own, so the failed_load_video string
                        // id is stored in its place.
                        viewModel.loadResult = loadResult != null ? loadResult.error : Integer.valueOf(StringResourceIds.failed_load_video);
                        viewModel.stateData2.setValue(VideoListViewModel.createState(2, 0));
                    }
                }
                return;
            }
            default: {
                // Any kind not listed above ends up here, and its casts fail unless the captured
                // values are a history list fragment and a list of videos.
                ActionListFragment historyList = (ActionListFragment) first;
                ArrayList removed = (ArrayList) second;
                Boolean result = (Boolean) obj;
                if (historyList.hasMore) {
                    if (Boolean.TRUE.equals(result)) {
                        ArrayList items = historyList.copyList();
                        HashSet removedIds = new HashSet();
                        for (int i = 0; i < removed.size(); i++) {
                            removedIds.add(((VideoModel) removed.get(i)).getId());
                        }
                        boolean changed = false;
                        for (int index = items.size() - 1; index >= 0; index--) {
                            if (removedIds.contains(((VideoModel) items.get(index)).getId())) {
                                items.remove(index);
                                changed = true;
                            }
                        }
                        if (changed) {
                            historyList.setItems(items);
                        }
                        historyList.showMessage(StringIds.history_deleted);
                    } else {
                        historyList.showMessage(StringIds.this_action_failed);
                    }
                    historyList.postState(2, 0);
                    historyList.deleting = false;
                }
                return;
            }
        }
    }
}
