/*
 * Routes the options-menu callbacks of many screens through one class: the int kind picks a branch
 * in every callback, and owner is cast to the screen type that branch expects, so a kind paired
 * with the wrong owner throws ClassCastException at the first callback. createMenu inflates a menu
 * resource and, for the search kinds, sets up a SearchView, storing found items, views and
 * animations in fields of the owner. handleMenuItemSelected maps item ids to dialogs, pushed
 * fragments or Bundles sent through the owner's child FragmentManager. prepareMenu and closeMenu
 * change nothing, and the two sort helpers post a result only when the requested sort differs from
 * the owner's current one.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

/**
 * Routes menu callbacks to the screen given as owner; kind selects which screen type it is.
 */
public final class MenuDispatcher implements MenuCallbacks {

    /**
     * Selects the branch in every callback: 0 to 8 and 10 to 20 have their own cases, and any
     * other value, 9 included, falls into default and is treated as a VideoTabsFragment owner.
     */
    public final int kind;
    /**
     * The screen the callbacks act on; each branch casts it to its own type and writes results
     * back into its fields, so it must match kind for the dispatcher's whole life.
     */
    public final Object owner;

    /**
     * Stores both values with no checking; a mismatched kind and owner goes unnoticed until a
     * callback casts owner.
     */
    public MenuDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * No kind does any work here; kind 9, which forwarded to a FragmentManager, is in
     * MenuDispatcherLibraryKinds.
     */
    @Override
    public final void prepareMenu(Menu menu) {
        // Every case, default included, only breaks, so the menu stays exactly as createMenu built
        // it whatever the kind.
        switch (kind) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
            case 8: break;
            case 10: break;
            case 11: break;
            case 12: break;
            case 13: break;
            case 14: break;
            case 15: break;
            case 16: break;
            case 17: break;
            case 18: break;
            case 19: break;
            case 20: break;
            default: break;
        }
    }

    /**
     * Returns true only when the branch treats the tap as consumed; false tells the caller the
     * item was not handled here. Several branches act on an id and still return false, so the
     * return value does not always show whether something happened.
     */
    @Override
    public final boolean handleMenuItemSelected(MenuItem item) {
        switch (kind) {
            // Kind 0 is a search screen whose input arrives through the listeners createMenu
            // attaches, so no menu item is consumed here.
            case 0: return false;
            case 1: {
                DetailScreen _this = (DetailScreen)owner;
                boolean handled = false;
                // Only the menu id is handled; every other id returns false without side effects.
                if (item.getItemId() == ViewIds.menu) {
                    Context context = _this.requireContext();
                    long ownerId = _this.viewModel.ownerId;
                    // The playlist dialog gets one argument, the owner id read from the screen's
                    // view model, stored under the key group_id.
                    PlaylistFragment fragment = new PlaylistFragment();
                    Bundle args = new Bundle();
                    args.putLong("group_id", ownerId);
                    fragment.setArguments(args);
                    AppUtils.showDialog(context, fragment);
                    handled = true;
                }
                return handled;
            }
            case 2: {
                QueueScreen _this = (QueueScreen)owner;
                boolean handled = false;
                // A refresh tap is consumed even while a load is running; in that case it is
                // swallowed without starting a second load.
                if (item.getItemId() == ViewIds.refresh) {
                    if (!_this.viewModel.isLoading()) {
                        // The refreshing state is switched on before load(1) is called, so the
                        // indicator is already showing while the load starts.
                        QueueScreen.setRefreshing(_this, true);
                        _this.viewModel.load(1);
                    }
                    handled = true;
                }
                return handled;
            }
            case 3: {
                int itemId = item.getItemId();
                CommentsFragment2 _this = (CommentsFragment2)owner;
                boolean handled = false;
                // The loading and closed checks come before the item id is examined, so while the
                // list loads or the comments are closed any id shows a message and returns false,
                // not only add.
                if (_this.viewModel.isLoading()) {
                    AppUtils.showMessage(_this.requireContext(), null, StringResourceIds.wait_to_load_list);
                } else if (((CommentSourceModel)_this.viewModel.extraObject).is_closed) {
                    AppUtils.showMessage(_this.requireContext(), null, StringResourceIds.comments_closed);
                } else {
                    if (itemId == ViewIds.add) {
                        // The arguments null, 0 and 0L are the only thing that sets this branch
                        // apart from kind 18, which passes 4 as the middle value.
                        AppUtils.showDialog(_this.requireContext(), AlbumCreateFragment.newInstance(null, 0, 0L));
                        handled = true;
                    }
                }
                return handled;
            }
            case 4: {
                // The owner is cast to DownloadListFragment but held as a plain Fragment, since
                // only requireContext is needed.
                androidx.fragment.app.Fragment _this = (DownloadListFragment)owner;
                int itemId = item.getItemId();
                boolean handled = false;
                // Only file_manager returns true; download_location, stop_all and clear_list still
                // run their action but return false, and other ids do nothing and return false.
                if (itemId == ViewIds.file_manager) {
                    AppUtils.openFileManager(_this.requireContext());
                    handled = true;
                } else if (itemId == ViewIds.download_location) {
                    AppUtils.showDialog(_this.requireContext(), new DownloadPathDialog2());
                    handled = false;
                } else {
                    if (itemId == ViewIds.stop_all) {
                        // stop_all is a static call that needs no context, unlike the
                        // dialog-showing ids around it.
                        DownloadsHelper.stopAll();
                    } else if (itemId == ViewIds.clear_list) {
                        AppUtils.showDialog(_this.requireContext(), new ClearListFragment());
                    }
                    handled = false;
                }
                return handled;
            }
            // Kinds 5 and 6 are search screens set up in createMenu; their input comes through
            // query listeners, not menu taps.
            case 5: return false;
            case 6: return false;
            case 7: {
                FaveTabsFragment _this = (FaveTabsFragment)owner;
                if (item.getItemId() == ViewIds.search) {
                    TabPagerAdapter pagerAdapter = _this.pagerAdapter;
                    // With no adapter yet, or an adapter with no titles, the search tap is left
                    // unconsumed so nothing opens before the tabs exist.
                    if (pagerAdapter == null || pagerAdapter.titles.size() == 0) {
                        return false;
                    }
                    // Tab type 1 opens VideoListFragment2, 2 opens AlbumScreen and 3 opens
                    // GroupsListFragment; these are the owners of kinds 8, 5 and 6, whose search
                    // views createMenu builds. Any other type opens nothing but still returns
                    // true.
                    int tabType = _this.getSelectedFragmentType();
                    if (tabType == 1) {
                        // The activity is cast first to ActivityHost and then to MainActivity, so
                        // this only works when the hosting activity is a MainActivity.
                        ActivityHost host = (ActivityHost)_this.requireActivity();
                        VideoListFragment2 fragment = new VideoListFragment2();
                        ((MainActivity)host).showFragment(fragment);
                    } else if (tabType == 2) {
                        ActivityHost host = (ActivityHost)_this.requireActivity();
                        AlbumScreen fragment = new AlbumScreen();
                        ((MainActivity)host).showFragment(fragment);
                    } else if (tabType == 3) {
                        ActivityHost host = (ActivityHost)_this.requireActivity();
                        GroupsListFragment fragment = new GroupsListFragment();
                        ((MainActivity)host).showFragment(fragment);
                    }
                    return true;
                }
                return false;
            }
            case 8: return false;
            case 10: {
                boolean handled = false;
                // The search item opens ReviewScreen, whose search view with its filter button is
                // built by kind 12 in createMenu.
                if (item.getItemId() == ViewIds.search) {
                    ActivityHost host = (ActivityHost)((CommunityListFragment)owner).requireActivity();
                    ReviewScreen fragment = new ReviewScreen();
                    ((MainActivity)host).showFragment(fragment);
                    handled = true;
                }
                return handled;
            }
            case 11: return false;
            case 12: return false;
            case 13: {
                boolean handled = false;
                GroupsTabsFragment _this = (GroupsTabsFragment)owner;
                TabPagerAdapter pagerAdapter = _this.pagerAdapter;
                // Without an adapter every id, search and sort included, returns false untouched.
                if (pagerAdapter != null) {
                    int itemId = item.getItemId();
                    if (itemId == ViewIds.search) {
                        // Tab type 0 opens a wall search for the source's id under owner_id; that
                        // fragment's search view is built by kind 15 in createMenu.
                        int tabType = _this.getSelectedTabType();
                        if (tabType == 0) {
                            ActivityHost host = (ActivityHost)_this.requireActivity();
                            long ownerId = _this.source.id;
                            androidx.fragment.app.Fragment fragment = new WallSearchFragment();
                            Bundle args = new Bundle();
                            args.putLong("owner_id", ownerId);
                            fragment.setArguments(args);
                            ((MainActivity)host).showFragment(fragment);
                        } else if (tabType == 1) {
                            TabPagerAdapter adapter = _this.pagerAdapter;
                            int position = _this.tabLayout.getSelectedTabPosition();
                            // The fragment is fetched by the tab layout's selected position. The
                            // search opens only when that fragment is a GroupVideosFragment.
                            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)adapter.fragments.get(position);
                            if (fragment instanceof GroupVideosFragment) {
                                VideoListViewModel viewModel = ((GroupVideosFragment)fragment).viewModel;
                                // A child with no view model yet passes 0 as instance_id;
                                // otherwise its cacheKey is sent so the search fragment gets the
                                // same key.
                                int cacheKey = viewModel != null ? viewModel.cacheKey() : 0;
                                ActivityHost host = (ActivityHost)_this.requireActivity();
                                long ownerId = _this.source.id;
                                androidx.fragment.app.Fragment searchFragment = new VideoSearchFragment2();
                                Bundle args = new Bundle();
                                args.putLong("owner_id", ownerId);
                                args.putInt("instance_id", cacheKey);
                                searchFragment.setArguments(args);
                                ((MainActivity)host).showFragment(searchFragment);
                            }
                        }
                    } else if (itemId == ViewIds.menu) {
                        // is_group chooses between the wall dialog and the friends dialog; both
                        // receive the source, 16 and the screen view model's cacheKey.
                        if (_this.source.is_group) {
                            AppUtils.showDialog(_this.requireContext(), WallDialogFragment.newInstance(_this.source, 16, _this.viewModel.cacheKey()));
                        } else {
                            AppUtils.showDialog(_this.requireContext(), FriendsActionDialog.newInstance(_this.source, 16, _this.viewModel.cacheKey()));
                        }
                    } else if (itemId == ViewIds.default_video_sort) {
                        // The three video sort ids map to sorts 0, 1 and 2; applyGroupsVideoSort
                        // posts nothing when that sort is already the current one.
                        applyGroupsVideoSort(0);
                    } else if (itemId == ViewIds.new_videos_first) {
                        applyGroupsVideoSort(1);
                    } else if (itemId == ViewIds.old_videos_first) {
                        applyGroupsVideoSort(2);
                    } else if (itemId == ViewIds.post_sort) {
                        Bundle args = new Bundle();
                        // The sent value is the opposite of the current order: with oldPostsFirst
                        // false, true is sent under post_sort to the GroupsWallFragment result
                        // key.
                        args.putBoolean("post_sort", !_this.oldPostsFirst);
                        _this.getChildFragmentManager().setFragmentResult("GroupsWallFragment", args);
                    } else {
                        // Ids not matched above leave handled false, so the tap passes on to the
                        // caller.
                        return handled;
                    }
                    // Reached only for the ids matched above. A search tap on a tab other than 0
                    // or 1, or on a tab that is not a GroupVideosFragment, still counts as handled.
                    handled = true;
                }
                return handled;
            }
            case 14: return false;
            case 15: return false;
            case 16: {
                HistoryTabsFragment _this = (HistoryTabsFragment)owner;
                int itemId = item.getItemId();
                boolean handled = false;
                if (itemId == ViewIds.search) {
                    // A search tap with no tabs is not consumed, so nothing opens before the pager
                    // has titles.
                    if (_this.pagerAdapter.titles.size() == 0) {
                        return false;
                    }
                    // Tab type 0 opens VideoHistorySearchFragment, 1 opens VideoAlbumsFragment4,
                    // and any other value opens GroupHistoryFragment; their search views are built
                    // by kinds 19, 0 and 11. getSelectedTabType may be called twice.
                    androidx.fragment.app.Fragment fragment = HistoryTabsFragment.getSelectedTabType(_this) == 0 ? new VideoHistorySearchFragment() : HistoryTabsFragment.getSelectedTabType(_this) == 1 ? new VideoAlbumsFragment4() : new GroupHistoryFragment();
                    ActivityHost host = (ActivityHost)_this.requireActivity();
                    ((MainActivity)host).showFragment(fragment);
                    handled = true;
                } else {
                    if (itemId == ViewIds.clear_history) {
                        // The tab type picks the dialog title and the history key, 0 for videos, 1
                        // for albums and anything else for groups; all three use
                        // HistoryTabsFragment as the last argument.
                        if (HistoryTabsFragment.getSelectedTabType(_this) == 0) {
                            AppUtils.showDialog(_this.requireContext(), ClearHistoryDialog.newInstance(_this.getString(StringResourceIds.clear_video_history), "clear_video_history", "HistoryTabsFragment"));
                        } else if (HistoryTabsFragment.getSelectedTabType(_this) == 1) {
                            AppUtils.showDialog(_this.requireContext(), ClearHistoryDialog.newInstance(_this.getString(StringResourceIds.clear_playlist_history), "clear_albums_history", "HistoryTabsFragment"));
                        } else {
                            AppUtils.showDialog(_this.requireContext(), ClearHistoryDialog.newInstance(_this.getString(StringResourceIds.clear_groups_history), "clear_groups_history", "HistoryTabsFragment"));
                        }
                    } else if (itemId == ViewIds.selection) {
                        int position = _this.tabLayout.getSelectedTabPosition();
                        // A position of -1 means the tab layout has no selected tab, so no tag is
                        // looked up and nothing is sent.
                        if (position != -1) {
                            String tag = _this.pagerAdapter.getTag(position);
                            // The child is reached through the tag the adapter reports for the
                            // position; a null tag sends nothing, yet the tap is still consumed
                            // below.
                            if (tag != null) {
                                Bundle args = new Bundle();
                                args.putBoolean("selection", true);
                                _this.getChildFragmentManager().setFragmentResult(tag, args);
                            }
                        }
                    } else if (itemId == ViewIds.delete) {
                        Bundle args = new Bundle();
                        // The delete request goes to the same child as selection, chosen by the
                        // selected tab's tag.
                        args.putBoolean("delete", true);
                        String tag = _this.pagerAdapter.getTag(_this.tabLayout.getSelectedTabPosition());
                        if (tag != null) {
                            _this.getChildFragmentManager().setFragmentResult(tag, args);
                        }
                    } else {
                        // cancel ends selection mode; any other unmatched id returns false here.
                        if (itemId != ViewIds.cancel) {
                            return handled;
                        }
                        _this.exitSelectionMode();
                    }
                    // clear_history, selection, delete and cancel all end here as consumed, even
                    // when no result could be sent.
                    handled = true;
                }
                return handled;
            }
            case 17: {
                boolean handled = false;
                if (item.getItemId() == ViewIds.fav) {
                    ActivityHost host = (ActivityHost)((EventScreen)owner).requireActivity();
                    // The favorites queue is opened for the current account's user id, with the
                    // favorites label and true as its arguments.
                    long id = Account2.current.userId;
                    String label = ((EventScreen)owner).getString(StringResourceIds.favorites);
                    QueueScreen fragment = QueueScreen.newInstance(label, id, true);
                    ((MainActivity)host).showFragment(fragment);
                    handled = true;
                }
                return handled;
            }
            case 18: {
                int itemId = item.getItemId();
                CommentsFragment _this = (CommentsFragment)owner;
                boolean handled = false;
                // Same guards as kind 3: while loading or with comments closed, a message shows
                // and every id returns false.
                if (_this.viewModel.isLoading()) {
                    AppUtils.showMessage(_this.requireContext(), null, StringResourceIds.wait_to_load_list);
                } else if (((CommentSourceModel)_this.viewModel.extraObject).is_closed) {
                    AppUtils.showMessage(_this.requireContext(), null, StringResourceIds.comments_closed);
                } else {
                    if (itemId == ViewIds.add) {
                        // Passes 4 where kind 3 passes 0; everything else matches kind 3.
                        AppUtils.showDialog(_this.requireContext(), AlbumCreateFragment.newInstance(null, 4, 0L));
                        handled = true;
                    }
                }
                return handled;
            }
            case 19: return false;
            case 20: return false;
            default: {
                // Any kind without a case of its own reaches here, so owner must be a
                // VideoTabsFragment.
                androidx.fragment.app.Fragment _this = (VideoTabsFragment)owner;
                int itemId = item.getItemId();
                boolean handled = false;
                if (itemId == ViewIds.create_album) {
                    Context context = _this.requireContext();
                    AlbumCreateDialog fragment = new AlbumCreateDialog();
                    Bundle args = new Bundle();
                    args.putBoolean("private_only", false);
                    // The album dialog always gets private_only false and instance_id 2.
                    args.putInt("instance_id", 2);
                    fragment.setArguments(args);
                    AppUtils.showDialog(context, fragment);
                } else {
                    if (itemId == ViewIds.upload_video) {
                        AppUtils.showDialog(_this.requireContext(), new VideoUploadFragment());
                    } else {
                        // The three sort ids map to 0, 1 and 2 in applyVideoSort, which posts only
                        // when the chosen sort differs from the selected tab.
                        if (itemId == ViewIds.default_video_sort) {
                            applyVideoSort(0);
                        } else if (itemId == ViewIds.new_videos_first) {
                            applyVideoSort(1);
                        } else if (itemId == ViewIds.old_videos_first) {
                            applyVideoSort(2);
                        } else {
                            // Ids outside the five handled ones return false before handled is
                            // set.
                            return handled;
                        }
                    }
                }
                // Every id that reached this point is consumed, including a sort that matched the
                // current one and sent nothing.
                handled = true;
                return handled;
            }
        }
    }

    /**
     * Inflates the kind's menu and wires the owner to it. The search kinds all follow one
     * sequence: fetch the SearchView, expand it, restore the last query, drop the magnifier icon,
     * zero the edit frame's left margin, attach listeners, and unfocus when a query was restored.
     */
    @Override
    public final void createMenu(Menu menu, MenuInflater inflater) {
        switch (kind) {
            case 0: {
                inflater.inflate(MenuRes.search_view, menu);
                // The search item's action view is the SearchView; it is stored on the owner so
                // the owner can reach it later.
                MenuItem searchItem = menu.findItem(ViewIds.search);
                VideoAlbumsFragment4 _this = (VideoAlbumsFragment4)owner;
                _this.searchView = (SearchView)searchItem.getActionView();
                // A missing action view skips all search setup, leaving just the inflated menu.
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    // Disabling iconified mode and expanding at once shows the text field right
                    // away instead of a collapsed search icon.
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    // Integer.MAX_VALUE lifts the width limit so the field can use the whole
                    // toolbar width.
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_history_albums));
                    // Passing false restores the last query without submitting it, so returning to
                    // the screen does not run the search again.
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    // In TV mode a submit button is added, and further down a click listener goes
                    // on the text field.
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    // findViewById can return null, so the icon and its parent are each checked
                    // before the icon is removed.
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    // Unlike the icon, the edit frame is used without a null check and its layout
                    // params are cast to LinearLayout.LayoutParams, so the SearchView layout must
                    // contain that frame inside a LinearLayout.
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    // The listener gets this dispatcher, the context and the value 2; each search
                    // kind passes its own value.
                    _this.searchView.setOnQueryTextListener(new QueryListener(this, context, 2));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        // The long-click listener's second argument runs 0 to 9 across the search
                        // kinds, one per kind.
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 0));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 2));
                        }
                    }
                    // TextUtils.isEmpty treats null as empty, so focus, and with it the expanded
                    // field's input, stays only when there is no restored query.
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 1: {
                inflater.inflate(MenuRes.single_menu, menu);
                return;
            }
            case 2: {
                inflater.inflate(MenuRes.refresh_menu, menu);
                // Kind 2 keeps the refresh item, an icon view inflated with no parent, and a
                // looping animation on the owner.
                QueueScreen _this = (QueueScreen)owner;
                _this.refreshItem = menu.findItem(ViewIds.refresh);
                _this.refreshIcon = (ImageView)_this.getLayoutInflater().inflate(LayoutRes.icon_refresh, null);
                _this.refreshAnim = AnimationUtils.loadAnimation(_this.requireContext(), AnimRes.refresh);
                // A repeat count of -1 is Animation.INFINITE, so the animation keeps running until
                // it is stopped.
                _this.refreshAnim.setRepeatCount(-1);
                return;
            }
            case 3: {
                inflater.inflate(MenuRes.add, menu);
                // The add item's title is replaced with the add-comment string right after
                // inflating.
                menu.findItem(ViewIds.add).setTitle(StringResourceIds.add_comment);
                CommentsFragment2 _this = (CommentsFragment2)owner;
                // The add item and an add icon with a looping refresh animation are stored on the
                // owner under its own field names.
                _this.refreshMenuItem = menu.findItem(ViewIds.add);
                _this.refreshSpinner = (ImageView)_this.getLayoutInflater().inflate(LayoutRes.icon_add, null);
                _this.spinAnimation = AnimationUtils.loadAnimation(_this.requireContext(), AnimRes.refresh);
                _this.spinAnimation.setRepeatCount(-1);
                return;
            }
            case 4: {
                inflater.inflate(MenuRes.download_menu, menu);
                return;
            }
            case 5: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                AlbumScreen _this = (AlbumScreen)owner;
                // Same search setup as kind 0 for AlbumScreen, with the favorite-albums hint, a
                // MultiTypeHolder query listener built with 13, toggle index 1 and click value 4.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_fave_albums));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new MultiTypeHolder(13, this, context, false));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 1));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 4));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 6: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                GroupsListFragment _this = (GroupsListFragment)owner;
                // Same search setup as kind 0 for GroupsListFragment, with the favorite-groups
                // hint, a SearchListenerWrapper built with 8, toggle index 2 and click value 5.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_fave_groups));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new SearchListenerWrapper(8, this, context, false));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 2));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 5));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 7: {
                inflater.inflate(MenuRes.search_icon, menu);
                FaveTabsFragment _this = (FaveTabsFragment)owner;
                // The search item is stored before updateMenuVisibility runs, so that call sees
                // the item from this inflation.
                _this.favoriteMenuItem = menu.findItem(ViewIds.search);
                _this.updateMenuVisibility();
                return;
            }
            case 8: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                VideoListFragment2 _this = (VideoListFragment2)owner;
                // Same search setup as kind 0 for VideoListFragment2, with the favorite-videos
                // hint, QueryListener value 13, toggle index 3 and click value 6.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_fave_videos));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new QueryListener(this, context, 13));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 3));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 6));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 10: {
                // Kind 10 only inflates a search icon; handleMenuItemSelected opens ReviewScreen
                // when it is tapped.
                inflater.inflate(MenuRes.search_icon, menu);
                return;
            }
            case 11: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                GroupHistoryFragment _this = (GroupHistoryFragment)owner;
                // Same search setup as kind 0 for GroupHistoryFragment, with the group-history
                // hint, a MultiTypeHolder built with 17, toggle index 4 and click value 7.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_history_groups));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new MultiTypeHolder(17, this, context, false));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 4));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 7));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 12: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                ReviewScreen _this = (ReviewScreen)owner;
                // Same search setup as kind 0 for ReviewScreen, plus a filter button added inside
                // the edit frame.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_communities));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    // The filter view is inflated through an inflater cloned with an
                    // AppBarOverlay-themed context so it takes that theme, and attachToRoot false
                    // means it joins the frame only through the addView below.
                    View filterView = _this.getLayoutInflater().cloneInContext(new ContextThemeWrapper(context, StyleRes.AppBarOverlay)).inflate(LayoutRes.search_filter, editFrame, false);
                    androidx.appcompat.widget.TooltipCompat.setTooltipText(filterView, _this.getString(StringResourceIds.filters));
                    editFrame.addView(filterView);
                    // The filter click listener gets index 0; kind 20 uses index 2 for its filter
                    // button.
                    filterView.setOnClickListener(new FilterClickListener(context, 0));
                    _this.searchView.setOnQueryTextListener(new QueryListener(this, context, 12));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 5));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 8));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 13: {
                inflater.inflate(MenuRes.groups_menu, menu);
                GroupsTabsFragment _this = (GroupsTabsFragment)owner;
                // The menu item's label is the community string for a group source and the user
                // string otherwise.
                int labelResId = _this.source.is_group ? StringResourceIds.community : StringResourceIds.user;
                MenuItem menuItem = menu.findItem(ViewIds.menu);
                if (menuItem != null) {
                    menuItem.setTitle(labelResId);
                }
                // The items are stored on the owner before updateMenuVisibility and
                // checkSelectedMenu run, since those calls read these fields.
                _this.videoMenuItem = menu.findItem(ViewIds.search);
                _this.sortMenuItem = menu.findItem(ViewIds.post_sort);
                _this.wallMenuItem = menu.findItem(ViewIds.video_sort);
                _this.wallCheckItem = menu.findItem(ViewIds.default_video_sort);
                _this.videoCheckItem = menu.findItem(ViewIds.new_videos_first);
                _this.albumsCheckItem = menu.findItem(ViewIds.old_videos_first);
                _this.updateMenuVisibility();
                if (_this.showWallTab && _this.sortMenuItem != null) {
                    // The title names the other order: with oldPostsFirst true the item reads new
                    // posts first, matching the flipped value the post_sort tap sends.
                    labelResId = _this.oldPostsFirst ? StringResourceIds.new_posts_first : StringResourceIds.old_posts_first;
                    _this.sortMenuItem.setTitle(labelResId);
                }
                GroupsTabsFragment.checkSelectedMenu(_this);
                return;
            }
            case 14: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                VideoSearchFragment2 _this = (VideoSearchFragment2)owner;
                // Same search setup as kind 0 for VideoSearchFragment2, with the in-group video
                // hint, QueryListener value 17, toggle index 6 and click value 9.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_videos_in_group));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new QueryListener(this, context, 17));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 6));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 9));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 15: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                WallSearchFragment _this = (WallSearchFragment)owner;
                // Same search setup as kind 0 for WallSearchFragment, with the wall-posts hint, a
                // SearchListenerWrapper built with 11, toggle index 7 and click value 10.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_posts_on_wall));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new SearchListenerWrapper(11, this, context, false));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 7));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 10));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 16: {
                inflater.inflate(MenuRes.history_menu, menu);
                HistoryTabsFragment _this = (HistoryTabsFragment)owner;
                // The menu is kept on the owner, and exactly one of the two groups is visible:
                // with actionMode true the selection group shows and the main group hides.
                _this.optionsMenu = menu;
                menu.setGroupVisible(ViewIds.selection_group, _this.actionMode);
                menu.setGroupVisible(ViewIds.main_group, !_this.actionMode);
                return;
            }
            case 17: {
                inflater.inflate(MenuRes.messages_menu, menu);
                return;
            }
            case 18: {
                inflater.inflate(MenuRes.add, menu);
                menu.findItem(ViewIds.add).setTitle(StringResourceIds.add_comment);
                CommentsFragment _this = (CommentsFragment)owner;
                _this.progressItem = menu.findItem(ViewIds.add);
                _this.progressView = (ImageView)_this.getLayoutInflater().inflate(LayoutRes.icon_add, null);
                _this.progressAnimation = AnimationUtils.loadAnimation(_this.requireContext(), AnimRes.refresh);
                _this.progressAnimation.setRepeatCount(-1);
                return;
            }
            case 19: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                VideoHistorySearchFragment _this = (VideoHistorySearchFragment)owner;
                // Same search setup as kind 0 for VideoHistorySearchFragment, with the
                // video-history hint, a SearchListenerWrapper built with 16, toggle index 8 and
                // click value 15.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.search_history_videos));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int searchIconId = SearchIdRes.search_mag_icon;
                    View magIcon = _this.searchView.findViewById(searchIconId);
                    if (magIcon != null) {
                        ViewGroup parent = (ViewGroup) magIcon.getParent();
                        if (parent != null) {
                            parent.removeView(magIcon);
                        }
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    _this.searchView.setOnQueryTextListener(new SearchListenerWrapper(16, this, context, false));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 8));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 15));
                        }
                    }
                    if (!TextUtils.isEmpty(_this.viewModel.lastKey)) {
                        _this.searchView.clearFocus();
                    }
                }
                return;
            }
            case 20: {
                inflater.inflate(MenuRes.search_view, menu);
                MenuItem searchItem = menu.findItem(ViewIds.search);
                VideoSearchFragment _this = (VideoSearchFragment)owner;
                // Kind 20 differs from the other search kinds: it keeps the magnifier icon, adds a
                // filter button, can add recent-query suggestions and always moves focus away from
                // the field.
                _this.searchView = (SearchView)searchItem.getActionView();
                if (_this.searchView != null) {
                    Context context = _this.requireContext();
                    _this.searchView.setIconifiedByDefault(false);
                    _this.searchView.onActionViewExpanded();
                    _this.searchView.setMaxWidth(Integer.MAX_VALUE);
                    _this.searchView.setQueryHint(_this.getString(StringResourceIds.video_search));
                    _this.searchView.setQuery(_this.viewModel.lastKey, false);
                    if (Application.tvMode) {
                        _this.searchView.setSubmitButtonEnabled(true);
                    }
                    int schTxtFrameId = SearchIdRes.search_edit_frame;
                    ViewGroup editFrame = (ViewGroup)_this.searchView.findViewById(schTxtFrameId);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editFrame.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    View filterView = _this.getLayoutInflater().cloneInContext(new ContextThemeWrapper(context, StyleRes.AppBarOverlay)).inflate(LayoutRes.search_filter, editFrame, false);
                    androidx.appcompat.widget.TooltipCompat.setTooltipText(filterView, _this.getString(StringResourceIds.filters));
                    editFrame.addView(filterView);
                    filterView.setOnClickListener(new FilterClickListener(context, 2));
                    int schTxtId = SearchIdRes.search_src_text;
                    AutoCompleteTextView autoTxt = (AutoCompleteTextView)_this.searchView.findViewById(schTxtId);
                    // Suggestions are set up only when the search_history preference is on, which
                    // it is when unset.
                    if (Application.prefs.getBoolean("search_history", true)) {
                        try {
                            _this.recentSuggestions = new SearchRecentSuggestions(context, "org.caldalia.vkvideoapp.SearchSuggestionProvider", 1);
                            // The search system service supplies the searchable configuration of
                            // the hosting activity's component, which links the field to
                            // suggestions.
                            SearchManager searchManager = (SearchManager) context.getSystemService("search");
                            if (searchManager != null) {
                                _this.searchView.setSearchableInfo(searchManager.getSearchableInfo(_this.requireActivity().getComponentName()));
                                // With suggestion_threshold on, suggestions start after one typed
                                // character; otherwise the field keeps its own threshold.
                                if (Application.prefs.getBoolean("suggestion_threshold", false) && autoTxt != null) {
                                    autoTxt.setThreshold(1);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The query listener is attached after the suggestion block whether or not
                    // that block succeeded.
                    _this.searchView.setOnQueryTextListener(new SearchListenerWrapper(18, this, context, false));
                    if (autoTxt != null) {
                        autoTxt.setOnLongClickListener(new SoftInputToggleListener(context, 9));
                        if (Application.tvMode) {
                            autoTxt.setOnClickListener(new ClickActionListener(this, context, 16));
                        }
                    }
                    if (_this.searchView != null) {
                        // Focus is cleared even with an empty query and handed to the toolbar
                        // navigation button when the root view has one.
                        _this.searchView.clearFocus();
                        View navButton = _this.searchView.getRootView().findViewById(ViewIds.toolbar_nav_button);
                        if (navButton != null) {
                            navButton.requestFocus();
                        }
                    }
                }
                return;
            }
            default: {
                inflater.inflate(MenuRes.video_tabs_menu, menu);
                VideoTabsFragment _this = (VideoTabsFragment)owner;
                // Six menu items are stored on the owner before updateMenuItems and selectTab run,
                // since both work from these fields.
                _this.videoMenuItem = menu.findItem(ViewIds.create_album);
                _this.filterMenuItem = menu.findItem(ViewIds.upload_video);
                _this.searchMenuItem = menu.findItem(ViewIds.video_sort);
                _this.firstTabMenuItem = menu.findItem(ViewIds.default_video_sort);
                _this.secondTabMenuItem = menu.findItem(ViewIds.new_videos_first);
                _this.thirdTabMenuItem = menu.findItem(ViewIds.old_videos_first);
                _this.updateMenuItems();
                VideoTabsFragment.selectTab(_this);
                return;
            }
        }
    }

    /**
     * Like prepareMenu, no kind reacts here (kind 9 is in MenuDispatcherLibraryKinds).
     */
    @Override
    public final void closeMenu(Menu menu) {
        // As in prepareMenu, every case breaks, so closing the menu changes nothing for any kind.
        switch (kind) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
            case 8: break;
            case 10: break;
            case 11: break;
            case 12: break;
            case 13: break;
            case 14: break;
            case 15: break;
            case 16: break;
            case 17: break;
            case 18: break;
            case 19: break;
            case 20: break;
            default: break;
        }
    }

    /**
     * Posts a video sort to the child registered under VideoFragment, but only when sort differs
     * from the owner's selectedTab. With selectedTab 1 and a tap on old_videos_first, sort is 2,
     * so the Bundle built from 2 and video_sort is sent; a second tap on new_videos_first sends
     * nothing.
     */
    public void applyVideoSort(int sort) {
        VideoTabsFragment fragment = (VideoTabsFragment) owner;
        // Equal values send nothing, so tapping the current sort changes nothing.
        if (fragment.selectedTab != sort) {
            Bundle args = BundleFactory.create(sort, "video_sort");
            fragment.getChildFragmentManager().setFragmentResult("VideoFragment", args);
        }
    }

    /**
     * Same as applyVideoSort for a GroupsTabsFragment owner: compares with videoSort and posts
     * under GroupsVideoFragment. With videoSort 0, a tap on new_videos_first sends the Bundle
     * built from 1 and video_sort, and a tap on default_video_sort sends nothing.
     */
    public void applyGroupsVideoSort(int sort) {
        GroupsTabsFragment fragment = (GroupsTabsFragment) owner;
        // Both helpers cast owner without checking, so they may only be called while kind matches
        // the screen they expect.
        if (fragment.videoSort != sort) {
            Bundle args = BundleFactory.create(sort, "video_sort");
            fragment.getChildFragmentManager().setFragmentResult("GroupsVideoFragment", args);
        }
    }
}
