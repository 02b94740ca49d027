/*
 * Forwards adapter notifications to its ViewPager; both a change and an invalidation call
 * dataSetChanged so the pager refreshes its pages.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerDataObserver extends DataSetObserver {

   public final ViewPager pager;

   public ViewPagerDataObserver(ViewPager pager) {
      this.pager = pager;
   }

   @Override
   public final void onChanged() {
      this.pager.dataSetChanged();
   }

   @Override
   public final void onInvalidated() {
      this.pager.dataSetChanged();
   }
}
