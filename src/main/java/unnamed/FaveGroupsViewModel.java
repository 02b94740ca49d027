package unnamed;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * The communities the account has bookmarked, from the web API (fave.getPages of type groups):
 * pages of 30, each entry wrapping its community; the page is parsed by ResultHandler kind 4
 * (LoadTask kind 5, every entry marked favourite). FavoriteGroupsFragment uses it for any
 * signed-in account, FaveGroupsFallbackViewModel (the device's list) otherwise.
 */
public final class FaveGroupsViewModel extends PrimaryFeedViewModel {

    public FaveGroupsViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        pendingRequest = new VKApiCall("fave.getPages", RequestParams.of(
                "type", "groups",
                "count", 30,
                "offset", dataState.getCurPage() * 30,
                "fields",
                "is_closed,is_member,is_admin,can_message,is_favorite,is_hidden_from_feed,deactivated,members_count,photo_200"),
                null);
        pendingRequest.setListener(new ResultHandler(4, this));
    }

    /** Drops the community taken off the bookmarks (ResultCallback2 2, list key 9). */
    @Override
    public void removeItem(long itemId) {
        ArrayList<SourceModel> items = copyList();
        if (items.removeIf(item -> item != null && Math.abs(item.id) == Math.abs(itemId))) setItems(items);
    }
}
