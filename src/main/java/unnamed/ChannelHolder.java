/*
 * Holds the views of one cast group row for a RecyclerView, looked up once from the row layout,
 * together with the owning adapter and the route bound to the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ChannelHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final           TextView       groupName;
    public final View itemView;

    public final ImageView groupIcon;
    public final ProgressBar progressBar;
    public final RouteGroupAdapter owner;

    /**
     * Disabled-item alpha taken from the theme of the owner's dialog context, computed once per
     * holder.
     */
    public final float baseAlpha;
    /**
     * Mutable, and left null by the constructor.
     */
    public MediaRoute castDevice;

    public ChannelHolder(RouteGroupAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.itemView = itemView;
        groupIcon = itemView.findViewById(MediaRouterViewIds.mr_cast_group_icon);
        this.progressBar = itemView.findViewById(MediaRouterViewIds.mr_cast_group_progress_bar);
        groupName = (TextView)itemView.findViewById(MediaRouterViewIds.mr_cast_group_name);
        RouteControllerDialog dialog;
        dialog = owner.dialog;
        baseAlpha = RouteThemes.getDisabledAlpha(dialog.context);
        RouteThemes.setProgressColor(dialog.context, this.progressBar);
    }


}
