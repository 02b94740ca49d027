/*
 * Screen fragment that shows two pages, video and albums, in a ViewPager with linked tabs.
 * onCreateView builds the pager and tabs and restores the last page from the shared HistoryState.
 * onTabSelected stores each new position there and refreshes menu visibility, while
 * onTabUnselected sends a reload flag to the page being left through the child fragment manager.
 * The options menu is delegated to menuProvider, and view and menu references are dropped in
 * onDestroyView and onStop.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import androidx.lifecycle.Lifecycle;

public class VideoTabsFragment extends androidx.fragment.app.Fragment implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public MenuItem videoMenuItem;
    public MenuItem filterMenuItem;
    public MenuItem searchMenuItem;
    public MenuItem firstTabMenuItem;
    public MenuItem secondTabMenuItem;
    public MenuItem thirdTabMenuItem;
    /**
     * Index of the menu item that selectTab checks; it starts from Application.videoSort.
     */
    public int selectedTab;
    public ViewPager viewPager;

    public VideoTabsFragment() {
        this.selectedTab = Application.videoSort;
    }

    /**
     * Checks the menu item for selectedTab 0, 1 or 2 when that item exists; any other index, or a
     * missing item, changes nothing.
     */
    public static void selectTab(VideoTabsFragment fragmentVideoTabs) {
        if (fragmentVideoTabs.selectedTab == 0 && fragmentVideoTabs.firstTabMenuItem != null) {
            fragmentVideoTabs.firstTabMenuItem.setChecked(true);
            return;
        }
        if (fragmentVideoTabs.selectedTab == 1 && fragmentVideoTabs.secondTabMenuItem != null) {
            fragmentVideoTabs.secondTabMenuItem.setChecked(true);
        } else {
            if (fragmentVideoTabs.selectedTab != 2 || fragmentVideoTabs.thirdTabMenuItem == null) {
                return;
            }
            fragmentVideoTabs.thirdTabMenuItem.setChecked(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Results sent under the key "VideoTabsFragment" on the child fragment manager reach
        // TaggedDelegate once this fragment is at least started.
        getChildFragmentManager().setFragmentResultListener("VideoTabsFragment", this, new TaggedDelegate(18, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppUtils.trackScreen("VideoTabsFragment");
        Activity activity = requireActivity();
        activity.setTitle(StringResourceIds.video);
        ActivityHost host = (ActivityHost) activity;
        ((MainActivity) host).setCheckedNavItem(ViewIds.nav_video);
        // Both pages are added to the adapter before it is set on the pager.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new CallbackAdapter(18, this));
        this.pagerAdapter.addFragment(getString(StringResourceIds.video), "VideoFragment");
        this.pagerAdapter.addFragment(getString(StringResourceIds.albums), "VideoAlbumsFragment");
        View inflate = layoutInflater.inflate(LayoutRes.view_pager, viewGroup, false);
        this.viewPager = (ViewPager) inflate.findViewById(ViewIds.view_pager);
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setAdapter(this.pagerAdapter);
        HistoryState historyState = HistoryState.instance;
        // The stored page is restored only when it is a valid index other than the first, since 0
        // is the pager's default anyway; false skips the scroll animation.
        if (historyState != null && historyState.index > 0 &&
                this.pagerAdapter != null && historyState.index < this.pagerAdapter.titles.size()) {
            this.viewPager.setCurrentItem(historyState.index, false);
        }
        this.tabLayout = (TabLayout) inflate.findViewById(ViewIds.tab_layout);
        // Tabs are built from the pager's page titles; setTabMode(1) is TabLayout.MODE_FIXED and
        // setVisibility(0) is View.VISIBLE.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(this);
        this.tabLayout.setTabMode(1);
        this.tabLayout.setVisibility(0);
        // The menu provider is created along with the view, so menu callbacks that arrive before
        // this find it null and do nothing.
        menuProvider = new MenuDispatcher(21, this);
        setHasOptionsMenu(true);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Detaches the listener and adapter and clears the adapter's page list before dropping the
        // references, so the fragment holds no view objects between onDestroyView and the next
        // onCreateView.
        if (this.tabLayout != null) {
            this.tabLayout.removeOnTabSelectedListener(this);
        }
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.fragments.clear();
        }
        this.tabLayout = null;
        this.viewPager = null;
        this.pagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) ((ActivityHost) requireActivity())).setAppBarScrollEnabled(true);
    }

    @Override
    public final void onStop() {
        // App bar scrolling is enabled only between onStart and onStop. The menu item references
        // dropped here must be set again before updateMenuItems or selectTab affect them.
        super.onStop();
        ((MainActivity) ((ActivityHost) requireActivity())).setAppBarScrollEnabled(false);
        this.videoMenuItem = null;
        this.filterMenuItem = null;
        this.searchMenuItem = null;
        this.firstTabMenuItem = null;
        this.secondTabMenuItem = null;
        this.thirdTabMenuItem = null;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Sends reload = true to the page being left, using its tag as the result key; a page
        // without a tag gets nothing.
        if (this.tabLayout != null && this.pagerAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            String tag = this.pagerAdapter.getTag(tab.getPosition());
            if (tag != null) {
                getChildFragmentManager().setFragmentResult(tag, bundle);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Remembers the position in the shared HistoryState, which onCreateView reads to restore
        // the page.
        if (HistoryState.instance != null) {
            HistoryState.instance.index = tab.getPosition();
        }
        updateMenuItems();
    }

    /**
     * While the selected page's title equals the video string, shows filter and search and hides
     * the video item; otherwise it does the reverse. Nothing changes when no tab is selected (-1),
     * there is no title, or the menu items are not yet bound. filterMenuItem and searchMenuItem
     * are used whenever videoMenuItem is set, so all three must be bound together.
     */
    public final void updateMenuItems() {
        CharSequence pageTitle;
        if (this.pagerAdapter != null && this.tabLayout != null) {
            int selectedTabPosition = this.tabLayout.getSelectedTabPosition();
            if (selectedTabPosition != -1 && (pageTitle = this.pagerAdapter.getPageTitle(selectedTabPosition)) != null) {
                boolean equals = getString(StringResourceIds.video).equals(String.valueOf(pageTitle));
                if (this.videoMenuItem != null) {
                    this.videoMenuItem.setVisible(!equals);
                    this.filterMenuItem.setVisible(equals);
                    this.searchMenuItem.setVisible(equals);
                }
            }
        }
    }

    /**
     * This screen's menu callbacks; the fragment's options menu hands each call on to them.
     */
    public MenuCallbacks menuProvider;

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        if (menuProvider != null) {
            menuProvider.createMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.prepareMenu(menu);
        }
    }

    /**
     * Returns false, leaving the item unhandled, while no provider exists.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}
