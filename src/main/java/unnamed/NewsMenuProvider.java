/*
 * Builds and handles the newsfeed options menu for a NewsfeedFragment. createMenu inflates the
 * menu, sets up the fragment's refresh icon and looping animation, caches the item handles and
 * checks the items that match the view model. handleMenuItemSelected either starts a refresh or
 * changes the news type or the video filter. Each change sets the value on the view model, calls
 * load(1), saves it to Application.prefs and updates the check marks. The cached items stay null
 * until createMenu runs, so the other methods rely on it being called first.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.caldalia.vkvideoapp.Application;

public final class NewsMenuProvider implements MenuCallbacks {

    /**
     * The menu writes the fragment's refresh fields and reads and changes its viewModel.
     */
    public final NewsfeedFragment fragment;
    /**
     * Item handles filled by createMenu; the handlers and the update methods call them without
     * null checks.
     */
    public MenuItem itemPostsOnly;
    public MenuItem itemPostsVideos;
    public MenuItem itemVideosOnly;
    public MenuItem itemDisabled;
    public MenuItem itemAny;
    public MenuItem itemDuration2;
    public MenuItem itemDuration3;
    public MenuItem itemDuration5;
    public MenuItem itemDuration10;
    public MenuItem itemDuration15;
    public MenuItem itemDuration30;
    public MenuItem itemDuration50;

    public NewsMenuProvider(NewsfeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public void createMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.news_menu, menu);
        fragment.refreshItem = menu.findItem(ViewIds.refresh);
        fragment.refreshIcon = (ImageView) fragment.getLayoutInflater().inflate(LayoutIds.icon_refresh, null);
        fragment.refreshAnimation = AnimationUtils.loadAnimation(fragment.requireContext(), AnimIds.refresh);
        // Set to repeat forever, so one start keeps the refresh icon spinning until the animation
        // is cancelled.
        fragment.refreshAnimation.setRepeatCount(Animation.INFINITE);
        itemPostsOnly = menu.findItem(ViewIds.posts_only);
        itemPostsVideos = menu.findItem(ViewIds.posts_videos);
        itemVideosOnly = menu.findItem(ViewIds.videos_only);
        itemDisabled = menu.findItem(ViewIds.disabled);
        itemAny = menu.findItem(ViewIds.any);
        itemDuration2 = menu.findItem(ViewIds.m2);
        itemDuration3 = menu.findItem(ViewIds.m3);
        itemDuration5 = menu.findItem(ViewIds.m5);
        itemDuration10 = menu.findItem(ViewIds.m10);
        itemDuration15 = menu.findItem(ViewIds.m15);
        itemDuration30 = menu.findItem(ViewIds.m30);
        itemDuration50 = menu.findItem(ViewIds.m50);
        // Check marks come from the view model, so a reopened menu shows the stored type and
        // filter.
        updateTypeChecks();
        updateFilterChecks();
    }

    @Override
    public void closeMenu(Menu menu) {
    }

    @Override
    public boolean handleMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == ViewIds.refresh) {
            // A refresh picked while a load runs is ignored but still reported as handled.
            if (!fragment.viewModel.isLoading()) {
                NewsfeedFragment.setRefreshing(fragment, true);
                fragment.viewModel.load(1);
            }
        } else {
            // While viewModel.isFinished() is true, any item with a nonzero id other than refresh
            // is refused: the wait_to_load_list message is shown and false is returned.
            if (itemId != 0 && fragment.viewModel.isFinished()) {
                AppUtils.showMessage(fragment.requireContext(), null, StringResourceIds.wait_to_load_list);
                return false;
            }
            if (itemId == ViewIds.posts_only) {
                // Choosing the item that is already checked neither reloads nor saves anything.
                if (!itemPostsOnly.isChecked()) {
                    setNewsType(0);
                }
            } else if (itemId == ViewIds.posts_videos) {
                if (!itemPostsVideos.isChecked()) {
                    setNewsType(1);
                }
            } else if (itemId == ViewIds.videos_only) {
                if (!itemVideosOnly.isChecked()) {
                    setNewsType(2);
                }
            } else if (itemId == ViewIds.disabled) {
                if (!itemDisabled.isChecked()) {
                    setVideoFilter(0);
                }
            } else if (itemId == ViewIds.any) {
                if (!itemAny.isChecked()) {
                    setVideoFilter(1);
                }
            } else if (itemId == ViewIds.m2) {
                if (!itemDuration2.isChecked()) {
                    setVideoFilter(2);
                }
            } else if (itemId == ViewIds.m3) {
                if (!itemDuration3.isChecked()) {
                    setVideoFilter(3);
                }
            } else if (itemId == ViewIds.m5) {
                if (!itemDuration5.isChecked()) {
                    setVideoFilter(5);
                }
            } else if (itemId == ViewIds.m10) {
                if (!itemDuration10.isChecked()) {
                    setVideoFilter(10);
                }
            } else if (itemId == ViewIds.m15) {
                if (!itemDuration15.isChecked()) {
                    setVideoFilter(15);
                }
            } else if (itemId == ViewIds.m30) {
                if (!itemDuration30.isChecked()) {
                    setVideoFilter(30);
                }
            } else if (itemId != ViewIds.m50) {
                return false;
            } else {
                if (!itemDuration50.isChecked()) {
                    setVideoFilter(50);
                }
            }
        }
        return true;
    }

    /**
     * Does nothing while a load runs, which leaves the old check in place. Otherwise newsType
     * changes before load(1) is called, and it is saved as an int under news_type.
     */
    public void setNewsType(int i) {
        if (!fragment.viewModel.isLoading()) {
            NewsfeedLoader newsfeedLoader = fragment.viewModel;
            newsfeedLoader.newsType = i;
            newsfeedLoader.load(1);
            Application.prefs.edit().putInt("news_type", fragment.viewModel.newsType).apply();
            updateTypeChecks();
        }
    }


    /**
     * The filter is saved as a string, not an int: setVideoFilter(15) stores "15" under
     * news_video_filter.
     */
    public void setVideoFilter(int i) {
        if (!fragment.viewModel.isLoading()) {
            NewsfeedLoader newsfeedLoader = fragment.viewModel;
            newsfeedLoader.videoFilter = i;
            newsfeedLoader.load(1);
            Application.prefs.edit().putString("news_video_filter", String.valueOf(i)).apply();
            updateFilterChecks();
        }
    }

    /**
     * A newsType other than 0, 1 or 2 checks no item.
     */
    public void updateTypeChecks() {
        int i = fragment.viewModel.newsType;
        if (i == 0) {
            itemPostsOnly.setChecked(true);
        } else if (i == 1) {
            itemPostsVideos.setChecked(true);
        } else if (i == 2) {
            itemVideosOnly.setChecked(true);
        }
    }

    /**
     * Only the nine listed values check an item; a value such as 4 leaves the checks as they were.
     */
    public void updateFilterChecks() {
        int i = fragment.viewModel.videoFilter;
        if (i == 0) {
            itemDisabled.setChecked(true);
        } else if (i == 1) {
            itemAny.setChecked(true);
        } else if (i == 2) {
            itemDuration2.setChecked(true);
        } else if (i == 3) {
            itemDuration3.setChecked(true);
        } else if (i == 5) {
            itemDuration5.setChecked(true);
        } else if (i == 10) {
            itemDuration10.setChecked(true);
        } else if (i == 15) {
            itemDuration15.setChecked(true);
        } else if (i == 30) {
            itemDuration30.setChecked(true);
        } else if (i == 50) {
            itemDuration50.setChecked(true);
        }
    }
}
