/*
 * Adapts VideoModel items to VideoViewHolder2 rows for a RecyclerView, and resolves theme colors,
 * dimensions and two Glide option sets once in the constructor. Rows normally come from the base
 * adapter's diffed list. When enableSnapshot and showingSnapshot are both true, the adapter serves
 * snapshotList instead, so drag moves from the ItemTouchHelper reorder that copy directly and new
 * pages are appended to its tail without a diff. Binding depends on Application's global view
 * type, tvMode and screen sizes and on the state's dataState.from source code, and a payload of 1
 * refreshes only part of a row.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class VideoListAdapter extends BaseRecyclerAdapter implements AdapterDragCallback {

    /**
     * Differs between TV and phone, and serves as the spacing unit in the grid width formula in
     * onBindViewHolder.
     */
    public final int albumSize;
    /**
     * Resource id of the theme's selectableItemBackground, or 0 if resolving it threw.
     */
    public final int selectableBackground;
    public final int selectorColor;
    public final int liveStampColor;
    public final int stampBackgroundColor;
    public final int highlightColor;
    public final int highlightOffColor;
    public final int dragBackgroundColor;
    public final int cardColor;
    public final int imageWidth;
    public final int historyMinWidth;
    public final int smallSpacing;
    public final int largeSpacing;

    public final Rect bounds;
    public final RequestOptions thumbOptionsCenterCrop;
    public final RequestOptions thumbOptionsFitCenter;
    /**
     * Supplies dataState, whose from code picks per-source behaviour and whose order, focus and
     * focusRestored fields steer loading and TV focus.
     */
    public final VideoListViewModel state;
    public final boolean enableSnapshot;

    /**
     * Width-to-height pairs for grid thumbnails; wideRatio applies when Application.imageQuality
     * is 2, and standardRatio applies otherwise.
     */
    public final int[] wideRatio = new int[]{800, 450};
    public final int[] standardRatio = new int[]{320, 240};

    /**
     * A private copy of the rows that becomes the data source while snapshot mode is on, so
     * reordering never goes through the differ.
     */
    public final ArrayList<VideoModel> snapshotList;
    public final ArrayList<VideoModel> selectedVideos;
    public ItemTouchHelper dragHelper;
    public boolean showingSnapshot;
    /**
     * While true, canLoadMore reports true and submitList takes the normal diff path even in
     * snapshot mode.
     */
    public boolean loadingMore;

    public VideoListAdapter(VideoListViewModel state) {
        super(ListFragmentD.DIFF_CALLBACK);

        this.state = state;
        this.bounds = new Rect();
        this.snapshotList = new ArrayList<>();
        this.selectedVideos = new ArrayList<>();

        // Drag & Drop is off in TV mode and for sources with a negative id
        boolean isPlaylist = state instanceof VkVideoAlbumLoader && state.ownerId < 0L;
        // Beyond the checks above, only source codes 1 and 3, and 5 when AppUtils.isRestricted()
        // is false, enable snapshot mode.
        this.enableSnapshot = !Application.tvMode && !isPlaylist && (
                state.dataState.from == 1 ||
                        state.dataState.from == 3 ||
                        (state.dataState.from == 5 && !AppUtils.isRestricted()));

        Context context = Application.instance;

        // Selectable background
        int background = 0;
        // Any failure while resolving the attribute leaves the background id at 0.
        try {
            TypedValue mTypedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(android.R.attr.selectableItemBackground, mTypedValue, true);
            background = mTypedValue.resourceId;
        } catch (Exception ignored) {
        }
        selectableBackground = background;

        dragBackgroundColor = ColorResources.getAttrColor(context, AttrRes.dragBackground);
        selectorColor = ColorResources.getAttrColor(context, AttrRes.listSelectorMedium);
        cardColor = ColorResources.getAttrColor(context, AttrRes.CardColor);

        Resources resources = context.getResources();

        albumSize = resources.getDimensionPixelOffset(Application.tvMode ? DimenResources.album_tv : DimenResources.album_phone);
        imageWidth = resources.getDimensionPixelOffset(DimenResources.video_image_width);
        historyMinWidth = resources.getDimensionPixelOffset(DimenResources.video_history_min);
        smallSpacing = resources.getDimensionPixelOffset(DimenResources.fixed_dp15);
        largeSpacing = resources.getDimensionPixelOffset(DimenResources.fixed_dp25);

        liveStampColor = ColorResources.getAttrColor(context, AttrRes.videoStampLive);
        stampBackgroundColor = ColorResources.getAttrColor(context, AttrRes.videoStampBackground);
        highlightColor = ColorResources.getAttrColor(context, AttrRes.videoHighlight);
        highlightOffColor = ColorResources.getAttrColor(context, AttrRes.videoHighlight_off);

        // Both thumbnail variants share a base with a placeholder. Cloning before centerCrop and
        // fitCenter keeps the two transforms from being applied to the base or to each other.
        BaseRequestOptions baseOptions = (RequestOptions) AppUtils.imageRequestOptions(com.bumptech.glide.load.DecodeFormat.DEFAULT, false, false)
                .placeholder(DrawableResources.no_video_image);

        thumbOptionsCenterCrop = (RequestOptions) ((RequestOptions) baseOptions.clone()).centerCrop();
        thumbOptionsFitCenter = (RequestOptions) ((RequestOptions) baseOptions.clone()).fitCenter();
    }

    /**
     * Returns true while a page is loading, while the state reports loading, or when
     * dataState.order is positive.
     */
    @Override
    public boolean canLoadMore() {
        return loadingMore || state.isStateLoading() || state.dataState.order > 0;
    }

    /**
     * Positions are checked against getItemCount, which is the snapshot size in snapshot mode.
     * Adjacent swaps carry the item one slot at a time: moving 1 to 3 swaps (1,2) and then (2,3),
     * so items 2 and 3 each shift up one place. An IndexOutOfBoundsException, raised when
     * snapshotList is shorter than the item count, is swallowed and no move is notified.
     */
    @Override
    public void moveItem(int fromPosition, int toPosition) {
        try {
            int num = getItemCount();
            if (fromPosition < 0 || toPosition < 0 || fromPosition >= num || toPosition >= num) {
                return;
            }
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(snapshotList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(snapshotList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    /**
     * Gives the watched-progress width for a video. A video with no history gets 0. Other VK
     * videos that are not live and have a non-zero duration get a width in proportion to the
     * watched share, never below historyMinWidth. Any other video gets the full thumbnail width.
     */
    public int getThumbWidth(VideoModel video) {
        if (video.history_ms == -1L) return 0;
        int history = (int) (video.history_ms / 1000L);
        int duration = video.duration_sec;
        int imageWidthLocal;
        // For grid view the width follows the screen: in landscape a quarter of the long side
        // minus largeSpacing, and in portrait half of the short side minus smallSpacing.
        if (Application.videoViewType == 1) {
            if (Application.screenWidth > Application.screenMinSize) {
                imageWidthLocal = (Application.screenMaxSize / 4) - largeSpacing;
            } else {
                imageWidthLocal = (Application.screenMinSize / 2) - smallSpacing;
            }
        } else {
            imageWidthLocal = imageWidth;
        }
        // Checking duration != 0 keeps the division below from hitting zero, and a zero watched
        // time goes straight to the minimum width.
        if (video.isVkVideo && video.liveStatus <= 0L && duration != 0) {
            if (history == 0) return historyMinWidth;
            // The integer percentage is taken first and then scaled. For example, 30000 ms watched
            // of 120 s gives 30*100/120 = 25, and with a 400 px image the width is 25*400/100 =
            // 100 px.
            int width = (history * 100) / duration;
            width = (width * imageWidthLocal) / 100;
            return width < historyMinWidth ? historyMinWidth : width;
        } else {
            return imageWidthLocal;
        }
    }

    /**
     * With earlier rows present, a ScrollAction built from the adapter, the RecyclerView, prevSize
     * and 20 runs as the commit callback; an empty previous list commits with no callback.
     */
    public void submitListWithScroll(List<VideoModel> list, RecyclerView recyclerView, int prevSize) {
        if (prevSize > 0) {
            submitList(list, new ScrollAction(this, recyclerView, prevSize, 20));
        } else submitList(list, null);
    }

    /**
     * Turning the mode on copies the differ's current list into snapshotList. Turning it off
     * leaves the copy in place, but getItemCount then goes back to the base count.
     */
    public void setSnapshotMode(boolean snapshotMode) {
        showingSnapshot = snapshotMode;
        if (snapshotMode) {
            snapshotList.clear();
            snapshotList.addAll((List) getCurrentList());
        }
    }

    /**
     * add appends even if the video is already present, and remove drops only the first equal
     * entry.
     */
    public void updateSelection(Object video, boolean b) {
        if (b) selectedVideos.add((VideoModel) video);
        else selectedVideos.remove((VideoModel) video);
    }

    @Override
    public int getItemCount() {
        if (enableSnapshot && showingSnapshot) {
            return snapshotList.size();
        } else return super.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (enableSnapshot) {
            // The helper exists only when snapshot mode is possible, and its callback receives
            // this adapter to forward moves.
            dragHelper = new ItemTouchHelper(new ItemTouchCallback(this));
            dragHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        VideoViewHolder2 holder = (VideoViewHolder2) rawHolder;

        if (enableSnapshot) {
            // A position outside the current count, or a null item, leaves the holder unbound.
            if (position < 0 || position >= getItemCount()) return;
            // The snapshot copy wins when snapshot mode is on and covers the position; otherwise
            // the item comes from the differ.
            if (showingSnapshot && snapshotList != null && position < snapshotList.size()) {
                holder.video = snapshotList.get(position);
            } else holder.video = (VideoModel) getItem(position);
            if (holder.video == null) return;
        } else holder.video = (VideoModel) getItem(position);

        View itemView = holder.layout;
        View thumbFrame = holder.thumbFrame;
        TextView duration = holder.durationText;
        TextView views = holder.viewsText;
        ImageView thumb = holder.thumbImage;
        View history = holder.historyBar;
        TextView date = holder.dateText;
        TextView platform = holder.platformText;
        MaterialButton comments = holder.commentsButton;

        Context context = itemView.getContext();
        RequestOptions transformOptions = null;

        // Thumbnail size (view type 1 only)
        if (Application.videoViewType == 1) {
            // Portrait is taken to mean that the current width equals the short screen side, which
            // gives 2 columns instead of 4.
            boolean isPortrait = Application.screenWidth == Application.screenMinSize;

            int column = isPortrait ? 2 : 4;
            int width = isPortrait ? Application.screenMinSize : Application.screenMaxSize;

            // Available width minus spacing, split into columns
            width = (width - albumSize - (albumSize * column)) / column;
            // Example: portrait, short side 1080 and albumSize 20 give (1080-20-40)/2 = 510 px
            // wide, and the standard ratio gives round(240*510/320f) = round(382.5) = 383 px high.
            int[] ratio = Application.imageQuality == 2 ? wideRatio : standardRatio;
            int height = Math.round(ratio[1] * width / (float) ratio[0]);
            int[] size = new int[]{width, height};

            ViewGroup.LayoutParams params = thumb.getLayoutParams();
            // Layout params are reassigned only when the height changes, which avoids an extra
            // layout request on every bind.
            if (params.height != size[1]) {
                params.height = size[1];
                thumb.setLayoutParams(params);
            }
            // Grid thumbnails are center-cropped to the fixed height, and list thumbnails keep
            // fit-center.
            transformOptions = thumbOptionsCenterCrop;
        } else transformOptions = thumbOptionsFitCenter;

        // Thumb
        if (AppUtils.canLoadImages(context)) {
            Glide.with(context).load(holder.video.image)
                    .transition(AppUtils.getTransitionOptions())
                    .apply(transformOptions)
                    .into(thumb);
        }
        // Title
        holder.titleText.setText(holder.video.title);
        // Subs
        if (!MainActivity.restrictedAccount && holder.video.hasSubtitles) {
            // The subtitle icon sits as the right drawable of the platform text, and the variant
            // depends on the view type. Otherwise every drawable is cleared so a recycled row does
            // not keep the icon.
            platform.setCompoundDrawablesWithIntrinsicBounds(0, 0, Application.videoViewType == 0 ? DrawableResources.sub_icon_fixed : DrawableResources.sub_icon_dimen, 0);
        } else platform.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Platform
        if (TextUtils.isEmpty(holder.video.platform)) platform.setVisibility(View.GONE);
        else {
            platform.setVisibility(View.VISIBLE);
            platform.setText(holder.video.platform);
            // A liveStatus of exactly 1 gives the platform stamp the live color.
            platform.setBackgroundColor(holder.video.liveStatus == 1L ? liveStampColor : stampBackgroundColor);
        }
        // Duration
        duration.setText(holder.video.duration);
        // A duration of "0:00" hides the label.
        duration.setVisibility(holder.video.duration.equals("0:00") ? View.GONE : View.VISIBLE);
        // History
        if (Application.historyHighlight) {
            // The thumb frame takes the progress width from getThumbWidth, and the bar is tinted
            // according to whether any watch history exists.
            history.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = thumbFrame.getLayoutParams();
            params.width = getThumbWidth(holder.video);
            if (holder.video.history_ms != -1L) {
                history.setBackgroundColor(highlightColor);
            } else history.setBackgroundColor(highlightOffColor);
            thumbFrame.setLayoutParams(params);
        } else history.setVisibility(View.GONE);

        if (Application.videoViewType == 0 && views != null) {
            // For sources 36 and 37, extra[0] is shown as the date. A second entry split on "_"
            // into exactly three parts puts the third part on the comments button, so "a_b_12"
            // shows "12". Any other shape hides the button.
            if (state.dataState.from == 36 || state.dataState.from == 37) {
                String[] extra = holder.video.extra;
                date.setText(extra[0]);
                views.setVisibility(View.GONE);
                if (extra.length == 2 && extra[1] != null) {
                    String[] items = extra[1].split("_");
                    if (items.length == 3) {
                        comments.setText(items[2]);
                        comments.setIconResource(DrawableResources.ic_baseline_playlist_play);
                        comments.setIconSize(0);
                        comments.setVisibility(View.VISIBLE);
                    } else comments.setVisibility(View.GONE);
                } else comments.setVisibility(View.GONE);
            } else {
                if (holder.video.added != null) {
                    date.setText(holder.video.added);
                    date.setVisibility(View.VISIBLE);
                } else date.setVisibility(View.GONE);
                views.setText(holder.video.views);
                comments.setText(holder.video.comments);
                // The privacy indicator appears only for sources 1 and 3 and only when
                // privacy_view is positive.
                holder.privacyIndicator.setVisibility((holder.video.privacy_view > 0 && (state.dataState.from == 1 || state.dataState.from == 3)) ? View.VISIBLE : View.GONE);
            }
        } else {
            // Layouts without a views text still set the date, from extra[0] for sources 36 and 37
            // and from added for any other source.
            if (state.dataState.from == 36 || state.dataState.from == 37)
                date.setText(holder.video.extra[0]);
            else date.setText(holder.video.added);
        }

        // Source 36 highlights selected rows on backgroundView when the holder has one, else on
        // the row itself. In grid view on API 23+ the ripple foreground is removed while selected
        // and restored when not, because View.setForeground needs that level.
        if (state.dataState.from == 36) {
            View background = holder.backgroundView == null ? itemView : holder.backgroundView;
            if (holder.video.selected) {
                background.setBackgroundColor(selectorColor);
                if (Application.videoViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                    itemView.setForeground(null);
                }
            } else {
                background.setBackgroundResource(selectableBackground);
                if (Application.videoViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                    itemView.setForeground(androidx.core.content.ContextCompat.getDrawable(context, selectableBackground));
                }
            }
        }

        // Focus for TV Mode
        if (Application.tvMode && !state.dataState.focusRestored && state.dataState.focus != -1L && state.dataState.focus == holder.getAbsoluteAdapterPosition()) {
            // The flag is set first so that focus is restored only once per state, even if this
            // position is bound again.
            state.dataState.focusRestored = true;
            // The listed sources take focus right away; any other source defers the work by
            // posting a MultiTaskRunnable to the row view.
            if (state.dataState.from == 3 ||
                    state.dataState.from == 20 ||
                    state.dataState.from == 30 ||
                    state.dataState.from == 5 ||
                    state.dataState.from == 6 ||
                    state.dataState.from == 36 ||
                    state.dataState.from == 37) {
                itemView.requestFocus();
            } else itemView.post(new MultiTaskRunnable(13, this, holder, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // Four layouts cover the two view types, each in a TV and a phone version.
        if (Application.videoViewType == 0) {
            layoutId = Application.tvMode ? LayoutRes.fragment_video_tv : LayoutRes.fragment_video;
        } else
            layoutId = Application.tvMode ? LayoutRes.fragment_video_grid_tv : LayoutRes.fragment_video_grid;

        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The holder gets the cached colors and the background id, and receives this adapter for
        // two separate parameters.
        return new VideoViewHolder2(v, state, selectableBackground, dragBackgroundColor, selectorColor, cardColor, this, this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The drag helper is detached before the lists are cleared, so that reattaching starts
        // with no snapshot rows or selection.
        if (dragHelper != null) {
            dragHelper.attachToRecyclerView(null);
            dragHelper = null;
        }
        snapshotList.clear();
        selectedVideos.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder rawHolder) {
        VideoViewHolder2 holder = (VideoViewHolder2) rawHolder;
        // Returning true tells RecyclerView to recycle the holder even though its view still had
        // transient state.
        return true;
    }

    @Override
    public void submitList(final List rawList) {
        submitList(rawList, null);
    }

    @Override
    public void submitList(final List rawList, final Runnable commitCallback) {
        // A null list empties the snapshot as well as the differ's list.
        if (rawList == null) {
            snapshotList.clear();
            super.submitList(null, commitCallback);
            return;
        }

        // The copy keeps later changes to the caller's list from reaching the differ.
        ArrayList<VideoModel> newList = new ArrayList<>(rawList);
        // In snapshot mode with order 0 and no page loading, the differ is bypassed so the user's
        // ordering survives. Only rows beyond the snapshot's length are appended: a snapshot of 20
        // and a new list of 30 add rows 20 to 29 and notify an insert of 10 at 20. An equal or
        // shorter list changes nothing.
        if (enableSnapshot && showingSnapshot && state.dataState.order == 0 && !loadingMore) {
            if (newList.size() > snapshotList.size()) {
                int positionStart = snapshotList.size();
                int count = newList.size() - positionStart;
                snapshotList.addAll(newList.subList(snapshotList.size(), newList.size()));
                notifyItemRangeInserted(positionStart, count);
            }
            // The callback still runs, synchronously, so callers see a commit in either path.
            if (commitCallback != null) commitCallback.run();
            return;
        }
        // The normal path diffs the copy, and the caller's callback is wrapped in a
        // DispatchRunnable4 that also receives this adapter.
        super.submitList((List) newList, new DispatchRunnable4(13, this, commitCallback, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position, List payloads) {
        VideoViewHolder2 holder = (VideoViewHolder2) rawHolder;

        // An empty payload list falls through to a full bind. Otherwise the first payload is read
        // as an Integer: a positive value resolves the row item the same way as a full bind, and
        // only 1 then refreshes views.
        if (!payloads.isEmpty()) {
            int num = (Integer) payloads.get(0);
            if (num > 0) {
                if (enableSnapshot) {
                    if (position < 0 || position >= getItemCount()) return;
                    if (showingSnapshot && snapshotList != null && position < snapshotList.size()) {
                        holder.video = snapshotList.get(position);
                    } else holder.video = (VideoModel) getItem(position);
                    if (holder.video == null) return;
                } else holder.video = (VideoModel) getItem(position);
            }
            // The partial refresh updates the title, the history bar, the comments or
            // source-specific extra, and the selection highlight. Unlike a full bind, it leaves
            // the views count, the date visibility and the thumbnail as they are.
            if (num == 1) {
                TextView title = holder.titleText;
                View thumbFrame = holder.thumbFrame;
                View itemView = holder.layout;
                View history = holder.historyBar;
                MaterialButton comments = holder.commentsButton;
                // Title
                title.setText(holder.video.title);
                // History
                if (Application.historyHighlight) {
                    history.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = thumbFrame.getLayoutParams();
                    params.width = getThumbWidth(holder.video);
                    if (holder.video.history_ms != -1L) {
                        history.setBackgroundColor(highlightColor);
                    } else history.setBackgroundColor(highlightOffColor);
                    thumbFrame.setLayoutParams(params);
                } else history.setVisibility(View.GONE);

                if (Application.videoViewType == 0 && holder.viewsText != null) {
                    if (state.dataState.from == 36 || state.dataState.from == 37) {
                        String[] extra = holder.video.extra;
                        holder.dateText.setText(extra[0]);
                        if (extra.length == 2 && extra[1] != null) {
                            String[] items = extra[1].split("_");
                            if (items.length == 3) {
                                comments.setText(items[2]);
                                comments.setIconResource(DrawableResources.ic_baseline_playlist_play);
                                comments.setIconSize(0);
                                comments.setVisibility(View.VISIBLE);
                            } else comments.setVisibility(View.GONE);
                        } else comments.setVisibility(View.GONE);
                    } else {
                        comments.setText(holder.video.comments);
                        holder.privacyIndicator.setVisibility((holder.video.privacy_view > 0 && (state.dataState.from == 1 || state.dataState.from == 3)) ? View.VISIBLE : View.GONE);
                    }
                }

                if (state.dataState.from == 36) {
                    View background = holder.backgroundView == null ? itemView : holder.backgroundView;
                    if (holder.video.selected) {
                        background.setBackgroundColor(selectorColor);
                        if (Application.videoViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                            itemView.setForeground(null);
                        }
                    } else {
                        background.setBackgroundResource(selectableBackground);
                        if (Application.videoViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                            itemView.setForeground(androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), selectableBackground));
                        }
                    }
                }
            }
        } else super.onBindViewHolder(holder, position, payloads);
    }
}
