package unnamed;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * The signed-in user's friends, loaded 30 a page by offset (friends.get); the friends tab of the
 * drawer shows them. ResultHandler 6 parses each page into SourceModel rows.
 */
public final class UsersLoader extends PrimaryFeedViewModel {
    public UsersLoader(int key) {
        super(key);
    }

    @Override
    public void loadData() {
        pendingRequest = new VKApiCall("friends.get", RequestParams.of("count", 30,
                "offset", dataState.getCurPage() * 30, "order", "hints", "fields",
                "city,country,last_seen,is_closed,friend_status,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,photo_200"), null);
        pendingRequest.setListener(new ResultHandler(6, this));
    }

    /** Drops the row of the user no longer a friend (friends.delete, ResultCallback2 4). */
    @Override
    public void removeItem(long itemId) {
        ArrayList<SourceModel> items = copyList();
        if (items.removeIf(item -> item != null && item.id == itemId)) setItems(items);
    }

    /** The rows shown so far, with room for extraCapacity more: the parser appends a page to it. */
    @SuppressWarnings("unchecked")
    public final <T> ArrayList<T> createList(int extraCapacity) {
        return (ArrayList<T>) copyListWithCapacity(extraCapacity);
    }
}
