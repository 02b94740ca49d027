package unnamed;

/**
 * The video albums of one user or community (the albums tab of GroupsTabsFragment): pages of 30
 * from video.getAlbums for ownerId, parsed like the signed-in account's albums.
 */
public final class GroupAlbumsViewModel extends VideoListViewModel {

    public GroupAlbumsViewModel(int tabKey, long ownerId, long extraId, Object extraObject) {
        super(tabKey, ownerId, extraId, extraObject);
    }

    @Override
    public final void loadData() {
        this.pendingRequest = new VKApiCall("video.getAlbums", RequestParams.of("owner_id", ownerId, "count", 30,
                "offset", dataState.getCurPage() * 30, "extended", 1), null);
        this.pendingRequest.setListener(new ResultHandler(16, this));
    }
}
