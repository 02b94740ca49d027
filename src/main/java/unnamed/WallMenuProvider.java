/*
 * Drives the options menu of a wall list. createMenu inflates the menu, keeps the filter and sort
 * items, and syncs their state from the host's view model. handleMenuItemSelected opens search,
 * switches the video filter or flips post order. Filter changes go through setWallFilter, which
 * updates the view model, reloads, saves the choice and re-checks an item through
 * updateCheckedFilter. createMenu must run before item selection, because the item fields are
 * assigned only there.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.DataStateModel;

public final class WallMenuProvider implements MenuCallbacks {
    public final ListFragmentF host;
    public MenuItem disabledItem;
    public MenuItem anyItem;
    public MenuItem filter2Item;
    public MenuItem filter3Item;
    public MenuItem filter5Item;
    public MenuItem filter10Item;
    public MenuItem filter15Item;
    public MenuItem filter30Item;
    public MenuItem filter50Item;
    public MenuItem postSortItem;

    public WallMenuProvider(ListFragmentF host) {
        this.host = host;
    }

    @Override
    public boolean handleMenuItemSelected(MenuItem menuItem) {
        androidx.fragment.app.Fragment fragment;
        Bundle bundle;
        int itemId = menuItem.getItemId();
        if (itemId == ViewIds.search) {
            // The activity is cast to MainActivity to show a new WallSearchFragment with owner_id
            // 0.
            ActivityHost activity = (ActivityHost) this.host.requireActivity();
            fragment = new WallSearchFragment();
            bundle = new Bundle();
            bundle.putLong("owner_id", 0L);
            fragment.setArguments(bundle);
            ((MainActivity) activity).showFragment(fragment);
            return true;
        }
        // Any other nonzero item shows the wait message and stays unhandled while
        // viewModel.isFinished() returns true.
        if (itemId != 0 && this.host.viewModel.isFinished()) {
            AppUtils.showMessage(this.host.requireContext(), null, StringResourceIds.wait_to_load_list);
            return false;
        }
        // Each filter item maps to a number (disabled 0, any 1, mN N); choosing the already
        // checked item changes nothing but still returns true.
        if (itemId == ViewIds.disabled) {
            if (!this.disabledItem.isChecked()) {
                setWallFilter(0);
            }
        } else if (itemId == ViewIds.any) {
            if (!this.anyItem.isChecked()) {
                setWallFilter(1);
            }
        } else if (itemId == ViewIds.m2) {
            if (!this.filter2Item.isChecked()) {
                setWallFilter(2);
            }
        } else if (itemId == ViewIds.m3) {
            if (!this.filter3Item.isChecked()) {
                setWallFilter(3);
            }
        } else if (itemId == ViewIds.m5) {
            if (!this.filter5Item.isChecked()) {
                setWallFilter(5);
            }
        } else if (itemId == ViewIds.m10) {
            if (!this.filter10Item.isChecked()) {
                setWallFilter(10);
            }
        } else if (itemId == ViewIds.m15) {
            if (!this.filter15Item.isChecked()) {
                setWallFilter(15);
            }
        } else if (itemId == ViewIds.m30) {
            if (!this.filter30Item.isChecked()) {
                setWallFilter(30);
            }
        } else if (itemId == ViewIds.m50) {
            if (!this.filter50Item.isChecked()) {
                setWallFilter(50);
            }
        } else {
            if (itemId != ViewIds.post_sort) {
                return false;
            }
            // Sort toggles order between 1 and 0, reloads and retitles the item; while loading,
            // the tap is ignored but still reported as handled.
            if (!this.host.viewModel.isStateLoading()) {
                GroupsWallViewModel loader = this.host.viewModel;
                DataStateModel dataStateModel = loader.dataState;
                dataStateModel.order = dataStateModel.order == 1 ? 0 : 1;
                loader.reload(1);
                // Order 1 shows new_posts_first, and any other value shows old_posts_first.
                this.postSortItem.setTitle(this.host.viewModel.dataState.order == 1 ? StringResourceIds.new_posts_first : StringResourceIds.old_posts_first);
            }
        }
        return true;
    }

    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public void createMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuRes.wall_menu, menu);
        this.disabledItem = menu.findItem(ViewIds.disabled);
        this.anyItem = menu.findItem(ViewIds.any);
        this.filter2Item = menu.findItem(ViewIds.m2);
        this.filter3Item = menu.findItem(ViewIds.m3);
        this.filter5Item = menu.findItem(ViewIds.m5);
        this.filter10Item = menu.findItem(ViewIds.m10);
        this.filter15Item = menu.findItem(ViewIds.m15);
        this.filter30Item = menu.findItem(ViewIds.m30);
        this.filter50Item = menu.findItem(ViewIds.m50);
        this.postSortItem = menu.findItem(ViewIds.post_sort);
        updateCheckedFilter();
        // The title reflects the current order, so a recreated menu matches the view model.
        this.postSortItem.setTitle(this.host.viewModel.dataState.order == 1 ? StringResourceIds.new_posts_first : StringResourceIds.old_posts_first);
    }

    @Override
    public void closeMenu(Menu menu) {
    }

    public void setWallFilter(int filter) {
        // While loading, the filter, the saved preference and the checkmarks all stay unchanged.
        if (this.host.viewModel.isStateLoading()) {
            return;
        }
        GroupsWallViewModel loader = this.host.viewModel;
        loader.videoFilter = filter;
        loader.reload(1);
        // The filter is saved as a string under wall_video_filter; for example, filter 15 saves
        // "15".
        Application.prefs.edit().putString("wall_video_filter", String.valueOf(filter)).apply();
        updateCheckedFilter();
    }

    public void updateCheckedFilter() {
        // Values other than 0, 1, 2, 3, 5, 10, 15, 30 and 50 leave every item's checked state as
        // it is.
        int filter = this.host.viewModel.videoFilter;
        if (filter == 0) {
            this.disabledItem.setChecked(true);
            return;
        }
        if (filter == 1) {
            this.anyItem.setChecked(true);
            return;
        }
        if (filter == 2) {
            this.filter2Item.setChecked(true);
            return;
        }
        if (filter == 3) {
            this.filter3Item.setChecked(true);
            return;
        }
        if (filter == 5) {
            this.filter5Item.setChecked(true);
            return;
        }
        if (filter == 10) {
            this.filter10Item.setChecked(true);
            return;
        }
        if (filter == 15) {
            this.filter15Item.setChecked(true);
        } else if (filter == 30) {
            this.filter30Item.setChecked(true);
        } else if (filter == 50) {
            this.filter50Item.setChecked(true);
        }
    }
}
