package unnamed;

/**
 * The video albums of the signed-in account (VideoAlbumsFragment2, the albums tab of the video
 * tabs): pages of 30 from video.getAlbums, system albums included. The page is parsed by the
 * album branch of ResultHandler (its default type) and lands in listData. Its tab key is its
 * registry key: the album creation of the video tabs finds it as paging state 2.
 */
public final class VideoAlbumsViewModel extends PrimaryFeedViewModel {

    public VideoAlbumsViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public final void loadData() {
        long ownerId = this.ownerId != 0 ? this.ownerId : Account2.current.userId;
        this.pendingRequest = new VKApiCall("video.getAlbums", RequestParams.of("owner_id", ownerId, "count", 30,
                "offset", dataState.getCurPage() * 30, "extended", 1, "need_system", 1), null);
        this.pendingRequest.setListener(new ResultHandler(16, this));
    }
}
