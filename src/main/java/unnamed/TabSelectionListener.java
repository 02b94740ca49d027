/*
 * Keeps a ViewPager in step with a TabLayout by moving the pager to the selected tab's position;
 * reselecting and unselecting a tab do nothing.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;

    public TabSelectionListener(ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}
}
