/*
 * Builds a history screen with one tab per history kind enabled in Application (video, albums,
 * groups), each a child fragment the pager adapter knows by tag. A selection mode, kept in
 * actionMode and in the saved state, swaps the title, menu groups and drawer controls. Leaving it,
 * or reselecting a tab, is sent to the affected child as a fragment result under that child's tag.
 * The selected tab index is kept in HistoryState.instance so a recreated view reopens on it; views
 * and the adapter live from onCreateView to onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import androidx.lifecycle.Lifecycle;

public class HistoryTabsFragment extends androidx.fragment.app.Fragment implements TabLayout.OnTabSelectedListener {
    public Menu optionsMenu;
    public String title;
    public boolean actionMode;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restored here so onCreateView can re-enter selection mode after the activity is
            // recreated.
            actionMode = savedInstanceState.getBoolean("isActionMode");
        }

        // The same result key is listened for on both the parent and the child fragment manager,
        // so results from either side reach this fragment.
        getParentFragmentManager().setFragmentResultListener("HistoryTabsFragment", this, new ActionDispatcher2(28, this));

        getChildFragmentManager().setFragmentResultListener("HistoryTabsFragment", this, new CallbackAdapter3(28, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("HistoryTabsFragment");
        // pos counts the enabled history kinds; with two or three the general title is used, with
        // one that kind's own title.
        int pos = 0;
        
        if (Application.videoHistory) {
            pos++;
        }

        if (Application.albumsHistory) {
            pos++;
        }

        if (Application.groupsHistory) {
            pos++;
        }

        boolean disabled = false;
        
        if (pos > 1) {
            title = getString(StringResourceIds.history);
        } else if (Application.videoHistory) {
            title = getString(StringResourceIds.video_history);
        } else if (Application.albumsHistory) {
            title = getString(StringResourceIds.albums_history);
        } else if (Application.groupsHistory) {
            title = getString(StringResourceIds.groups_history);
        } else {
            // With no kind enabled, no menu is set up and no tabs are added, so the pager is
            // empty.
            disabled = true;
            title = getString(StringResourceIds.history_disabled);
        }

        Activity activity = requireActivity();
        activity.setTitle(title);
        ActivityHost host = (ActivityHost) activity;
        ((MainActivity) host).setCheckedNavItem(ViewIds.nav_history);

        if (!disabled) {
            // Set before setHasOptionsMenu so the forwarding menu callbacks below have a target.
            menuProvider = new MenuDispatcher(16, this);
            setHasOptionsMenu(true);

            if (actionMode) {
                setActionMode(true);
            }
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new CallbackDispatcher(29, this));

        if (Application.videoHistory) {
            pagerAdapter.addFragment(getString(StringResourceIds.video), "VideoHistoryFragment");
        }

        if (Application.albumsHistory) {
            pagerAdapter.addFragment(getString(StringResourceIds.albums), "AlbumsHistoryFragment");
        }

        if (Application.groupsHistory) {
            pagerAdapter.addFragment(getString(StringResourceIds.groups), "GroupsHistoryFragment");
        }

        View rootView = inflater.inflate(LayoutRes.view_pager, container, false);

        viewPager = rootView.findViewById(ViewIds.view_pager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        // Index 0 is the pager's default anyway, and the upper bound guards against a saved index
        // beyond the tabs built now.
        if (HistoryState.instance != null && HistoryState.instance.tabIndex > 0 && pagerAdapter != null && HistoryState.instance.tabIndex < pagerAdapter.titles.size()) {
            viewPager.setCurrentItem(HistoryState.instance.tabIndex, false);
        }

        tabLayout = rootView.findViewById(ViewIds.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // With a single tab no listener is added, so selection and reselection go untracked and
        // the tab bar keeps the layout's visibility.
        if (pagerAdapter.titles.size() > 1) {
            tabLayout.addOnTabSelectedListener(this);
        
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setVisibility(View.VISIBLE);
        }
        
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Detached before the fields are nulled so no tab callback arrives against a torn-down
        // view.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }

        if (viewPager != null) {
            viewPager.setAdapter(null);
        }

        if (pagerAdapter != null) {
            pagerAdapter.fragments.clear();
        }

        // With these null, exitSelectionMode and getSelectedTabType skip their work until the next
        // onCreateView.
        tabLayout = null;
        viewPager = null;
        pagerAdapter = null;

        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only actionMode is saved; the tab index lives in HistoryState.instance.
        outState.putBoolean("isActionMode", actionMode);
    }


    @Override
    public final void onStart() {
        super.onStart();

        ((MainActivity) (ActivityHost) requireActivity()).setAppBarScrollEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();

        ((MainActivity) (ActivityHost) requireActivity()).setAppBarScrollEnabled(false);
        
        // Selection mode survives a configuration change, being restored from saved state, but any
        // other stop ends it.
        if (actionMode && !requireActivity().isChangingConfigurations()) {
            exitSelectionMode();
        }

        optionsMenu = null;
    }


    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Tells the tab being left, not the one being entered, to leave selection.
        if (actionMode && !requireActivity().isChangingConfigurations()) {
            exitSelectionMode(tab.getPosition());
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // A reselect asks that tab's child to reload, unless selection mode is on.
        if (!actionMode && pagerAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            String tag = pagerAdapter.getTag(tab.getPosition());
            if (tag != null) {
                getChildFragmentManager().setFragmentResult(tag, bundle);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (HistoryState.instance != null) {
            HistoryState.instance.tabIndex = tab.getPosition();
        }
    }

    /**
     * tabs, if given, names the tab whose child is told to leave selection; otherwise the selected
     * tab is used. Selection mode is switched off even when the views are gone, and a position of
     * -1 (no tab selected) sends nothing.
     */
    public final void exitSelectionMode(int... tabs) {
        setActionMode(false);
        if (pagerAdapter != null && viewPager != null && tabLayout != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("selection", false);
            int so = tabs.length > 0 ? tabs[0] : tabLayout.getSelectedTabPosition();
            if (so != -1) {
                String tag = pagerAdapter.getTag(so);
                if (tag != null) {
                    getChildFragmentManager().setFragmentResult(tag, bundle);
                }
            }
        }
    }

    public final void setActionMode(boolean select) {
        this.actionMode = select;
        
        Activity activity = requireActivity();
        activity.setTitle(select ? getString(StringResourceIds.select_and_delete) : title);
        ActivityHost host = (ActivityHost) activity;
        boolean normalMode = !select;
        MainActivity mainActivity = (MainActivity) host;
        // In selection mode the home button and drawer indicator are disabled and the drawer is
        // locked, and leaving restores them; all of this is skipped while the activity lacks an
        // action bar or drawer toggle.
        if (mainActivity.actionBar != null && mainActivity.drawerToggle != null) {
            mainActivity.actionBar.setHomeButtonEnabled(normalMode);
            mainActivity.drawerToggle.setDrawerIndicatorEnabled(normalMode);
            mainActivity.drawerToggle.syncState();
            View navButton = AppUtils.findNavigationButton(mainActivity.toolbar);
            if (navButton != null) {
                navButton.setId(ViewIds.toolbar_nav_button);
            }
            mainActivity.setDrawerLocked(select);
        }

        // optionsMenu is null after onStop, so only a live menu has its groups switched.
        if (optionsMenu != null) {
            optionsMenu.setGroupVisible(ViewIds.selection_group, select);
            optionsMenu.setGroupVisible(ViewIds.main_group, normalMode);
        }
    }


    /**
     * Returns 0 for the video tab, and also whenever views are missing or no tab is selected; 1
     * for albums and 2 for groups. It goes by the child's tag, not the position, because positions
     * shift with the enabled kinds.
     */
    public static int getSelectedTabType(HistoryTabsFragment fragment) {
        if (fragment.viewPager != null && fragment.tabLayout != null && fragment.pagerAdapter != null) {
            int so = fragment.tabLayout.getSelectedTabPosition();
            if (so != -1) {
                String tag = fragment.pagerAdapter.getTag(so);
                if ("AlbumsHistoryFragment".equals(tag)) return 1;
                if ("GroupsHistoryFragment".equals(tag)) return 2;
            }
        }
        return 0;
    }

    /**
     * This screen's menu callbacks; the fragment's options menu hands each call on to them.
     */
    public MenuCallbacks menuProvider;

    /**
     * These four callbacks forward to menuProvider, which exists only after onCreateView on a
     * screen with some history enabled; until then they do nothing and no item is handled.
     */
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
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}
