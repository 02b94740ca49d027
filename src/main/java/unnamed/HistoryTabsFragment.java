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

public class HistoryTabsFragment extends androidx.fragment.app.b implements SelectionListener {
    public Menu optionsMenu;
    public String title;
    public boolean actionMode;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;


    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);

        if (savedInstanceState != null) {
            actionMode = savedInstanceState.getBoolean("isActionMode");
        }

        u().c0("HistoryTabsFragment", this, new ActionDispatcher2(28, this));

        l().c0("HistoryTabsFragment", this, new CallbackAdapter3(28, this));
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("HistoryTabsFragment");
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
            title = w(StringResourceIds.history);
        } else if (Application.videoHistory) {
            title = w(StringResourceIds.video_history);
        } else if (Application.albumsHistory) {
            title = w(StringResourceIds.albums_history);
        } else if (Application.groupsHistory) {
            title = w(StringResourceIds.groups_history);
        } else {
            disabled = true;
            title = w(StringResourceIds.history_disabled);
        }

        Activity activity = Y();
        activity.setTitle(title);
        ActivityHost host = (ActivityHost) activity;
        ((MainActivity) host).setCheckedNavItem(ViewIds.nav_history);

        if (!disabled) {
            Y().addMenuProvider(new MenuDispatcher(16, this), y(), LifecycleState.STARTED);

            if (actionMode) {
                setActionMode(true);
            }
        }

        pagerAdapter = new TabPagerAdapter(l(), new CallbackDispatcher(29, this));

        if (Application.videoHistory) {
            pagerAdapter.addFragment(w(StringResourceIds.video), "VideoHistoryFragment");
        }

        if (Application.albumsHistory) {
            pagerAdapter.addFragment(w(StringResourceIds.albums), "AlbumsHistoryFragment");
        }

        if (Application.groupsHistory) {
            pagerAdapter.addFragment(w(StringResourceIds.groups), "GroupsHistoryFragment");
        }

        View rootView = inflater.inflate(LayoutRes.view_pager, container, false);

        viewPager = rootView.findViewById(ViewIds.view_pager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        if (HistoryState.instance != null && HistoryState.instance.tabIndex > 0 && pagerAdapter != null && HistoryState.instance.tabIndex < pagerAdapter.titles.size()) {
            viewPager.setCurrentItem(HistoryState.instance.tabIndex, false);
        }

        tabLayout = rootView.findViewById(ViewIds.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        if (pagerAdapter.titles.size() > 1) {
            tabLayout.a(this);
        
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setVisibility(View.VISIBLE);
        }
        
        return rootView;
    }

    @Override
    public final void L() {
        if (tabLayout != null) {
            tabLayout.g(this);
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

        E = true;
    }

    @Override
    public final void R(Bundle outState) {
        outState.putBoolean("isActionMode", actionMode);
    }


    @Override
    public final void S() {
        E = true;

        ((MainActivity) (ActivityHost) Y()).setAppBarScrollEnabled(true);
    }

    @Override
    public final void T() {
        E = true;

        ((MainActivity) (ActivityHost) Y()).setAppBarScrollEnabled(false);
        
        if (actionMode && !Y().isChangingConfigurations()) {
            exitSelectionMode();
        }

        optionsMenu = null;
    }


    @Override
    public final void onTabUnselected(Tab tab) {
        if (actionMode && !Y().isChangingConfigurations()) {
            exitSelectionMode(tab.position);
        }
    }

    @Override
    public final void onTabReselected(Tab tab) {
        if (!actionMode && pagerAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            String tag = pagerAdapter.getTag(tab.position);
            if (tag != null) {
                l().b0(bundle, tag);
            }
        }
    }

    @Override
    public final void onTabSelected(Tab tab) {
        if (HistoryState.instance != null) {
            HistoryState.instance.tabIndex = tab.position;
        }
    }

    public final void exitSelectionMode(int... tabs) {
        setActionMode(false);
        if (pagerAdapter != null && viewPager != null && tabLayout != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("selection", false);
            int so = tabs.length > 0 ? tabs[0] : tabLayout.getSelectedTabPosition();
            if (so != -1) {
                String tag = pagerAdapter.getTag(so);
                if (tag != null) {
                    l().b0(bundle, tag);
                }
            }
        }
    }

    public final void setActionMode(boolean select) {
        this.actionMode = select;
        
        Activity activity = Y();
        activity.setTitle(select ? w(StringResourceIds.select_and_delete) : title);
        ActivityHost host = (ActivityHost) activity;
        boolean normalMode = !select;
        MainActivity mainActivity = (MainActivity) host;
        if (mainActivity.actionBar != null && mainActivity.drawerToggle != null) {
            mainActivity.actionBar.setHomeEnabled(normalMode);
            mainActivity.drawerToggle.setIndicatorEnabled(normalMode);
            mainActivity.drawerToggle.syncState();
            View navButton = AppUtils.findNavigationButton(mainActivity.toolbar);
            if (navButton != null) {
                navButton.setId(ViewIds.toolbar_nav_button);
            }
            mainActivity.onSelectionModeChanged(select);
        }

        if (optionsMenu != null) {
            optionsMenu.setGroupVisible(ViewIds.selection_group, select);
            optionsMenu.setGroupVisible(ViewIds.main_group, normalMode);
        }
    }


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
}
