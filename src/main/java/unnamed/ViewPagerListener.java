/*
 * A page-change listener for two image viewers, chosen by kind: 0 treats the target as a
 * ViewImageActivity, any other kind as a ViewImageDialog. Only page selection has an effect; the
 * scroll callbacks and private helpers do nothing.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import org.caldalia.vkvideoapp.viewimage.ViewImageActivity;

public final class ViewPagerListener implements ViewPager.OnPageChangeListener {

   public final int kind;
   public final Object target;

   public ViewPagerListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final void markScrollIdle(int state) {
   }

   private final void markScrollDragging(int state) {
   }

   private final void markScrolling(float offset, int position, int offsetPixels) {
   }

   private final void markOffset(float offset, int position, int offsetPixels) {
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
      int kind = this.kind;
   }

   @Override
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
      int kind = this.kind;
   }

   /**
    * The activity updates its title, then stores the position. The dialog shows a 1-based counter,
    * so position 0 of 5 photos shows "1/5", and stores the 0-based index.
    */
   @Override
   public final void onPageSelected(int position) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
    	  ViewImageActivity ctx = (ViewImageActivity)target;
          int defaultPage = ViewImageActivity.DEFAULT_PAGE;
          ctx.updateTitle(position);
          ctx.currentPosition = position;
          break;
      default:
    	  ViewImageDialog dialog = (ViewImageDialog)target;
          String counter = position + 1 + "/" + dialog.photos.size();
          dialog.counterView.setText(counter);
          dialog.currentIndex = position;
      }
   }
}
