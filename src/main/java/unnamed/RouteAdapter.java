/*
 * Feeds a RecyclerView with a media route picker list: one header row holding the chooser title,
 * followed by one row per route from the controller. rebuildItems copies the controller's routes
 * into items and refreshes the whole list. onCreateViewHolder and onBindViewHolder both switch on
 * the view type that each RouteItem carries. A route's icon comes from its own URI when that
 * loads, and otherwise from drawables resolved from theme attributes at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ROUTE = 2;

    public final RouteController controller;
    public final Drawable defaultIcon;
    public final LayoutInflater inflater;
    public final Drawable speakerGroupIcon;
    public final Drawable speakerIcon;
    public final Drawable tvIcon;
    /**
     * Holds RouteItem entries in display order, with the header at index 0 after each rebuild.
     */
    public final ArrayList items = new ArrayList();

    public RouteAdapter(RouteController controller2) {
        controller = controller2;
        Context context = controller2.context;
        LayoutInflater from = LayoutInflater.from(context);
        inflater = from;
        // Icons are resolved once from the controller context's theme attributes and reused on
        // every bind.
        defaultIcon = RouteIconResolver.resolveIcon(context, R.attr.mediaRouteDefaultIconDrawable);
        tvIcon = RouteIconResolver.resolveIcon(context, R.attr.mediaRouteTvIconDrawable);
        speakerIcon = RouteIconResolver.resolveIcon(context, R.attr.mediaRouteSpeakerIconDrawable);
        speakerGroupIcon = RouteIconResolver.resolveIcon(context, R.attr.mediaRouteSpeakerGroupIconDrawable);
        rebuildItems();
    }

    /**
     * Must be called again whenever controller.routes changes, because items keeps its own list
     * and nothing shown here watches the source. notifyDataSetChanged rebinds every row.
     */
    public final void rebuildItems() {
        items.clear();
        items.add(new RouteItem(controller.context.getString(R.string.mr_chooser_title)));
        Iterator it = controller.routes.iterator();
        while (it.hasNext()) {
            items.add(new RouteItem((RouteInfo) it.next()));
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each stored type must be TYPE_HEADER or TYPE_ROUTE, otherwise onCreateViewHolder throws.
        return ((RouteItem) items.get(i)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        RouteItem item = (RouteItem) items.get(i);
        if (itemViewType == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            Object obj = item.value;
            headerViewHolder.titleView.setText(obj.toString());
        } else if (itemViewType == TYPE_ROUTE) {
            RouteViewHolder routeViewHolder = (RouteViewHolder) viewHolder;
            RouteInfo route = (RouteInfo) item.value;
            View itemRoot = routeViewHolder.itemRoot;
            // Visibility is set on every bind because recycled holders can carry state from an
            // earlier row. INVISIBLE hides the status view but keeps its layout space.
            itemRoot.setVisibility(View.VISIBLE);
            routeViewHolder.statusView.setVisibility(View.INVISIBLE);
            // A new listener is built for each bind with this holder and route, so a recycled row
            // never acts on the route it showed before.
            itemRoot.setOnClickListener(new RouteClickListener(routeViewHolder, route, 13));
            routeViewHolder.nameView.setText(route.name);
            ImageView iconView = routeViewHolder.iconView;
            RouteAdapter adapter = routeViewHolder.adapter;
            Uri iconUri = route.iconUri;
            Drawable drawable = null;
            // The icon is read through the content resolver, and try-with-resources closes the
            // stream. An IOException, or a stream that cannot be decoded, leaves drawable null so
            // the fallback below applies.
            if (iconUri != null) {
                try (InputStream stream = adapter.controller.context.getContentResolver().openInputStream(iconUri)) {
                    drawable = Drawable.createFromStream(stream, null);
                } catch (IOException e) {
                    iconUri.toString();
                }
            }
            // without a loadable route icon, pick one by device type
            if (drawable == null) {
                // Device type 1 picks the TV icon and type 2 the speaker icon. Any other type uses
                // the speaker group icon for groups and the default icon otherwise. For example,
                // deviceType 0 on a group route gives speakerGroupIcon.
                int deviceType = route.deviceType;
                drawable = deviceType != 1
                        ? deviceType != 2
                        ? route.isGroup() ? adapter.speakerGroupIcon : adapter.defaultIcon
                        : adapter.speakerIcon
                        : adapter.tvIcon;
            }
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = inflater;
        // The header's title view is looked up once here, so binding only sets text. Any view type
        // other than the two constants is rejected with IllegalStateException.
        if (i == TYPE_HEADER) {
            View inflate = layoutInflater.inflate(R.layout.mr_picker_header_item, viewGroup, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
            headerViewHolder.titleView = (TextView) inflate.findViewById(R.id.mr_picker_header_name);
            return headerViewHolder;
        } else if (i == TYPE_ROUTE) {
            return new RouteViewHolder(this, layoutInflater.inflate(R.layout.mr_picker_route_item, viewGroup, false));
        } else {
            throw new IllegalStateException();
        }
    }
}
