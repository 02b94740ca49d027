/*
 * Shows group sources in a RecyclerView, binding photo, name, ban or open/closed status, the
 * hidden icon and the selection background. Local list mode applies when not on TV and
 * dataState.from is 9. In that mode ItemTouchHelper drag reordering is active, and while the
 * filter is on, reorderedItems replaces the differ's list as the displayed data.
 * setFilterActive(true) snapshots the current list. moveItem reorders that snapshot, and
 * submitList only appends new tail items to it. A payload bind with event 1 refreshes texts and
 * state views without reloading the photo.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class GroupsAdapter extends BaseRecyclerAdapter implements AdapterDragCallback {

    /**
     * Created on attach only in local list mode and released on detach.
     */
    public ItemTouchHelper itemTouchHelper;
    public final Rect tmpRect = new Rect();
    /**
     * Snapshot of the list shown while the filter is on in local mode; getItemCount and both bind
     * methods read it instead of the differ's list.
     */
    public final ArrayList reorderedItems = new ArrayList<>();
    /**
     * Filled and emptied through updateSelection; cleared on detach.
     */
    public final ArrayList selectedSources = new ArrayList<>();
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    public final VideoListViewModel listState;
    public final int selectorColor;
    public final int dragBackgroundColor;
    public final int selectableBackgroundRes;
    /**
     * forceEnabled makes canLoadMore return true and sends submitList through the differ even when
     * the snapshot is active.
     */
    public boolean filterActive, forceEnabled;
    /**
     * Computed once in the constructor, so later changes to tvMode or dataState.from don't switch
     * modes for this adapter.
     */
    public final boolean localListMode;

    public GroupsAdapter(VideoListViewModel listState) {
        super(ItemDiffCallbacks.SOURCE);
        this.listState = listState;
        // RGB_565 uses 2 bytes per pixel instead of 4, halving thumbnail bitmap memory at the cost
        // of alpha.
        requestOptions = AppUtils.imageRequestOptions(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565, false, true);
        localListMode = !Application.tvMode && listState.dataState.from == 9;
        Context context = Application.instance;
        // Stays 0 if the attribute can't be resolved, and setBackgroundResource(0) then clears the
        // background.
        int backgroundRes = 0;
        try {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            backgroundRes = value.resourceId;
        } catch (Exception e) {
            // keep 0 when the theme attribute can't be resolved
        }
        selectableBackgroundRes = backgroundRes;
        dragBackgroundColor = ColorResources.getAttrColor(context, AttrRes.dragBackground);
        selectorColor = ColorResources.getAttrColor(context, AttrRes.listSelectorMedium);
    }

    @Override
    public boolean canLoadMore() {
        // More pages are allowed while forced or while the list state reports it is loading.
        return forceEnabled || listState.isStateLoading();
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        try {
            int size = getItemCount();
            // Bounds come from getItemCount, which is the snapshot size when the filter is on in
            // local mode; out-of-range moves are dropped silently.
            if (fromPosition >= 0 && toPosition >= 0 && fromPosition < size && toPosition < size) {
                // Adjacent swaps shift the items in between by one place. For example, moving 1 to
                // 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++)
                        Collections.swap(reorderedItems, i, i + 1);
                } else {
                    for (int i = fromPosition; i > toPosition; i--)
                        Collections.swap(reorderedItems, i, i - 1);
                }
                // The list is already reordered, so this only tells RecyclerView to animate the
                // move.
                notifyItemMoved(fromPosition, toPosition);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
        // The snapshot is taken only when turning the filter on; turning it off leaves the
        // contents, but getItemCount stops reading them.
        if (filterActive) {
            reorderedItems.clear();
            reorderedItems.addAll(getCurrentList());
        }
    }

    public void updateSelection(Object model, boolean selected) {
        if (selected) {
            // Adding the same model twice keeps two entries; remove drops only the first equal
            // one.
            selectedSources.add((SourceModel) model);
        } else {
            selectedSources.remove((SourceModel) model);
        }
    }

    @Override
    public int getItemCount() {
        // Both conditions are needed: outside local mode the snapshot is never the source, even
        // with the filter on.
        return localListMode && filterActive ? reorderedItems.size() : super.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Drag support exists only in local list mode; onDetachedFromRecyclerView detaches it
        // again.
        if (localListMode) {
            itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        if (localListMode) {
            // Guards against stale positions, since the count may come from the snapshot rather
            // than the differ.
            if (position < 0 || position >= getItemCount()) return;
            // The size check covers a snapshot shorter than the position, falling back to the
            // differ's item.
            if (filterActive && reorderedItems != null && position < reorderedItems.size()) {
                viewHolder.model = (SourceModel) reorderedItems.get(position);
            } else {
                viewHolder.model = (SourceModel) getItem(position);
            }
            // A missing model leaves the holder's views as they were.
            if (viewHolder.model == null) return;
        } else {
            viewHolder.model = (SourceModel) getItem(position);
        }

        final View root = viewHolder.rootView;
        final ImageView hiddenIcon = viewHolder.hiddenIcon;
        final TextView secondImgText = viewHolder.statusText;
        final TextView thirdImgText = viewHolder.extraText;
        final Context context = root.getContext();

        // The photo loads only when the app allows images, so a recycled holder may keep the
        // previous photo otherwise.
        if (AppUtils.canLoadImages(context))
            com.bumptech.glide.Glide.with(context).load(viewHolder.model.photo).transition(AppUtils.imageRequestOption()).apply(requestOptions).into(viewHolder.photoView);
        viewHolder.nameText.setText(viewHolder.model.first_name);

        final SourceModel model = viewHolder.model;
        // Banned rows show the ban reason or a default text in red and hide the extra text. Other
        // rows reset the status color from the extra text view, so a holder recycled from a banned
        // row loses the red.
        if (model.is_banned) {
            secondImgText.setText(!TextUtils.isEmpty(model.ban_reason) ? viewHolder.model.ban_reason : context.getString(StringResourceIds.group_banned));
            secondImgText.setTextColor(Color.RED);
            thirdImgText.setVisibility(View.GONE);
        } else {
            if (model.extra != null) {
                thirdImgText.setText(model.extra);
                thirdImgText.setVisibility(View.VISIBLE);
            } else {
                thirdImgText.setVisibility(View.GONE);
            }
            secondImgText.setText(context.getString(viewHolder.model.is_closed == 0 ? StringResourceIds.open_group : StringResourceIds.closed_group));
            secondImgText.setTextColor(thirdImgText.getCurrentTextColor());
        }

        DataStateModel state = listState.dataState;
        // The hidden icon shows only when from is not 9, 10 or 15, is_member is 1 and is_hidden is
        // true.
        if (state.from == 9 || state.from == 10 || state.from == 15 || (model.is_member != 1 || !model.is_hidden)) {
            hiddenIcon.setVisibility(View.GONE);
        } else {
            hiddenIcon.setVisibility(View.VISIBLE);
        }

        // Only the list with from 40 shows selection, using the selector color or the resolved
        // selectable background.
        if (state.from == 40) {
            if (viewHolder.model.selected) {
                root.setBackgroundColor(selectorColor);
            } else {
                root.setBackgroundResource(selectableBackgroundRes);
            }
        }

        // On TV, focus is restored once per state, for the holder whose position equals
        // state.focus. from 14 focuses at once; other lists post a runnable to run later on the
        // view's message queue.
        if (Application.tvMode) {
            if (!state.focusRestored && state.focus != -1 && state.focus == viewHolder.getAbsoluteAdapterPosition()) {
                state.focusRestored = true;
                if (state.from == 14) {
                    root.requestFocus();
                } else {
                    root.post(new DispatchRunnable4(9, this, viewHolder, false));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TV and touch builds inflate different row layouts.
        final int layout = Application.tvMode ? LayoutResourceIds.fragment_groups_tv : LayoutResourceIds.fragment_groups;
        final View root = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new GroupViewHolder(root, listState, selectableBackgroundRes, dragBackgroundColor, selectorColor, this, this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Detaching releases the drag helper and empties the snapshot and selection.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        reorderedItems.clear();
        selectedSources.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Returning true lets RecyclerView recycle the holder even when its view has transient
        // state.
        return true;
    }

    @Override
    public void submitList(List list) {
        submitList(list, null);
    }

    @Override
    public void submitList(List list, Runnable commitCallback) {
        // A null list empties the snapshot and clears the differ.
        if (list == null) {
            reorderedItems.clear();
            super.submitList(null, commitCallback);
        } else {
            // The copy keeps later changes to the caller's list from reaching the snapshot or the
            // differ.
            final List newList = new ArrayList<>(list);
            // Here the differ is bypassed to keep the user's drag order. Only items past the
            // snapshot's length are appended. For example, with a snapshot of 20 and a new list of
            // 30, items 20 to 29 are added and notifyItemRangeInserted(20, 10) is called. An equal
            // or shorter list changes nothing, but the callback still runs.
            if (localListMode && filterActive && listState.dataState.order == 0 && !forceEnabled) {
                if (newList.size() > reorderedItems.size()) {
                    final int currentListSize = reorderedItems.size();
                    final int addCount = newList.size() - currentListSize;
                    reorderedItems.addAll(newList.subList(currentListSize, newList.size()));
                    notifyItemRangeInserted(currentListSize, addCount);
                }
                if (commitCallback != null) commitCallback.run();
            } else {
                super.submitList(newList, new RunnableTask2(9, this, commitCallback, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final GroupViewHolder viewHolder = (GroupViewHolder) holder;
        // Only the first payload is read, and it is unboxed as an int event code.
        if (!payloads.isEmpty()) {
            int event = (int) payloads.get(0);
            // Positive events rebind the model with the same source rules as the full bind; other
            // events keep the holder's current model.
            if (event > 0) {
                if (localListMode) {
                    if (position < 0 || position >= getItemCount()) return;
                    if (filterActive && reorderedItems != null && position < reorderedItems.size()) {
                        viewHolder.model = (SourceModel) reorderedItems.get(position);
                    } else {
                        viewHolder.model = (SourceModel) getItem(position);
                    }
                    if (viewHolder.model == null) return;
                } else {
                    viewHolder.model = (SourceModel) getItem(position);
                }
            }
            // payload 1 refreshes the texts and state views without reloading the photo
            if (event == 1) {
                final View root = viewHolder.rootView;
                final ImageView hiddenIcon = viewHolder.hiddenIcon;
                final TextView secondImgText = viewHolder.statusText;
                final TextView thirdImgText = viewHolder.extraText;
                final Context context = root.getContext();

                viewHolder.nameText.setText(viewHolder.model.first_name);
                final SourceModel model = viewHolder.model;
                if (model.is_banned) {
                    secondImgText.setText(!TextUtils.isEmpty(model.ban_reason) ? viewHolder.model.ban_reason : context.getString(StringResourceIds.group_banned));
                    secondImgText.setTextColor(Color.RED);
                    thirdImgText.setVisibility(View.GONE);
                } else {
                    if (model.extra != null) {
                        thirdImgText.setText(model.extra);
                        thirdImgText.setVisibility(View.VISIBLE);
                    } else {
                        thirdImgText.setVisibility(View.GONE);
                    }
                    secondImgText.setText(context.getString(viewHolder.model.is_closed == 0 ? StringResourceIds.open_group : StringResourceIds.closed_group));
                    secondImgText.setTextColor(thirdImgText.getCurrentTextColor());
                }

                DataStateModel state = listState.dataState;
                if (state.from == 9 || state.from == 10 || state.from == 15 || (model.is_member != 1 || !model.is_hidden)) {
                    hiddenIcon.setVisibility(View.GONE);
                } else {
                    hiddenIcon.setVisibility(View.VISIBLE);
                }

                if (state.from == 40) {
                    if (viewHolder.model.selected) {
                        root.setBackgroundColor(selectorColor);
                    } else {
                        root.setBackgroundResource(selectableBackgroundRes);
                    }
                }
            }
        } else {
            // An empty payload list asks for a full bind, so it goes to the superclass.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
