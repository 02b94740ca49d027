package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a ViewPager in step with tab selection.
 */
public final class TabSelectionListener implements SelectionListener {
    public final ViewPager pager;

    public TabSelectionListener(ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public final void onTabReselected(Tab tab) {}

    @Override
    public final void onTabSelected(Tab tab) {
        // Moves the pager to the selected tab's index. Reselecting or unselecting a tab changes
        // nothing.
        pager.setCurrentItem(tab.index);
    }

    @Override
    public final void onTabUnselected(Tab tab) {}
}
