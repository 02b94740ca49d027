/*
 * Positions and paints an indicator drawable for a TabLayout while acting as the row that holds
 * the tab views. The drawable's left and right edges come from tab child views:
 * setIndicatorPosition sets them at once, an animator carrying an IndicatorUpdateListener changes
 * them over time, and updateIndicatorForOffset moves them between two views by a fraction. draw
 * then picks the vertical band from a gravity value. onLayout keeps the indicator on the selected
 * tab after each pass, and onMeasure can give every tab the same width or change the layout's
 * gravity when tabs do not fit.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorView extends LinearLayout {
    public static final int DEFAULT_POSITION;
    public ValueAnimator indicatorAnimator;
    public final TabLayout tabLayout;
    /**
     * Last layout direction that triggered a relayout. -1 means none yet, so below API 23 the
     * first change always relayouts.
     */
    public int rtlDirection = -1;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * setWillNotDraw(false) is needed because a LinearLayout skips its own draw by default, which
     * would leave the indicator unpainted.
     */
    public TabIndicatorView(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        setWillNotDraw(false);
    }

    /**
     * Moves the drawable's left and right edges to the child at position while keeping its top and
     * bottom, and records position in tabLayout.b. Bounds of -1 on both sides, as written by
     * updateIndicatorForOffset, count as not yet drawn, so the move still happens.
     */
    public final void setIndicatorPosition(int position) {
        TabLayout tabLayout = this.tabLayout;
        // Keep the indicator where it is while scrolling, unless it has not been drawn yet
        if (tabLayout.V != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1 || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        IndicatorBoundsHelper boundsHelper = tabLayout.J;
        Drawable drawable = tabLayout.p;
        View childAt = getChildAt(position);
        boundsHelper.getClass();
        RectF tabBounds = IndicatorBoundsHelper.calculateTabBounds(tabLayout, childAt);
        drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        tabLayout.b = position;
    }

    /**
     * Sets top to 0 and bottom to height; draw later moves the band vertically, so only the height
     * carries over.
     */
    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.p.getBounds();
        tabLayout.p.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorForOffset(View startView, View endView, float offset) {
        TabLayout tabLayout = this.tabLayout;
        // With no start view, or one not yet measured, both edges become -1. That gives a width of
        // 0, so draw paints nothing.
        if (startView != null && startView.getWidth() > 0) {
            tabLayout.J.updateIndicatorBounds(tabLayout, startView, endView, offset, tabLayout.p);
        } else {
            Drawable drawable = tabLayout.p;
            Rect bounds = tabLayout.p.getBounds();
            drawable.setBounds(-1, bounds.top, -1, bounds.bottom);
        }
        postInvalidateOnAnimation();
    }

    public final void animateIndicatorToPosition(int position, int duration, boolean animate) {
        TabLayout tabLayout = this.tabLayout;
        // Nothing happens when tabLayout.b already equals position, so a second request for the
        // same tab does not restart the animation.
        if (tabLayout.b == position) {
            return;
        }
        View currentView = getChildAt(tabLayout.getSelectedTabPosition());
        View targetView = getChildAt(position);
        // With no child at position, the indicator snaps to the selected tab instead of animating.
        if (targetView == null) {
            setIndicatorPosition(tabLayout.getSelectedTabPosition());
            return;
        }
        tabLayout.b = position;
        IndicatorUpdateListener updateListener = new IndicatorUpdateListener(this, currentView, targetView);
        // With animate true, a new animator runs from 0 to 1 over duration ms with the layout's
        // interpolator. Otherwise, as onLayout does while an animation runs, the existing animator
        // keeps running with its listeners swapped for one built from the current views.
        if (animate) {
            ValueAnimator valueAnimator = new ValueAnimator();
            this.indicatorAnimator = valueAnimator;
            valueAnimator.setInterpolator(tabLayout.K);
            valueAnimator.setDuration(duration);
            valueAnimator.setFloatValues(0.0f, 1.0f);
            valueAnimator.addUpdateListener(updateListener);
            valueAnimator.start();
            return;
        }
        this.indicatorAnimator.removeAllUpdateListeners();
        this.indicatorAnimator.addUpdateListener(updateListener);
    }

    @Override
    public final void draw(Canvas canvas) {
        int top;
        int bottom;
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.p.getBounds();
        // A negative height falls back to the drawable's intrinsic height.
        int height = bounds.height();
        if (height < 0) {
            height = tabLayout.p.getIntrinsicHeight();
        }
        int gravity = tabLayout.C;
        // For a 48 px tall view and a 4 px indicator, the band is 44 to 48 for value 0, 22 to 26
        // for 1, 0 to 4 for 2 and 0 to 48 for 3. Any other value gives an empty band at 0.
        if (gravity == 0) {
            top = getHeight() - height;
            bottom = getHeight();
        } else if (gravity == 1) {
            top = (getHeight() - height) / 2;
            bottom = (getHeight() + height) / 2;
        } else {
            top = 0;
            if (gravity == 2) {
                bottom = height;
            } else if (gravity == 3) {
                bottom = getHeight();
            } else {
                bottom = 0;
            }
        }
        // The indicator is painted only when it has width, and before super.draw, so tab children
        // are drawn over it.
        if (tabLayout.p.getBounds().width() > 0) {
            Rect indicatorBounds = tabLayout.p.getBounds();
            tabLayout.p.setBounds(indicatorBounds.left, top, indicatorBounds.right, bottom);
            tabLayout.p.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // While an animation runs, layout retargets it to the selected tab instead of snapping.
        // Otherwise a b of -1 is first filled from the selected tab.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            animateIndicatorToPosition(tabLayout.getSelectedTabPosition(), -1, false);
            return;
        }
        if (tabLayout.b == -1) {
            tabLayout.b = tabLayout.getSelectedTabPosition();
        }
        setIndicatorPosition(tabLayout.b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only in exact width mode (MeasureSpec.EXACTLY) and when tabLayout.A is 1 or
        // tabLayout.D is 2.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            int tabGravity = tabLayout.A;
            if (tabGravity == 1 || tabLayout.D == 2) {
                int childCount = getChildCount();
                // Holds the widest visible (View.VISIBLE) tab. If no visible tab has width, the
                // first measurement stands.
                int largestTabWidth = 0;
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt.getVisibility() == 0) {
                        largestTabWidth = Math.max(largestTabWidth, childAt.getMeasuredWidth());
                    }
                }
                if (largestTabWidth <= 0) {
                    return;
                }
                boolean remeasure;
                // Tabs fit when the widest width times the tab count is no more than the measured
                // width minus twice ProxyFactory.dpToPx(context, 16). Example with 3 tabs, widest
                // 100 and dpToPx returning 32: at width 360, 300 > 296, so the fallback branch
                // runs; at width 400, 300 <= 336, so each tab becomes 100 wide with weight 0.
                // super.onMeasure repeats only if something changed.
                if (largestTabWidth * childCount <= getMeasuredWidth() - (((int) ProxyFactory.dpToPx(getContext(), 16)) * 2)) {
                    remeasure = false;
                    for (int i = 0; i < childCount; i++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        if (layoutParams.width != largestTabWidth || layoutParams.weight != 0.0f) {
                            layoutParams.width = largestTabWidth;
                            layoutParams.weight = 0.0f;
                            remeasure = true;
                        }
                    }
                } else {
                    // Tabs don't fit side by side: fall back to fill gravity
                    tabLayout.A = 0;
                    tabLayout.l(false);
                    remeasure = true;
                }
                if (remeasure) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // From API 23 nothing more is done. Below it, a relayout is requested once per new
        // direction, which is then recorded in rtlDirection.
        if (Build.VERSION.SDK_INT >= 23 || this.rtlDirection == layoutDirection) {
            return;
        }
        requestLayout();
        this.rtlDirection = layoutDirection;
    }
}
