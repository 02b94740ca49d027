package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * The video albums of the signed-in account (VideoAlbumsFragment2, the albums tab of the video
 * tabs): pages of 30 from video.getAlbums, system albums included. The page is parsed by the
 * album branch of ResultHandler (its default type) and lands in listData. Its tab key is its
 * registry key: the album creation of the video tabs finds it as paging state 2. With tab key 4
 * (VideoAlbumsFragment, the albums tab of the bookmarks) it lists the bookmarked albums, the ones
 * saved on the device, read by BackgroundTask 0.
 */
public final class VideoAlbumsViewModel extends PrimaryFeedViewModel {

    /** Tab key 4 (the bookmarks' albums tab) lists the saved albums, source 1 as AlbumsViewModel's. */
    public VideoAlbumsViewModel(int tabKey) {
        super(tabKey, tabKey == 4 ? 1 : 0);
    }

    @Override
    public final void loadData() {
        if (dataState.from == 4) {
            // The albums saved on the device, read as the saved-albums search reads them.
            setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(0, this), new MultiCallback(0, this)));
            return;
        }
        long ownerId = this.ownerId != 0 ? this.ownerId : Account2.current.userId;
        this.pendingRequest = new VKApiCall("video.getAlbums", RequestParams.of("owner_id", ownerId, "count", 30,
                "offset", dataState.getCurPage() * 30, "extended", 1, "need_system", 1), null);
        this.pendingRequest.setListener(new ResultHandler(16, this));
    }

    /** An edited album (EditAlbumDialog) replaces its row; while the list is locked it stays as it is. */
    @Override
    public final void updateItem(Object o) {
        VideoAlbumModel updated = (VideoAlbumModel) o;
        if (!this.isLocked()) {
            List items = this.currentList();
            for (int index = 0; index < items.size(); index++) {
                VideoAlbumModel album = (VideoAlbumModel) items.get(index);
                if (album != null && album.id == updated.id) {
                    album = album.clone();
                    album.title = updated.title;
                    album.privacy = updated.privacy;
                    ArrayList newItems = this.copyList();
                    newItems.set(index, album);
                    this.setItems(newItems);
                    return;
                }
            }
        }
    }

    /** A deleted album (DeleteAlbumDialog) leaves the list. */
    @Override
    public final void removeItem(long albumId) {
        if (!this.isLocked()) {
            List items = this.currentList();
            for (int index = 0; index < items.size(); index++) {
                if (((VideoAlbumModel) items.get(index)).id == albumId) {
                    ArrayList newItems = this.copyList();
                    newItems.remove(index);
                    this.setItems(newItems);
                    return;
                }
            }
        }
    }
}
