package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Sets the bookmark (favourite) flag on a copy of a listed video (kind 10, PlayerAlbumBase's
 * updateFavorite and PagingState's setFavorite); the copy is always kept.
 */
public final class FavoriteUpdate implements ModelFilter {
    public final boolean value;
    public final int kind;

    public FavoriteUpdate(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean applyTo(VideoModel video) {
        video.is_favorite = value;
        return true;
    }
}
