package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Album list of the add-to-album dialog: each row (AlbumItemViewHolder) shows the album's title
 * on a check box, checked while the album holds the video, or on a radio button in pick mode, and
 * a lock for an album that not all users may see. A newly committed list ends the controller's
 * pending click, so rows take clicks again.
 */
public final class AlbumsAdapter extends BaseRecyclerAdapter {
    public final AlbumListController controller;

    public AlbumsAdapter(AlbumListController controller) {
        super(VideoAlbumsFragment2.LAYOUT_SPEC);
        this.controller = controller;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.dialog_albums_list_item, parent, false), this.controller);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
        VideoAlbumModel album = (VideoAlbumModel) getItem(position);
        albumHolder.album = album;
        boolean pickMode = this.controller.isPickMode;
        albumHolder.checkBox.setVisibility(pickMode ? View.GONE : View.VISIBLE);
        albumHolder.radioButton.setVisibility(pickMode ? View.VISIBLE : View.GONE);
        if (pickMode) {
            albumHolder.radioButton.setText(album.title);
            albumHolder.radioButton.setChecked(album.id == this.controller.lastUpdateId);
        } else {
            albumHolder.checkBox.setText(album.title);
            albumHolder.checkBox.setChecked(album.selected);
        }
        String privacy = album.privacy;
        albumHolder.lockIcon.setVisibility(privacy != null && !privacy.isEmpty() && !"all".equals(privacy) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        this.controller.isLoading = false;
    }
}
