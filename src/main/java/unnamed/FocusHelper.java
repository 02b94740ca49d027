package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * One friend row of the friends list (FocusRequest, row kind 0): photo, name, two extra lines and
 * the hidden icon. A tap opens the profile; in TV mode the row takes focus back when the list is
 * shown again.
 */
public final class FocusHelper extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View rootView;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView extraText;
    public final TextView secondaryText;
    public final ImageView hiddenIcon;

    public final VideoListViewModel host;
    public final FocusRequest adapter;

    public SourceModel model;

    public FocusHelper(View itemView, VideoListViewModel host, FocusRequest adapter) {
        super(itemView);
        this.rootView = itemView;
        this.host = host;
        this.adapter = adapter;
        avatar = itemView.findViewById(ViewIds.friend_image);
        nameText = itemView.findViewById(ViewIds.friend_name);
        extraText = itemView.findViewById(ViewIds.friend_city);
        secondaryText = itemView.findViewById(ViewIds.friend_closed);
        hiddenIcon = itemView.findViewById(ViewIds.user_hidden);
        itemView.setOnClickListener(this);
    }

    /** Moves focus to this row once it is on screen (DispatchRunnable4 kind 8). */
    public final void scrollView() {
        new DispatchRunnable4(8, adapter, this, false).run();
    }

    @Override
    public final void onClick(View view) {
        if (model == null || AppUtils.isClickLocked()) return;
        if (Application.tvMode) {
            adapter.setFocus(getAbsoluteAdapterPosition());
        }
        if (!AppUtils.handleSource(view.getContext(), model, true)) {
            AppUtils.openFragment(view.getContext(), GroupsTabsFragment.newInstance(model));
        }
    }
}
