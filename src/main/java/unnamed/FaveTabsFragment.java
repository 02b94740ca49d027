/*
 * Shows the bookmarks screen as a tab strip over a pager of named fragments, where the posts and
 * groups tabs appear only when their Application flags are set. onCreateView builds the adapter,
 * pager and tabs and restores the last selected tab from HistoryState, and selecting a tab writes
 * that position back. The selected tab's tag decides whether favoriteMenuItem is visible.
 * Reselecting a tab sends a reload result to that tab's fragment. The tab mode follows the tab
 * count and the orientation. onDestroyView drops all view state, so the update methods do nothing
 * until the next view is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import androidx.lifecycle.Lifecycle;

public class FaveTabsFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public MenuItem favoriteMenuItem;

    /**
     * Last mode applied to tabLayout; updateTabMode compares against it so setTabMode runs only
     * when the mode changes.
     */
    public int tabMode = TabLayout.MODE_SCROLLABLE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppUtils.logScreen("FaveTabsFragment");

        Activity activity = requireActivity();

        activity.setTitle(Strings.bookmarks);
        ((MainActivity) activity).setCheckedNavItem(Ids.nav_fave);

        // Options menu callbacks are routed through menuProvider, and setHasOptionsMenu makes the
        // fragment receive them.
        menuProvider = new MenuDispatcher(7, this);
        setHasOptionsMenu(true);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new ActionDispatcher2(19, this));

        // The addFragment calls fix the tab order (optional posts, video, albums, optional
        // groups), and every later tag lookup by position relies on this order.
        if (Application.tabFavePosts) {
            pagerAdapter.addFragment(getString(Strings.posts), "FavePostsFragment");
        }

        pagerAdapter.addFragment(getString(Strings.video), "FaveVideoFragment");
        pagerAdapter.addFragment(getString(Strings.albums), "FaveAlbumsFragment");

        if (Application.tabFaveGroups) {
            pagerAdapter.addFragment(getString(Strings.groups), "FaveGroupsFragment");
        }

        View view = inflater.inflate(Layouts.view_pager, container, false);

        viewPager = view.findViewById(Ids.view_pager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        HistoryState historyState = HistoryState.instance;

        // The saved tab is restored only if it lies inside the list built above; for example, a
        // saved index 3 is ignored when posts is on and groups is off, because only three tabs
        // exist then. Index 0 needs no move.
        if (historyState != null && historyState.selectedIndex > 0 && pagerAdapter != null && historyState.selectedIndex < pagerAdapter.titles.size()) {
            viewPager.setCurrentItem(historyState.selectedIndex, false);
        }

        tabLayout = view.findViewById(Ids.tab_layout);
        // setupWithViewPager creates one tab per adapter title, so the tab positions seen by the
        // listener added next match the pager pages.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setVisibility(View.VISIBLE);

        // Runs after the tabs exist, because updateTabMode returns early while tabLayout is null.
        updateTabMode();

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Unhooks the listener and adapter and nulls the fields, so calls arriving after the view
        // is gone stop at the null guards in the update methods.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (pagerAdapter != null) {
            pagerAdapter.fragments.clear();
        }
        tabLayout = null;
        viewPager = null;
        pagerAdapter = null;
        // Reset so that the next view's first updateTabMode compares against the field's starting
        // value.
        tabMode = TabLayout.MODE_SCROLLABLE;
        // marks the lifecycle callback as handled
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateTabMode();
    }

    @Override
    public final void onStart() {
        // App bar scrolling is on only while this screen is started; onStop turns it off again.
        super.onStart();
        ((MainActivity) requireActivity()).setAppBarScrollEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((MainActivity) requireActivity()).setAppBarScrollEnabled(false);
        // Cleared so that updateMenuVisibility does nothing until the item is set again.
        favoriteMenuItem = null;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (pagerAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            // The reselected page's tag is the fragment result key, so a child listening under
            // that key receives reload=true.
            String tag = pagerAdapter.getTag(tab.getPosition());
            if (tag != null) {
                getChildFragmentManager().setFragmentResult(tag, bundle);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        HistoryState historyState = HistoryState.instance;

        if (historyState != null) {
            // Saved so that onCreateView can reopen this tab next time.
            historyState.selectedIndex = tab.getPosition();
        }

        updateMenuVisibility();
    }

    /**
     * Maps the selected tab's tag to 1 for video, 2 for albums and 3 for groups; the posts tab, no
     * selection (-1) or a missing view gives 0.
     */
    public final int getSelectedFragmentType() {

        if (viewPager != null && tabLayout != null && pagerAdapter != null) {
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            if (selectedTabPosition != -1) {
                String tag = pagerAdapter.getTag(selectedTabPosition);
                if ("FaveVideoFragment".equals(tag)) {
                    return 1;
                } else if ("FaveAlbumsFragment".equals(tag)) {
                    return 2;
                } else if ("FaveGroupsFragment".equals(tag)) {
                    return 3;
                }
            }
        }
        return 0;
    }

    public final void updateMenuVisibility() {

        if (pagerAdapter == null || tabLayout == null || favoriteMenuItem == null) {
            return;
        }

        if (AppUtils.shouldHideMenu()) {
            favoriteMenuItem.setVisible(false);
            return;
        }

        int selectedFragmentType = getSelectedFragmentType();

        // Visible only on the video, albums and groups tabs, since the posts tab maps to 0.
        favoriteMenuItem.setVisible(selectedFragmentType > 0);
    }

    public final void updateTabMode() {

        if (pagerAdapter == null || tabLayout == null) {
            return;
        }

        // With one tab or none, the mode is left as it is.
        if (pagerAdapter.titles.size() > 1) {

            Context context = requireContext();
            boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            boolean scrollable = false;

            // Examples: 4 tabs in portrait scroll; 4 tabs in landscape, or 2 to 3 tabs in any
            // orientation, are fixed; 5 or more tabs scroll unless the device is in landscape with
            // tvMode on.
            if (pagerAdapter.titles.size() < 5) {
                if (!isLandscape && pagerAdapter.titles.size() > 3) {
                    scrollable = true;
                }
            } else if (!isLandscape || !Application.tvMode) {
                scrollable = true;
            }

            int currentTabMode = scrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED;

            if (currentTabMode != tabMode) {
                tabMode = currentTabMode;
                tabLayout.setTabMode(currentTabMode);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation feeds updateTabMode, so a rotation can switch the tabs between fixed and
        // scrollable.
        updateTabMode();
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

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Reports the item as unhandled when no menuProvider is set.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}
