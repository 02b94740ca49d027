/*
 * Shows photo, document and video attachments in a RecyclerView laid out with Flexbox. setData
 * flattens the three lists into items, in that order, and writes a (kind, index) grid entry for
 * each. It then precomputes a {width, height} pair per item in layoutSizes, sizing items two per
 * row so each row fills the container width. onBindViewHolder applies these sizes to the item's
 * layout params, loads thumbnails with Glide and, in TV mode, restores a saved focus once. The
 * model class sets the view type: 1 photo, 2 document, 3 video. The view type picks the holder
 * class and layout, with a TV variant of each.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.vk.sdk.api.model.VKApiPhotoSize;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.attaches.models.AttachDocModel;
import org.caldalia.vkvideoapp.attaches.models.AttachGridModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPaddingModel;
import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.attaches.models.PhotoSizesModel;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class AttachesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds AttachPhotoModel, AttachDocModel and VideoModel objects. Each index matches the same
     * index in layoutSizes.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Parallel to items: entry i is {width, height} in pixels for item i, filled only by setData.
     */
    public final ArrayList<int[]> layoutSizes = new ArrayList<>();

    public int containerWidth;
    public AttachPaddingModel padding;

    public ViewVisibilityListener host;
    public final RequestOptions docRequestOptions;
    public final RequestOptions photoRequestOptions;

    public DataStateModel dataState;
    /**
     * Combined with the adapter position as focusGroupId * 100 + position and compared with
     * dataState.focus when restoring TV focus.
     */
    public long focusGroupId;

    public AttachesAdapter(ViewVisibilityListener host, RequestOptions docRequestOptions, RequestOptions photoRequestOptions) {
        this.host = host;
        this.docRequestOptions = docRequestOptions;
        this.photoRequestOptions = photoRequestOptions;
    }

    /**
     * Returns width divided by height of the smallest photo size, for photos and documents.
     * Example: 800x600 gives 1.333. It returns 4/3 when sizes or sizes.min is missing or the
     * height is 0 or less, and for videos or any other object.
     */
    public static float getAspectRatio(Object attach) {
        int h;
        int w;
        if (attach instanceof AttachPhotoModel) {
            PhotoSizesModel sizes = ((AttachPhotoModel) attach).sizes;
            if (sizes == null) return (float) 4 / 3;
            VKApiPhotoSize image = sizes.min;
            if (image == null) return (float) 4 / 3;
            h = image.height;
            if (h <= 0) return (float) 4 / 3;
            w = image.width;
        } else if (attach instanceof AttachDocModel) {
            PhotoSizesModel sizes = ((AttachDocModel) attach).sizes;
            if (sizes == null) return (float) 4 / 3;
            VKApiPhotoSize image = sizes.min;
            if (image == null) return (float) 4 / 3;
            h = image.height;
            if (h <= 0) return (float) 4 / 3;
            w = image.width;
        } else {
            return (float) 4 / 3;
        }
        return (float) w / h;
    }

    public final void setData(AttachesModel attaches, int width, AttachPaddingModel padding, DataStateModel dataState, long focusGroupId) {
        // A null model leaves every field, item and size unchanged and sends no change
        // notification.
        if (attaches == null) return;
        containerWidth = width;
        this.padding = padding;
        this.dataState = dataState;
        this.focusGroupId = focusGroupId;
        items.clear();

        // Items are filled only when the model has a grid list. Without one, items stays empty
        // after the clear above and the adapter shows nothing. Grid kinds are 0 for photos, 1 for
        // documents and 2 for videos, each with the index in its source list.
        if (attaches.grid != null) {
            attaches.grid.clear();

            if (attaches.photos != null) {
                for (int i = 0; i < attaches.photos.size(); i++) {
                    items.add(attaches.photos.get(i));
                    attaches.grid.add(new AttachGridModel(0, i));
                }
            }
            if (attaches.docs != null) {
                for (int i = 0; i < attaches.docs.size(); i++) {
                    items.add(attaches.docs.get(i));
                    attaches.grid.add(new AttachGridModel(1, i));
                }
            }
            if (attaches.videos != null) {
                for (int i = 0; i < attaches.videos.size(); i++) {
                    items.add(attaches.videos.get(i));
                    attaches.grid.add(new AttachGridModel(2, i));
                }
            }
        }

        layoutSizes.clear();
        // Sizes are computed only with non-null padding. Without it, layoutSizes stays empty and
        // onBindViewHolder returns early for every position.
        if (!items.isEmpty() && padding != null) {
            final int count = items.size();
            int cachedW = 0, cachedH = 0;

            // Items are laid out in pairs; the second of a pair reuses the size computed for the first
            for (int i = 0; i < count; ) {
                final Object item0 = items.get(i);
                // i is incremented before the checks, so below i is the 1-based position of item0.
                // An odd i means item0 opens a pair, and isLast means it has no partner.
                final boolean isLast = (++i == count);

                final int w, h;
                if (i % 2 != 0) {
                    // A lone last item, which happens with an odd count, takes the full width at a
                    // 4:3 height. A width of 1000 gives 1000x750.
                    if (isLast) {
                        h = 3 * containerWidth / 4;
                        w = containerWidth;
                    } else {
                        final float ratio0 = getAspectRatio(item0);
                        final float ratio1 = getAspectRatio(items.get(i));
                        final int totalW = containerWidth - padding.imagesPadding;
                        // Both items share height h = totalW / (r0 + r1), so the two widths h*r0
                        // and h*r1 add up to totalW. The second width is stored as totalW - w,
                        // which absorbs rounding. Example: width 1000, padding 10, both ratios
                        // 4/3: totalW = 990, h = round(371.25) = 371, w = round(494.67) = 495, and
                        // the second item gets 990 - 495 = 495 by 371.
                        h = Math.round(totalW / (ratio0 + ratio1));
                        w = Math.round(h * ratio0);
                        cachedW = totalW - w;
                        cachedH = h;
                    }
                } else {
                    w = cachedW;
                    h = cachedH;
                }
                layoutSizes.add(new int[]{w, h});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    final public int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object val = items.get(position);
        if (val instanceof AttachPhotoModel) return 1;
        if (val instanceof AttachDocModel) return 2;
        if (val instanceof VideoModel) return 3;
        return 1;
    }

    @Override
    final public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This guard covers positions that setData left without a size, such as when padding was
        // null.
        if (position >= layoutSizes.size() || position >= items.size()) return;
        final Object attach = items.get(position);
        final int[] size = layoutSizes.get(position);
        @SuppressWarnings({"ConstantConditions"})
        FlexboxLayoutManager.LayoutParams flexLp = (FlexboxLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (flexLp == null) {
            flexLp = new FlexboxLayoutManager.LayoutParams(size[0], size[1]);
        } else {
            flexLp.width = size[0];
            flexLp.height = size[1];
        }

        // A flex grow of 0 keeps Flexbox from stretching the item past its computed width.
        flexLp.setFlexGrow(0.0F);

        if (padding != null)
            flexLp.setMargins(0, padding.imagesPadding, 0, 0);
        else
            flexLp.setMargins(0, 0, 0, 0);

        holder.itemView.setLayoutParams(flexLp);

        final View subImage;
        if (holder instanceof ImageViewHolder) subImage = ((ImageViewHolder) holder).imageView;
        else if (holder instanceof DocViewHolder) subImage = ((DocViewHolder) holder).imageView;
        else if (holder instanceof VideoViewHolder) subImage = ((VideoViewHolder) holder).imageView;
        else subImage = null;

        // The inner image view is resized only when it is a separate view and its size differs, so
        // an unchanged size does not trigger another layout pass.
        if (subImage != null && subImage != holder.itemView) {
            ViewGroup.LayoutParams subLp = subImage.getLayoutParams();
            if (subLp != null && (subLp.width != size[0] || subLp.height != size[1])) {
                subLp.width = size[0];
                subLp.height = size[1];
                subImage.setLayoutParams(subLp);
            }
        }

        // New listeners are attached on every bind and removed again in onViewRecycled.
        holder.itemView.setOnClickListener(new AttachClickListener(this, holder, 0));
        holder.itemView.setOnLongClickListener(new AttachLongClickListener(this, holder));

        final Context context = holder.itemView.getContext();

        if (holder instanceof ImageViewHolder) {
            final AttachPhotoModel p = (AttachPhotoModel) attach;
            if (AppUtils.isContextValid(context)) {
                if (p.sizes != null && p.sizes.min != null) {
                    Glide.with(context).load(p.sizes.min.src).transition(AppUtils.imageRequestOptions()).apply(photoRequestOptions)
                            .into(((ImageViewHolder) holder).imageView);
                }
            }
            return;
        }

        final RequestOptions sharedOpts = this.docRequestOptions;

        if (holder instanceof DocViewHolder) {
            final DocViewHolder dh = (DocViewHolder) holder;
            final TextView gifLabel = dh.gifLabel;
            final ImageView gifIconView = dh.gifIcon;
            final AttachDocModel d = (AttachDocModel) attach;
            dh.docKey = d.owner_id + "_" + d.id;
            dh.model = d;
            // A loaded value of 3 hides the GIF icon and label. Otherwise a GIF shows its size
            // text and has its icon animation cleared.
            final boolean isLoaded = d.loaded == 3;
            gifIconView.setVisibility(d.isGif && !isLoaded ? View.VISIBLE : View.GONE);
            gifLabel.setVisibility(d.isGif && !isLoaded ? View.VISIBLE : View.GONE);
            if (d.isGif && !isLoaded) {
                gifLabel.setText(d.size);
                gifIconView.clearAnimation();
            }
            if (AppUtils.isContextValid(context)) {
                if (d.sizes != null && d.sizes.min != null) {
                    Glide.with(context).load(d.sizes.min.src).transition(AppUtils.imageRequestOptions()).apply(sharedOpts)
                            .into(dh.imageView);
                }
            }
            return;
        }

        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder pvh = (VideoViewHolder) holder;
            final TextView durationView = pvh.durationView;
            final TextView subtitleView = pvh.subtitleView;
            final VideoModel v = (VideoModel) attach;
            pvh.titleView.setText(v.title);
            // A duration of exactly "0:00" hides the duration view.
            durationView.setVisibility("0:00".equals(v.duration) ? View.GONE : View.VISIBLE);
            durationView.setText(v.duration);
            subtitleView.setBackgroundColor(ColorResources.getAttrColor(context, v.liveStatus == 1 ? AttrRes.videoStampLive : AttrRes.videoStampBackground));

            // An empty platform hides the subtitle view. The subtitle icon changes only for
            // accounts that are not restricted, so restricted accounts keep whatever drawable the
            // view already had.
            if (!v.platform.isEmpty()) {
                if (!MainActivity.restrictedAccount) {
                    if (v.hasSubtitles) {
                        subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.sub_icon_dimen, 0);
                    } else {
                        subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(v.platform);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
            if (AppUtils.isContextValid(context)) {
                Glide.with(context).load(v.image).transition(AppUtils.imageRequestOptions()).apply(sharedOpts)
                        .into(pvh.imageView);
            }

            // Runs only in TV mode, only once per dataState, and only when the saved focus is set
            // and equals focusGroupId * 100 + position. Example: group 3 at position 5 matches a
            // focus of 305. Setting focusRestored stops later binds from taking focus again.
            if (Application.tvMode && dataState != null && !dataState.focusRestored
                    && dataState.focus != -1 && dataState.focus == focusGroupId * 100 + position) {
                dataState.focusRestored = true;
                holder.itemView.requestFocus();
            }
        }
    }

    @Override
    final public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);

        if (holder instanceof DocViewHolder) {
            final DocViewHolder dh = (DocViewHolder) holder;
            if (dh.model != null) {
                // A positive loaded state on the document model is reset to 0 when its holder is
                // recycled, so the next bind of that model starts from 0.
                if (dh.model.loaded > 0) dh.model.loaded = 0;
                dh.model = null;
            }
            dh.docKey = null;
            dh.gifIcon.clearAnimation();
            return;
        }

        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).titleView.setText("");
        }
    }

    @NonNull
    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                type == 1 ? (Application.tvMode ? LayoutRes.column_image_tv : LayoutRes.column_image) :
                        type == 2 ? (Application.tvMode ? LayoutRes.column_doc_tv : LayoutRes.column_doc) :
                                (Application.tvMode ? LayoutRes.column_video_tv : LayoutRes.column_video),
                parent, false);

        // Type 1 gives an image holder and 2 a document holder. Any other type, including 3, gives
        // a video holder, which matches the layout chosen above.
        return type == 1 ? new ImageViewHolder(view) : type == 2 ? new DocViewHolder(view) : new VideoViewHolder(view);
    }

    @Override
    final public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Drops all data and references. Binds produce nothing until setData supplies items, sizes
        // and padding again.
        items.clear();
        layoutSizes.clear();
        host = null;
        dataState = null;
        padding = null;

        super.onDetachedFromRecyclerView(recyclerView);
    }
}
