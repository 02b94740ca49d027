package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;

/**
 * The community search: pages of 30 from groups.search for lastKey, in the order the search
 * filter keeps in "groups_search_sort" (sort); with no query the list ends empty at once.
 */
public final class GroupsSearchViewModel extends PagingState {
    /** The sort order sent with the search; the filter result rereads it before reloading. */
    public int sort = Application.prefs.getInt("groups_search_sort", 0);

    public GroupsSearchViewModel(int key) {
        super(key);
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(this.lastKey)) {
            this.dataState.endContent = true;
            setItems(new ArrayList<Object>());
            postState(2, currentState().type);
            return;
        }
        pendingRequest = new VKApiCall("groups.search", RequestParams.of("q", lastKey, "sort", sort, "count", 30,
                "offset", dataState.getCurPage() * 30, "fields",
                "is_closed,is_member,is_admin,can_message,is_favorite,is_hidden_from_feed,deactivated,photo_100,members_count"), null);
        pendingRequest.setListener(new ResultHandler(9, this));
    }
}
