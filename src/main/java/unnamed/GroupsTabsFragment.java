/*
 * Shows a group or user page as tabs: an optional wall tab, then video and albums, each a child
 * fragment added by tag. onCreate restores the sort state, reads the source from the arguments and
 * seeds the fragment-scoped view model with it; onCreateView builds either an access-denied
 * message or the pager and tab bar. Selecting a tab sends a "reload" result to the child under
 * that tab's tag, and the stored menu items are shown or hidden by tab type.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public class GroupsTabsFragment extends androidx.fragment.app.Fragment  implements TabLayout.OnTabSelectedListener {

    /**
     * Obtained through a ViewModelProvider bound to this fragment, so its list outlives a
     * recreation; onCreate relies on this to tell first creation apart.
     */
    public GroupTarget viewModel;
    public SourceModel source;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public boolean oldPostsFirst, showWallTab;
    public int videoSort = Application.videoSort;
    /**
     * Cleared in onStop; checkSelectedMenu null-checks each one, while updateMenuVisibility checks
     * only sortMenuItem and expects the wall and video items to be set with it.
     */
    public MenuItem sortMenuItem, wallMenuItem, videoMenuItem, wallCheckItem, videoCheckItem, albumsCheckItem;

    /**
     * The source is stored under "source_item", the key onCreate reads back, so it returns with
     * the arguments when the system recreates the fragment.
     */
    public static GroupsTabsFragment newInstance(SourceModel source) {
        GroupsTabsFragment fragment = new GroupsTabsFragment();
        Bundle args = new Bundle();
        args.putParcelable("source_item", source);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment has saved state; on first creation oldPostsFirst stays false
        // and videoSort keeps Application.videoSort.
        if (savedInstanceState != null) {
            oldPostsFirst = savedInstanceState.getBoolean("oldPostsFirst");
            videoSort = savedInstanceState.getInt("videoSort");
        }

        Bundle bundle = getArguments();
        source = (SourceModel) bundle.getParcelable("source_item");
        showWallTab = source.is_group ? Application.tabGroupsWall : Application.tabUsersWall;

        viewModel = (GroupTarget) new ViewModelProvider(this, new ViewModelFactory2(15)).get(GroupTarget.class);
        if(source != null) {
            // A non-empty list means the model already held this page, so source is replaced by
            // its first element, or by null if currentList is empty.
            if(!viewModel.isListEmpty()) {
                List sources = viewModel.currentList();
                source = !sources.isEmpty() ? (SourceModel) sources.get(0) : null;
            } else {
                ArrayList sources = viewModel.copyList();
                sources.add(source);
                viewModel.setListData(sources);
                // History is recorded only for groups that are not access-denied, and only when
                // the setting is on; the task and its callback share one cloned object.
                if(Application.groupsHistory && source.is_group && !AppUtils.isAccessDenied(null, source, false)) {
                    GroupsRepository repository = GroupsRepository.getInstance();
                    SourceModel copy = source.clone();
                    TaskRunner.getInstance().submitTask(new HistoryTask(repository, copy, 1), new HistoryCallback(repository, copy, 14));
                }
            }
        }

        getChildFragmentManager().setFragmentResultListener("GroupsTabsFragment", this, new CallbackDispatcher(26, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.trackScreen("GroupsTabsFragment");
        // Example: first_name "Club" with a null last_name gives "Club"; with last_name "One" it
        // gives "Club One".
        String title = source.first_name + (source.last_name != null ? " " + source.last_name : "");

        Activity activity = requireActivity();
        activity.setTitle(title);
        ((MainActivity) (ActivityHost) activity).setCheckedNavItem(source.is_group ? ViewIds.nav_groups : ViewIds.nav_friends);

        // The message is picked in order: banned, blacklisted, then for groups is_closed 2 as
        // private and any other value as closed, else a private profile. Returning here leaves the
        // tab bar, pager and adapter null.
        if (AppUtils.isAccessDenied(activity, source, false)) {
            View v = inflater.inflate(LayoutRes.fragment_access_denied, container, false);
            TextView messageView = v.findViewById(ViewIds.message);
            messageView.setText("(" + (source.is_banned ? getString(StringResourceIds.page_deleted): source.blacklisted ? getString(StringResourceIds.user_has_blocked_you) : source.is_group ? (source.is_closed == 2 ? getString(StringResourceIds.private_group) : getString(StringResourceIds.closed_group)) : getString(StringResourceIds.private_profile)) + ")");
            return v;
        }

        // Tab positions shift by one when the wall tab is absent, so code that needs a tab's kind
        // looks up its tag rather than its position.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TaskRunner(29, this));

        if(showWallTab)
            pagerAdapter.addFragment(getString(StringResourceIds.wall), "GroupsWallFragment");

        pagerAdapter.addFragment(getString(StringResourceIds.video), "GroupsVideoFragment");
        pagerAdapter.addFragment(getString(StringResourceIds.albums), "GroupsAlbumsFragment");

        View v = inflater.inflate(LayoutRes.view_pager, container, false);

        viewPager = v.findViewById(ViewIds.view_pager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = v.findViewById(ViewIds.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setVisibility(View.VISIBLE);

        viewModel.errorData.observe(getViewLifecycleOwner(), new TypedDelegate(0, this));

        addMenuProvider(new MenuDispatcher(13, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener and adapter and clearing the child fragment list drops this
        // fragment's hold on the old views; afterwards onTabSelected and updateMenuVisibility do
        // nothing.
        if(tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
        if(viewPager != null) {
            viewPager.setAdapter(null);
        }
        if(pagerAdapter != null) {
            pagerAdapter.fragments.clear();
        }

        tabLayout = null;
        viewPager = null;
        pagerAdapter = null;

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("oldPostsFirst", oldPostsFirst);
        outState.putInt("videoSort", videoSort);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity activity = (MainActivity) (ActivityHost) requireActivity();
        activity.setDrawerIndicatorEnabled(true);
        activity.setAppBarScrollEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The drawer indicator and app bar scrolling stay on only between onStart and onStop; the
        // menu item references are dropped here too.
        MainActivity activity = (MainActivity) (ActivityHost) requireActivity();
        activity.setDrawerIndicatorEnabled(false);
        activity.setAppBarScrollEnabled(false);

        sortMenuItem = null;
        wallMenuItem = null;
        videoMenuItem = null;
        wallCheckItem = null;
        videoCheckItem = null;
        albumsCheckItem = null;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The "reload" bundle goes to the result key equal to the tab's tag, so only the child
        // listening under that key gets it; a position with no tag sends nothing.
        if(tabLayout != null && pagerAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            String tag = pagerAdapter.getTag(tab.getPosition());
            if(tag != null)
            getChildFragmentManager().setFragmentResult(tag, bundle);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        updateMenuVisibility();
    }

    /**
     * Example: with the wall tab hidden, position 0 has tag "GroupsVideoFragment" and gives 1. The
     * wall tab, no selection or no pager all give 0.
     */
    public int getSelectedTabType() {
        int position;
        if (viewPager != null && (tabLayout != null && pagerAdapter != null) && (position = tabLayout.getSelectedTabPosition()) != -1) {
            String tag = pagerAdapter.getTag(position);
            if ("GroupsVideoFragment".equals(tag)) {
                return 1;
            } else if ("GroupsAlbumsFragment".equals(tag)) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Checks the item matching videoSort 0, 1 or 2; any other value checks none, and nothing is
     * unchecked here.
     */
    public static void checkSelectedMenu(GroupsTabsFragment fragment) {
        if(fragment.videoSort == 0 && fragment.wallCheckItem != null) {
            fragment.wallCheckItem.setChecked(true);
        }

        if(fragment.videoSort == 1 && fragment.videoCheckItem != null) {
            fragment.videoCheckItem.setChecked(true);
        }

        if(fragment.videoSort == 2 && fragment.albumsCheckItem != null) {
            fragment.albumsCheckItem.setChecked(true);
        }
    }

    public void updateMenuVisibility() {
        if(pagerAdapter != null && tabLayout != null) {
            int selectedType = getSelectedTabType();
            boolean isWallTab = selectedType == 0, isVideoTab = selectedType == 1, visible = false;
            // Sorting shows on the wall tab, or on the video tab for a group when the account is
            // restricted or sorting is allowed; the albums tab hides it.
            if(isWallTab || (isVideoTab && source.is_group && (MainActivity.restrictedAccount || AppUtils.canSortVideos()))) {
                visible = true;
            }

            if(sortMenuItem != null) {
                sortMenuItem.setVisible(visible);
                wallMenuItem.setVisible(isWallTab);
                videoMenuItem.setVisible(isVideoTab);
            }
        }
    }

    /**
     * Set by addMenuProvider and never cleared; each options menu method forwards to it only when
     * it is not null.
     */
    public MenuCallbacks menuProvider;

    /**
     * Keeps the screen's menu callbacks and turns on its options menu; the callbacks serve while
     * the screen is shown.
     */
    public final void addMenuProvider(MenuCallbacks provider, androidx.lifecycle.LifecycleOwner owner, Lifecycle.State state) {
        menuProvider = provider;
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        if (menuProvider != null) menuProvider.createMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.prepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
