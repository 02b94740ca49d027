/*
 * Binds one album row in a RecyclerView and turns taps into album actions for the shared
 * AlbumListController. A tap is dropped while the global click lock or the controller's isLoading
 * flag is set. Otherwise the tap sets isLoading and takes one of two paths. In pick mode it
 * returns the album's title and id as a result bundle. If not, it adds the controller's video to
 * this album or removes it, through video.addToAlbum or video.removeFromAlbum. A long press opens
 * the album menu unless a load is running. The album field must be assigned before the first tap.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class AlbumItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final View itemView;
    public final CheckBox checkBox;
    public final RadioButton radioButton;
    public final AlbumListController controller;
    public final ImageView lockIcon;
    public VideoAlbumModel album;

    public AlbumItemViewHolder(View view, AlbumListController listener) {
        super(view);
        this.itemView = view;
        this.controller = listener;
        this.checkBox = view.findViewById(ViewIds.checkbox);
        this.radioButton = view.findViewById(ViewIds.radio);
        this.lockIcon = view.findViewById(ViewIds.album_lock);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isClickLocked()) return;
        AlbumListController controller = this.controller;
        if (controller.isLoading) {
            return;
        }
        // isLoading is set before branching so a second tap is dropped meanwhile; this method
        // clears it again only on the blocked-request paths.
        controller.isLoading = true;
        if (controller.isPickMode) {
            Bundle bundle = new Bundle();
            bundle.putString("title", this.album.title);
            bundle.putLong("album_id", this.album.id);
            controller.sendResult(bundle);
            return;
        }
        // Outside pick mode, extraObject must hold a VideoModel, and the album's selected flag
        // picks the action: false adds the video to the album, true removes it.
        VideoModel videoModel = (VideoModel) controller.extraObject;
        VideoAlbumModel albumModel = this.album;
        if (!albumModel.selected) {
            long videoId = videoModel.id;
            long videoOwnerId = videoModel.owner_id;
            long albumId = albumModel.id;
            int pageId = controller.cacheKey();
            // Clearing isLoading here keeps later taps from being locked out when no request is
            // sent.
            if (AppUtils.isRequestBlocked()) {
                controller.isLoading = false;
                return;
            }
            // The callback gets whatever controller is registered under this controller's cache
            // key at the time of the tap.
            AlbumListController listController = (AlbumListController) AppUtils.findController(pageId);
            RequestParams vkParameters = RequestParams.of("album_id", albumId, "owner_id", videoOwnerId, "video_id", videoId);
            Locale locale = Locale.US;
            new VKApiCall("video.addToAlbum", vkParameters, null).setListener(new AlbumChangeCallback(listController, albumModel, videoModel, 1));
        } else {
            long videoId = videoModel.id;
            long videoOwnerId = videoModel.owner_id;
            long albumId = albumModel.id;
            long albumOwnerId = albumModel.owner_id;

            int pageId = controller.cacheKey();
            if (AppUtils.isRequestBlocked()) {
                controller.isLoading = false;
                return;
            }
            AlbumListController albumListController = (AlbumListController) AppUtils.findController(pageId);
            // owner_id carries the video's owner; the album's own owner id goes only to
            // AlbumRemoveCallback.
            RequestParams params = RequestParams.of("album_id", albumId, "owner_id", videoOwnerId, "video_id", videoId);
            Locale locale = Locale.US;

            new VKApiCall("video.removeFromAlbum", params, null).setListener(
                    new AlbumRemoveCallback(albumListController, albumId, albumOwnerId, videoOwnerId, videoId)
            );
        }
    }

    @Override
    public boolean onLongClick(View view) {
        AlbumListController controller = this.controller;
        if (controller.isLoading) {
            // Returning true consumes the long press even when it is ignored, so no click is
            // delivered after it.
            return true;
        }

        Context context = view.getContext();
        // 35 is the same value AlbumListController passes to its PagingState constructor, and the
        // cache key lets the dialog reach this controller.
        AppUtils.showDialog(context, AlbumMenuDialog.newInstance(album, 35, controller.cacheKey()));
        return true;
    }
}
