/*
 * Single layout-change listener in which kind picks the target type and the reaction. Kind 0 posts
 * work for a CarouselLayoutManager after a size change, and 1 forwards every change to
 * MultiBannerControlsContainer. Kind 2 re-anchors an AnimatedView popup, and any other kind
 * recomputes a CarouselPeekHelper's compact state. Reactions that need layout to finish are posted
 * to the view's message queue instead of running inside the layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.quarilin.ads.nativeads.view.pager.MultiBannerControlsContainer;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;
    
    public ViewLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch(kind) {
            case 0:
                CarouselLayoutManager clm = (CarouselLayoutManager)target;
                // Only a change in width or height counts; a view that merely moves keeps the same
                // size and posts nothing.
                boolean changed = (right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop);
                if(changed) {
                    view.post(new RunnableTask3(6, clm));
                }
                break;
            case 1:
                MultiBannerControlsContainer mbcc = (MultiBannerControlsContainer)target;
                MultiBannerControlsContainer.b(mbcc, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 2: {
                AnimatedView av = (AnimatedView)target;
                int margin = av.popupOffset;
                PopupWindow w = av.popup;
                if((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && w.isShowing()) {
                    av.updatePopup();
                    // Places the popup against the view's right edge and above it. With view width
                    // 300, popup width 100 and margin 8, x is 192 and y is minus the popup height
                    // minus 8. The -1 arguments keep the popup's current size.
                    w.update(view, av.getWidth() - w.getWidth() - margin, -w.getHeight() - margin, -1, -1);
                }
                break;
            }
            default: {
                CarouselPeekHelper cph = (CarouselPeekHelper)target;
                boolean compact;
                View content = cph.contentView;
                // Space left inside the content view's padding, compared below with what the
                // header, footer and side views need.
                int availableWidth = content.getWidth() - content.getPaddingLeft() - content.getPaddingRight();
                int availableHeight = content.getHeight() - content.getPaddingBottom() - content.getPaddingTop();
                View header = cph.headerView;
                int headerWidth = CarouselPeekHelper.widthWithMargins(header);
                int horizontalPadding = 0;
                if(header != null) {
                    horizontalPadding = header.getPaddingLeft() + header.getPaddingRight();
                }

                int headerContentWidth = headerWidth - horizontalPadding;
                int headerHeight;
                if(header == null) {
                    headerHeight = 0;
                }
                else {
                    headerHeight = header.getHeight();
                    ViewGroup.LayoutParams headerParams = header.getLayoutParams();
                    if(headerParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams headerMargins = (ViewGroup.MarginLayoutParams)headerParams;
                        headerHeight += headerMargins.topMargin + headerMargins.bottomMargin;
                    }
                }

                int verticalPadding = 0;
                if(header != null) {
                    verticalPadding = header.getPaddingTop() + header.getPaddingBottom();
                }

                int headerContentHeight = headerHeight - verticalPadding;
                int leadingWidth = CarouselPeekHelper.widthWithMargins(cph.leadingView);
                // Required width is the larger of the header's inner width and the leading plus
                // trailing widths, margins included.
                int requiredWidth = Math.max(headerContentWidth, CarouselPeekHelper.widthWithMargins(cph.trailingView) + leadingWidth);
                View footer = cph.footerView;
                int footerHeight;
                if(footer == null) {
                    footerHeight = 0;
                }
                else {
                    footerHeight = footer.getHeight();
                    ViewGroup.LayoutParams footerParams = footer.getLayoutParams();
                    if(footerParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams footerMargins = (ViewGroup.MarginLayoutParams)footerParams;
                        footerHeight += footerMargins.topMargin + footerMargins.bottomMargin;
                    }
                }

                // Roomy only when both dimensions strictly exceed the need. With content 400 wide
                // and a required 250, width passes. With footers 40 high and header content 60,
                // height must exceed 140; otherwise the layout is compact.
                if(availableWidth > requiredWidth && availableHeight > footerHeight * 2 + headerContentHeight) {
                    compact = false;
                }
                else {
                    compact = true;
                }

                // Comparing first means task 1 is posted only when the compact state actually
                // flips, not on every layout.
                if(cph.compact != compact) {
                    cph.compact = compact;
                    view.post(new CarouselUpdateTask(cph, 1));
                }

                boolean widthChanged = right - left != oldRight - oldLeft;

                // Width changes while not compact post task 2, which runs after any task 1 queued
                // above.
                if(!cph.compact && widthChanged) {
                    view.post(new CarouselUpdateTask(cph, 2));
                }

                break;
            }
        }
    }
}
