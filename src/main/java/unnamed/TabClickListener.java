/*
 * Forwards every click to the static TabView.h method, passing the clicked view.
 */
package unnamed;

import android.view.View;

import com.yandex.div.internal.widget.tabs.TabView;

public final class TabClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      TabView.h(view);
   }
}
