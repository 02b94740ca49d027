package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

// library-copy kinds of ClickActionListener, moved out of the build; nothing in the program constructs them
/**
 * The members of ClickActionListener that served only copied library code: kind 13 (a media route
 * row of the media router's chooser) and kind 14 (the toolbar wrapper's navigation/home item, with
 * the constructor that builds it), kept here unchanged.
 */
public final class ClickActionListenerLibraryKinds {
    public final int action;
    public final Object owner;
    public final Object extra;

    public final void onClick(View view) {
        switch (this.action) {
           case 13:
               RouteViewHolder holder = (RouteViewHolder)this.owner;
               RouteInfo routeInfo = (RouteInfo)this.extra;
               MediaRouter2Service service = holder.adapter.service;
               service.selectedRoute = routeInfo;
               routeInfo.select(true);
               holder.iconView.setVisibility(4);
               holder.progressBar.setVisibility(0);
               return;
           case 14:
               ToolbarWrapper toolbar = ((ToolbarWrapper)this.owner);
            Window.Callback callback = toolbar.windowCallback;
            if (callback != null && toolbar.menuEnabled) {
               callback.onMenuItemSelected(0, (ToolbarMenuItem)this.extra);
            }
            break;
        }
    }

      public ClickActionListenerLibraryKinds(ToolbarWrapper toolbar) {
          this.action = 14;
          this.owner = toolbar;
          Object object;
          Context context = toolbar.view.getContext();
          CharSequence title = toolbar.title;
          ToolbarMenuItem item = new ToolbarMenuItem();
          item.numericModifiers = 4096;
          item.alphabeticModifiers = '\u1000';
          item.iconTintList = null;
          item.iconTintMode = null;
          item.hasIconTint = false;
          item.hasIconTintMode = false;
          item.flags = 16;
          item.context = context;
          item.title = title;
          object = item;
          this.extra = object;
      }
}
