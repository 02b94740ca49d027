/*
 * Builds requests for pages of video albums owned by ownerId: each loadData call replaces
 * pendingRequest with a new video.getAlbums VKApiCall for the current page, and getTitle returns
 * the title given to the constructor.
 */
package unnamed;

import java.util.Locale;

public final class AlbumsRequest extends VideoListViewModel {
    public final String title;

    public AlbumsRequest(long userId, String title) {
        super(19, userId, 0L, null);
        this.title = title;
    }

    @Override
    public final void loadData() {
        // The offset is the page number times 30, the same as count, so page 2 sends offset 60.
        RequestParams params = RequestParams.of("owner_id", Long.valueOf(ownerId), "count", 30, "offset", Integer.valueOf(dataState.getCurPage() * 30), "extended", 1);
        Locale locale = Locale.US;
        this.pendingRequest = new VKApiCall(JsonBuilder.join("video", ".", "getAlbums"), params, null);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
