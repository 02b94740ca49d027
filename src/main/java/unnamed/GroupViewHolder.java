/*
 * Binds one community row. The constructor looks up the row's image, title and status views once
 * and registers the row as its own click listener. A click does nothing until a SourceModel has
 * been set in model.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Row of one community in a groups list. A click opens the community; in the selection mode of
 * the groups history (list key 40) it marks the community selected or not instead.
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View rootView;
    public final ImageView photoView;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView extraText;
    public final ImageView hiddenIcon;
    public final VideoListViewModel listState;
    public final int selectableBackgroundRes;
    public final int dragBackgroundColor;
    public final int selectorColor;
    public final GroupsAdapter adapter;
    public final AdapterDragCallback dragCallback;
    /**
     * The community shown in this row. onClick ignores clicks while it is null.
     */
    public SourceModel model;

    public GroupViewHolder(View view, VideoListViewModel listState, int selectableBackgroundRes, int dragBackgroundColor,
                           int selectorColor, GroupsAdapter adapter, AdapterDragCallback dragCallback) {
        super(view);
        this.rootView = view;
        this.listState = listState;
        this.selectableBackgroundRes = selectableBackgroundRes;
        this.dragBackgroundColor = dragBackgroundColor;
        this.selectorColor = selectorColor;
        this.adapter = adapter;
        this.dragCallback = dragCallback;
        this.photoView = view.findViewById(ViewIds.group_image);
        this.nameText = view.findViewById(ViewIds.group_title);
        this.statusText = view.findViewById(ViewIds.group_closed);
        this.extraText = view.findViewById(ViewIds.group_members);
        this.hiddenIcon = view.findViewById(ViewIds.group_hidden);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (model == null || AppUtils.isClickLocked()) return;
        // The list key is checked first, so the cast to HistoryGroupsViewModel only happens on the
        // history list (key 40).
        if (listState.dataState.from == 40 && ((HistoryGroupsViewModel) listState).selectionMode) {
            model.selected = !model.selected;
            // The adapter is told the new state before the row is redrawn, so the adapter's
            // selection agrees with the flag that is shown.
            adapter.updateSelection(model, model.selected);
            int position = getAbsoluteAdapterPosition();
            // The row may have no adapter position while it is being removed. Payload 1 lets the
            // adapter rebind it as a partial change.
            if (position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position, 1);
            return;
        }
        AppUtils.openFragment(view.getContext(), GroupsTabsFragment.newInstance(model));
    }
}
