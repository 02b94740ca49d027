package unnamed;

/**
 * The videos of a community (GroupVideosFragment): its system album -2 ("my videos"), paged 30
 * at a time in the order the sort menu chose. The player gets the list as an album with the list's
 * title. Given an album's id, it pages that album's videos instead (NotificationScreen).
 */
public final class GroupVideosViewModel extends PlayerAlbumBase {

    public GroupVideosViewModel(String title, long ownerId, int tabKey) {
        // -2 is the owner's system album of its videos, which the app titles "my videos".
        super(title, ownerId, tabKey, -2L);
    }

    public GroupVideosViewModel(String title, long ownerId, int tabKey, long albumId) {
        super(title, ownerId, tabKey, albumId);
    }

    @Override
    public final void loadData() {
        pendingRequest = new VKApiCall("video.get", RequestParams.of("owner_id", ownerId, "count", 30,
                "offset", dataState.getCurPage() * 30), null);
        openAlbum();
    }
}
