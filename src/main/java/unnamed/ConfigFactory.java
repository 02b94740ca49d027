package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Tells a list adapter which rows stand for the same item (kind 2: comments by comment_id; kind 7:
 * albums by owner_id and id). Lists replace a changed item with an edited copy, so a row's content
 * is unchanged exactly while it holds the same object.
 */
public final class ConfigFactory extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 2:
                return ((CommentModel) oldItem).comment_id == ((CommentModel) newItem).comment_id;
            default:
                VideoAlbumModel oldAlbum = (VideoAlbumModel) oldItem;
                VideoAlbumModel newAlbum = (VideoAlbumModel) newItem;
                return oldAlbum.owner_id == newAlbum.owner_id && oldAlbum.id == newAlbum.id;
        }
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }
}
