package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.attaches.models.AttachLinkModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPaddingModel;
import org.caldalia.vkvideoapp.attaches.models.AttachStickerModel;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.models.DataStateModel;

/**
 * Attachment helper of a list adapter (comments, wall posts), built once per adapter and shared by
 * its rows: it gives each row's nested grid a flexbox layout and an AttachesAdapter, fills the grid
 * with an item's attachments, and binds the row's link and sticker views. posts picks the wall-post
 * paddings instead of the comment ones; blacklistIds are kept as the adapter passed them.
 */
public final class AttachmentListener {

    /** Click on one attachment of a grid: the grid position and the index in its own list. */
    public interface ItemClick {
        void onItemClick(int position, int attachIndex);
    }

    public final boolean posts;
    public final int[] blacklistIds;
    public final RequestOptions docRequestOptions;
    public final RequestOptions photoRequestOptions;
    public AttachPaddingModel padding;

    public AttachmentListener(boolean posts, int... blacklistIds) {
        this.posts = posts;
        this.blacklistIds = blacklistIds;
        docRequestOptions = AppUtils.imageRequestOptions(DecodeFormat.DEFAULT, false, false);
        photoRequestOptions = AppUtils.imageRequestOptions(DecodeFormat.DEFAULT, false, false);
    }

    /** Sets up a row's grid; clicks and long clicks on its items go to host. */
    public void attach(RecyclerView recycler, ViewVisibilityListener host) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recycler.getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(new AttachesAdapter(host, docRequestOptions, photoRequestOptions));
    }

    /**
     * Sets up a row's grid whose plain clicks go to click, with the item's index among the
     * attachments of its own kind (photos, docs, videos, in the grid's order).
     */
    public void setupRecycler(RecyclerView recycler, ItemClick click) {
        attach(recycler, (view, position, longClick) -> {
            AttachesAdapter adapter = (AttachesAdapter) recycler.getAdapter();
            if (longClick || adapter == null || position < 0 || position >= adapter.items.size()) {
                return;
            }
            Class<?> kind = adapter.items.get(position).getClass();
            int attachIndex = 0;
            for (int i = 0; i < position; i++) {
                if (adapter.items.get(i).getClass() == kind) {
                    attachIndex++;
                }
            }
            click.onItemClick(position, attachIndex);
        });
    }

    /** Fills the row's grid; the grid is as wide as the screen less the list's side paddings. */
    public void bindAttachments(AttachesModel attaches, AttachedRecyclerProvider holder, DataStateModel dataState, long itemId) {
        RecyclerView recycler = holder.getAttachedRecycler();
        AttachPaddingModel padding = getPadding(recycler.getContext());
        int width = recycler.getResources().getDisplayMetrics().widthPixels - 2 * padding.layoutPadding;
        ((AttachesAdapter) recycler.getAdapter()).setData(attaches, width, padding, dataState, itemId);
    }

    /**
     * The button shows the link's title (its url when untitled); the link's photo is shown only
     * when the item has no image grid.
     */
    public void bindLink(Context context, AttachLinkModel link, ImageView image, MaterialButton button, boolean noImages) {
        button.setVisibility(View.VISIBLE);
        button.setText(TextUtils.isEmpty(link.title) ? link.url : link.title);
        if (noImages && link.photo != null && link.photo.sizes != null && link.photo.sizes.max != null) {
            image.setVisibility(View.VISIBLE);
            if (AppUtils.canLoadImages(context)) {
                Glide.with(context).load(link.photo.sizes.max.src).transition(AppUtils.transitionOptions()).apply(photoRequestOptions).into(image);
            }
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /** A sticker carries nothing to load: its view is only shown. */
    public void bindSticker(Context context, AttachStickerModel sticker, ImageView image) {
        image.setVisibility(View.VISIBLE);
    }

    /** Paddings from the dimension resources, read once. */
    public AttachPaddingModel getPadding(Context context) {
        if (padding == null) {
            Resources resources = context.getResources();
            int layoutPadding = resources.getDimensionPixelSize(!posts ? DimenResources.padding_comments
                    : Application.tvMode ? DimenResources.padding_posts_tv : DimenResources.padding_posts_phone);
            int imagesPadding = resources.getDimensionPixelSize(posts ? DimenResources.wall_post_images_padding : DimenResources.padding_attached_image);
            padding = new AttachPaddingModel(layoutPadding, imagesPadding, resources.getDimensionPixelSize(DimenResources.padding_link));
        }
        return padding;
    }
}
