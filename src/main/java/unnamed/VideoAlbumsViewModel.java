package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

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
