package unnamed;

import android.util.Pair;

import com.vk.sdk.api.model.VKApiCommunityArray;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * The communities saved on the device (bookmarks without an account): pages of 30 rows of the
 * favourites database read by BackgroundTask 4, newest first, filtered by lastKey while searching;
 * the ids of a page are then fetched with groups.getById and matched with the rows
 * (ListResultCallback kind 2).
 */
public final class FaveGroupsFallbackViewModel extends PrimaryFeedViewModel {

    public FaveGroupsFallbackViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(4, this), result -> {
            if (!hasMore) {
                return;
            }
            // No stored rows left: loading ends and the current state is posted again.
            if (result == null) {
                dataState.endContent = true;
                postState(2, currentState().type);
                return;
            }
            Pair pair = (Pair) result;
            pendingRequest = new VKApiCall("groups.getById", RequestParams.of(
                    "group_ids", pair.first,
                    "fields",
                    "is_closed,is_member,is_admin,can_message,is_favorite,is_hidden_from_feed,deactivated,members_count,photo_200"),
                    VKApiCommunityArray.class);
            pendingRequest.setListener(new ListResultCallback(this, (List) pair.second, 2));
        }));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }

    /** Drops the community taken off the bookmarks (VideoMatcher 0, list key 9). */
    @Override
    public void removeItem(long itemId) {
        ArrayList<SourceModel> items = copyList();
        if (items.removeIf(item -> item != null && Math.abs(item.id) == Math.abs(itemId))) setItems(items);
    }
}
