package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * The signed-in user's communities, loaded 30 a page, as the groups list screen shows them.
 */
public final class GroupsViewModel extends PagingState {
    public GroupsViewModel(int key) {
        super(key);
    }

    @Override
    public void loadData() {
        pendingRequest = new VKApiCall("groups.get", RequestParams.of("extended", 1, "count", 30,
                "offset", dataState.getCurPage() * 30, "fields",
                "is_closed,is_member,is_admin,can_message,is_favorite,is_hidden_from_feed,deactivated,photo_100,members_count"), null);
        pendingRequest.setListener(new ResultHandler(9, this));
    }

    /** The drawer's list (key 14) is found by its key, as ResultCallback2 and the drawer look it up. */
    @Override
    public boolean isPrimaryFeed() {
        return dataState.from == 14;
    }

    /** Drops the row of the community left (groups.leave, ResultCallback2 5). */
    @Override
    public void removeItem(long itemId) {
        ArrayList<SourceModel> items = copyList();
        if (items.removeIf(item -> item != null && Math.abs(item.id) == Math.abs(itemId))) setItems(items);
    }

    /** Sets the membership of the shown community with this id (ids of communities are negated). */
    @Override
    public void setRelation(long itemId, int relation) {
        if (isLocked()) return;
        List<SourceModel> items = currentList();
        for (int i = 0; i < items.size(); i++) {
            SourceModel item = items.get(i);
            if (item != null && Math.abs(item.id) == Math.abs(itemId)) {
                SourceModel changed = item.clone();
                changed.is_member = relation;
                ArrayList<SourceModel> newItems = copyList();
                newItems.set(i, changed);
                setItems(newItems);
                return;
            }
        }
    }
}
