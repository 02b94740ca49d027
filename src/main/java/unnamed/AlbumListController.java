/*
 * Holds the paged list of video albums shown for one video and keeps that list in step with edits.
 * loadData builds an execute script that fetches the albums of one page, and when extraId is
 * positive it also fetches the albums that hold that video; ResultHandler receives the response.
 * updateItem, setAlbumSelected, addItem and removeItem do nothing while the state is locked.
 * Otherwise each one edits the list returned by copyList and publishes it through setItems,
 * replacing a changed album with a clone. position is the cache key of another controller that
 * removeItem may close.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class AlbumListController extends PagingState {
    public final ArrayList selectedAlbums;
    public final int position;
    public boolean isPickMode;
    public boolean isLoading;
    public long lastUpdateId;

    public AlbumListController(VideoModel videoModel, int position) {
        super(35, videoModel.owner_id, videoModel.id, videoModel.clone());
        this.selectedAlbums = new ArrayList();

        this.position = position;
    }

    @Override
    public final void updateItem(Object o) {
        VideoAlbumModel updated = (VideoAlbumModel) o;
        long albumId = updated.id;
        // Albums are matched by id and null entries are skipped; only the first match is replaced,
        // at the same index, and an unknown id changes nothing.
        if (!this.isLocked()) {
            List items = this.currentList();
            int index = 0;

            for (int count = items.size(); index < count; ++index) {
                VideoAlbumModel album = (VideoAlbumModel) items.get(index);
                if (album != null && album.id == albumId) {
                    // Only title, privacy and selected are taken from the update; every other
                    // field keeps its loaded value.
                    album = album.clone();
                    album.title = updated.title;
                    album.privacy = updated.privacy;
                    album.selected = updated.selected;

                    ArrayList newItems = this.copyList();

                    newItems.set(index, album);
                    this.setItems(newItems);
                    return;
                }
            }

        }
    }

    /**
     * Uses the same clone-and-replace as updateItem but changes only the selected flag, which
     * marks whether the album holds the video.
     */
    public final void setAlbumSelected(long albumId, boolean selected) {
        if (!this.isLocked()) {
            List items = this.currentList();
            int index = 0;

            for (int count = items.size(); index < count; ++index) {
                VideoAlbumModel album = (VideoAlbumModel) items.get(index);
                if (album != null && album.id == albumId) {
                    album = album.clone();
                    album.selected = selected;

                    ArrayList newItems = this.copyList();

                    newItems.set(index, album);
                    this.setItems(newItems);
                    return;
                }
            }

        }
    }

    @Override
    public final void addItem(Object item) {
        if (!this.isLocked()) {
            ArrayList items = this.copyList();

            // On an empty list get(0) throws IndexOutOfBoundsException, which is caught, so
            // nothing is added. With [system -2, A] the new album goes to index 1, giving [system,
            // new, A]; with [A, B] it goes to index 0.
            try {
                // insert after the leading system album, if present
                boolean hasSystemAlbum = ((VideoAlbumModel) items.get(0)).id == -2L;

                items.add(hasSystemAlbum ? 1 : 0, (VideoAlbumModel) item);
                this.setItems(items);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    @Override
    public final void removeItem(long resourceId) {
        if (!this.isLocked()) {
            List currentList = this.currentList();
            // Only the first album with the given id is removed; if no album matches, nothing
            // happens.
            for (int position = 0; position < currentList.size(); position++) {
                if (((VideoAlbumModel) currentList.get(position)).id == resourceId) {
                    ArrayList mList = this.copyList();
                    mList.remove(position);
                    this.setItems(mList);
                    // After removal, the controller registered under this.position is checked. If
                    // it is an album's video list (VkVideoAlbumLoader) whose extraId is the removed
                    // id, both it and this list get close_fragment.
                    PagingState cacheItem = AppUtils.findController(this.position);
                    if (!(cacheItem instanceof VkVideoAlbumLoader)) return;
                    long extraId = cacheItem.extraId;
                    if (extraId == resourceId) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("close_fragment", true);
                        cacheItem.sendResult(bundle);
                        this.sendResult(bundle);
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void loadData() {
        int curPage = this.dataState.getCurPage();
        // Each page holds 30 albums, so page 2 gives offset 60, and need_system asks for the
        // system albums as well.
        StringBuilder execCode = new StringBuilder("\"albums\": API.video.getAlbums({\"extended\": 1, \"count\": 30, \"offset\": " + curPage * 30 + ", \"need_system\": 1})");

        long videoId = this.extraId;
        // When extraId is 0 or negative, the script returns only the albums and carries no
        // membership data.
        if (videoId > 0) {
            execCode.append(", \"addedTo\": API.video.getAlbumsByVideo({ \"owner_id\": ").append(this.ownerId).append(", \"video_id\": ").append(videoId).append("})");
        }

        // For owner 7, video 5 and page 0 this gives return {"albums": API.video.getAlbums({...
        // "offset": 0 ...}), "addedTo": API.video.getAlbumsByVideo({ "owner_id": 7, "video_id":
        // 5})};.
        String code = BundleFactory.concat("return {", String.valueOf(execCode), "};");
        this.pendingRequest = new VKApiCall("execute", RequestParams.of("code", code), null);
        this.pendingRequest.setListener(new ResultHandler(0, this));
    }

    /** Ids of the albums that already hold the video (extraId), gathered from each loaded page. */
    public final ArrayList<Long> addedAlbumIds = new ArrayList<>();
}
