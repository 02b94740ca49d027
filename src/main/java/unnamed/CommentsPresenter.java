/*
 * Loads a source's comments 30 at a time and keeps the shown list in step with video, like and
 * removal events. loadData picks an API method from the CommentSourceModel type and attaches a
 * ResultHandler to the prepared call. The event handlers go through modifyComment or removeItem,
 * which never edit the current list in place: they build a copy and pass it to setItems. Both do
 * nothing while isLocked() is true.
 */
package unnamed;

import com.vk.sdk.api.model.VKCommentArray;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public abstract class CommentsPresenter extends PagingState {
    /**
     * Copied from AttachesParser each time initLayout runs.
     */
    public int layoutPadding;

    public CommentsPresenter(int key, long sourceId, long id, Object object) {
        super(key, sourceId, id, object);
    }

    public CommentsPresenter(int key, Object object) {
        super(key, object);
    }

    @Override
    public final void initLayout() {
        super.initLayout();
        layoutPadding = AttachesParser.get(false).layoutPadding;
    }

    @Override
    public void onVideoChanged(VideoModel video, boolean isFavorite) {
        if (video != null) {
            AttachSource attachSource = video.attachSource;
            if (attachSource != null) {
                // The video's attach item id is matched against comment ids, so only the comment
                // with that id is rebuilt and the others are left as they are.
                modifyComment(attachSource.itemId, new EditCommentAction(video, isFavorite));
            }
        }
    }

    @Override
    public void updateLikeState(long ownerId, long itemId, boolean active) {
        // ownerId is not used: the match is by item id alone, so the first comment with that id
        // gets the new like state.
        modifyComment(itemId, new VideoActionHandler(active, 1));
    }

    @Override
    public final void onVideoUpdated(VideoModel video) {
        if (video != null) {
            AttachSource attachSource = video.attachSource;
            if (attachSource != null) {
                modifyComment(attachSource.itemId, new VideoModelUpdater(video, 0));
            }
        }
    }

    /**
     * Updates the first comment whose id equals itemId. The updater works on a clone, so the
     * object held by the current list is never mutated. With no match, the list is left untouched.
     */
    public final void modifyComment(long itemId, final CommentUpdater commentUpdater) {
        if (isLocked())
            return;

        List<CommentModel> models = currentList();
        int index;
        CommentModel comment, originalData;
        for (int i = 0; i < models.size(); i++) {
            comment = models.get(i);
            if (comment != null && comment.comment_id == itemId) {
                index = i;
                originalData = comment.clone();
                commentUpdater.apply(originalData);

                // The whole list is copied and the edited clone is put back at the same index, so
                // setItems receives a new list object with the order unchanged.
                ArrayList<CommentModel> newItems = copyList();
                newItems.set(index, originalData);
                setItems(newItems);
                return;
            }
        }
    }

    @Override
    public void removeItem(long itemId) {
        if (isLocked())
            return;

        List<CommentModel> models = currentList();

        CommentModel comment;
        for (int i = 0; i < models.size(); i++) {
            comment = models.get(i);
            // Only the first entry with this id is removed; later duplicates stay.
            if (comment.comment_id == itemId) {
                ArrayList<CommentModel> newItems = copyList();
                newItems.remove(i);
                setItems(newItems);
                return;
            }
        }
    }

    @Override
    public final void loadData() {
        // Pages hold 30 items, so page 2 gives offset 60. The same 30 is sent as count below.
        int offset = dataState.getCurPage() * 30;
        // extraObject must hold a CommentSourceModel, or this cast throws.
        CommentSourceModel source = (CommentSourceModel) extraObject;

        // Types 1 to 3 read video comments, type 4 reads board topic comments keyed by group and
        // topic, and any other type reads wall post comments.
        switch (source.type) {
            case 1:
            case 2:
            case 3:
                pendingRequest = new VKApiCall("video.getComments", RequestParams.of("owner_id", source.owner_id, "video_id", source.item_id), VKCommentArray.class);
                break;
            case 4:
                // No response class is given here, unlike the video and wall calls.
                pendingRequest = new VKApiCall("board.getComments", RequestParams.of("group_id", source.owner_id, "topic_id", source.item_id), null);
                break;
            default:
                pendingRequest = new VKApiCall("wall.getComments", RequestParams.of("owner_id", source.owner_id, "post_id", source.item_id), VKCommentArray.class);
        }

        // Paging, descending sort, extended profile fields and up to 10 thread items are added to
        // whichever call was chosen, so this step must come after the switch.
        pendingRequest.defaultParams.putAll(RequestParams.of("need_likes", 1, "count", 30, "offset", offset, "sort", "desc", "extended", 1, "fields",
                "is_closed,is_member,is_friend,friend_status,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100",
                "thread_items_count", 10));

        // The request is only prepared and given its handler here; nothing in this method sends
        // it.
        pendingRequest.setListener(new ResultHandler(3, this));
    }
}
