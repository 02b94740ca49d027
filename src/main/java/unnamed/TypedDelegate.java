/*
 * Routes callbacks from the navigation drawer, fragment results, LiveData observers,
 * swipe-to-refresh and preference clicks into screen-specific handling. Each handler picks its
 * branch from kind and casts target to the fragment or activity that branch expects. A drawer tap
 * either reloads the list already on screen through AppUtils.findViewModel or builds a new
 * fragment for showFragment, then closes the drawer. Load-state observers turn LoadState events
 * into adapter submissions and loader, text or error views, clearing the view model's pendingData
 * as they show it. Fragment results update a playlist row, the upload album or file, or the search
 * screen.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One class behind many callback interfaces. Methods that switch on kind choose their behaviour
 * from it. Every method casts target to the type it expects, so calling it on an instance built
 * with another target throws ClassCastException. Library-copy members are in
 * TypedDelegateLibraryKinds, the TabHost callbacks in TypedDelegateUnreachedKinds.
 */
public final class TypedDelegate implements ValueConsumer2, androidx.lifecycle.Observer, BundleCommandListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, Preference.OnPreferenceClickListener, androidx.fragment.app.FragmentResultListener {
    /**
     * Selects the branch inside the switching methods: 9 for drawer taps, 10 and 18 for keyed
     * fragment results, and 0, 5 and 11 for accept2. In onFragmentResult(String, Bundle) and
     * accept2, any other value takes the default branch.
     */
    public final int kind;
    /**
     * Not final, so it can be replaced after construction, but the new object must still match the
     * type that kind's branch casts to.
     */
    public Object target;

    public TypedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignore(MenuBuilder menu) {
    }

    /**
     * Returns true on every call and checks no state.
     */
    public final boolean isReady() {
        return true;
    }

    /**
     * Every path returns false, and only kind 9 does any work. Destinations that are already
     * showing are reloaded in place rather than recreated. Actions that leave the screen
     * (downloads, subscription, settings) return early without closing the drawer.
     */
    public final boolean onNavigationItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.kind) {
            case 9:
                MainActivity activity = (MainActivity) this.target;
                // A null activity, or a false from canUpdateUi(true, false), makes the tap do
                // nothing, and the drawer stays open.
                if (activity != null && activity.canUpdateUi(true, false)) {
                    int itemId = menuItem.getItemId();
                    androidx.fragment.app.Fragment fragment = null;
                    // The same pattern repeats for wall, friends, groups, messages and downloads.
                    // If the matching fragment is already current, its view model is looked up by
                    // number and reload(1) is called, and fragment stays null. Otherwise a fresh
                    // instance is built.
                    if (itemId == ViewIds.nav_news) {
                        if (activity.getCurrentFragment() instanceof NewsfeedFragment) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(23);
                            // When no view model is found, nothing reloads, but the drawer still
                            // closes below.
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new NewsfeedFragment();
                        }
                    } else if (itemId == ViewIds.nav_wall) {
                        if (activity.getCurrentFragment() instanceof ListFragmentF) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(24);
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new ListFragmentF();
                        }
                    } else if (itemId == ViewIds.nav_friends) {
                        if (activity.getCurrentFragment() instanceof FriendListFragment) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(29);
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new FriendListFragment();
                        }
                    } else if (itemId == ViewIds.nav_groups) {
                        if (activity.getCurrentFragment() instanceof CommunityListFragment) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(14);
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new CommunityListFragment();
                        }
                    } else if (itemId == ViewIds.nav_video) {
                        // Video and search have no reload branch, so tapping them always replaces
                        // the screen with a new fragment, even if the same screen is already
                        // showing.
                        fragment = new VideoTabsFragment();
                    } else if (itemId == ViewIds.nav_search) {
                        fragment = new VideoSearchFragment();
                    } else if (itemId == ViewIds.nav_messages) {
                        if (activity.getCurrentFragment() instanceof EventScreen) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(32);
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new EventScreen();
                        }
                    } else if (itemId == ViewIds.nav_fave) {
                        fragment = new FaveTabsFragment();
                    } else if (itemId == ViewIds.nav_likes) {
                        fragment = new LikesVideoFragment();
                    } else if (itemId == ViewIds.nav_history) {
                        androidx.fragment.app.Fragment currentFragment = activity.getCurrentFragment();
                        // History reloads through its child fragment manager rather than a view
                        // model. It sends a {"reload": true} result under the tag the pager
                        // adapter gives for the selected tab. A position of -1 (no tab selected)
                        // or a null tag sends nothing.
                        if (currentFragment instanceof HistoryTabsFragment) {
                            HistoryTabsFragment historyTabsFragment = (HistoryTabsFragment) currentFragment;
                            if (historyTabsFragment.pagerAdapter != null) {
                                TabLayout tabLayout = historyTabsFragment.tabLayout;
                                if (tabLayout != null) {
                                    int selectedTabPosition = tabLayout.getSelectedTabPosition();
                                    if (selectedTabPosition != -1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("reload", true);
                                        String requestKey = historyTabsFragment.pagerAdapter.getTag(selectedTabPosition);
                                        if (requestKey != null) {
                                            historyTabsFragment.getChildFragmentManager().setFragmentResult(requestKey, bundle);
                                        }
                                    }
                                }
                            }
                        } else {
                            fragment = new HistoryTabsFragment();
                        }
                    } else if (itemId == ViewIds.nav_downloads) {
                        // Any stored value other than "0" (also the default when the key is unset)
                        // hands off to the external download manager. It sets drawerClosePending
                        // instead of closing the drawer now and skips the in-app list.
                        if (!"0".equals(Application.prefs.getString("download_manager", "0"))) {
                            activity.drawerClosePending = true;
                            AppUtils.openDownloadManager(activity);
                            return false;
                        }
                        if (activity.getCurrentFragment() instanceof DownloadListFragment) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(42);
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new DownloadListFragment();
                        }
                    } else {
                        // Each remove-ads path returns before closeDrawer. A missing ad manager or
                        // an active subscription does nothing. A null billing object only shows
                        // the connection-failed toast.
                        if (itemId == ViewIds.nav_remove_ads) {
                            AdManager adManager = activity.adsManager;
                            if (adManager == null) {
                                return false;
                            }
                            MainActivity adActivity = adManager.activity;
                            if (AppUtils.isSubscribed()) {
                                return false;
                            }
                            Billing billing = adManager.billing;
                            if (billing == null) {
                                AppUtils.showToast(adActivity, null, StringResourceIds.sub_conn_failed);
                                return false;
                            }
                            // connection() is called before the dialog opens. The dialog's "price"
                            // and "trial" arguments come from the ad manager's pendingToken and
                            // pendingTag fields, and either may be null if nothing set them.
                            billing.connection();
                            String price = adManager.pendingToken;
                            String trial = adManager.pendingTag;
                            SubscriptionDialog subscriptionDialog = new SubscriptionDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("price", price);
                            bundle.putString("trial", trial);
                            subscriptionDialog.setArguments(bundle);
                            AppUtils.showDialog(adActivity, subscriptionDialog);
                            return false;
                        }
                        if (itemId == ViewIds.nav_subscription) {
                            activity.drawerClosePending = true;
                            // The manage-subscription URL comes from a format string filled with
                            // the subscription SKU and this app's package name.
                            AppUtils.openUrl(activity, activity.getString(StringResourceIds.manage_subscription_link, activity.getString(StringResourceIds.subscription_sku), activity.getPackageName()), null, false);
                            return false;
                        }
                        if (itemId == ViewIds.nav_settings) {
                            activity.drawerClosePending = true;
                            Intent intent = new Intent(activity, (Class<?>) SettingsActivity.class);
                            // The flags are added so starting settings goes through the intent
                            // flags rather than a plain launch. The drawer is left for
                            // drawerClosePending to handle.
                            intent.addFlags(603979776);
                            activity.startActivity(intent);
                            return false;
                        }
                        if (itemId == ViewIds.nav_exit) {
                            // Exit opens the account menu dialog with from_pin_lock set to false,
                            // which separates this entry from a pin-lock launch.
                            AccountMenuDialog exitDialog = new AccountMenuDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_pin_lock", false);
                            exitDialog.setArguments(bundle);
                            AppUtils.showDialog(activity, exitDialog);
                            return false;
                        }
                    }
                    // fragment is null after a reload branch, so only new destinations call
                    // showFragment. Every such path, reload or new, then closes the drawer.
                    if (fragment != null) {
                        activity.showFragment(fragment);
                    }
                    activity.closeDrawer(true);
                    return false;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        // Ignores kind and always treats target as a VideoAlbumFragment. Results that arrive after
        // the fragment is detached are dropped. close_fragment is checked first, so a bundle
        // carrying both keys only pops the back stack.
        VideoAlbumFragment newsfeedFragment = (VideoAlbumFragment) this.target;
        if (newsfeedFragment.isAdded()) {
            if (bundle.containsKey("close_fragment")) {
                AppUtils.showToast(newsfeedFragment.requireContext(), null, StringResourceIds.album_deleted);
                newsfeedFragment.getParentFragmentManager().popBackStack();
            } else if (bundle.containsKey("change_title")) {
                // The new title is read back from the view model's extraObject, which must hold a
                // VideoAlbumModel, so the model has to be updated before this result is sent.
                newsfeedFragment.requireActivity().setTitle(((org.caldalia.vkvideoapp.video.models.VideoAlbumModel) newsfeedFragment.viewModel.extraObject).title);
                AppUtils.showToast(newsfeedFragment.requireContext(), null, StringResourceIds.album_edited);
            }
        }
    }

    public final void onPanelOpen(MenuBuilder menuBuilder) {
        switch (this.kind) {
            case 9:
                return;
        }
    }

    public void showClearHistoryDialog(Preference preference) {
        // Always casts target to HistorySettingsFragment for the dialog title string. The dialog
        // receives "clear_video_history" as its key and "HistorySettingsFragment" as its tag.
        AppUtils.showDialog(preference.getContext(), ClearHistoryDialog.newInstance(((HistorySettingsFragment) this.target).getString(StringResourceIds.clear_video_history), "clear_video_history", "HistorySettingsFragment"));
    }

    public boolean isRefreshable() {
        VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) this.target;
        // True only when the fragment is added, both player flags are set and the player exists.
        // If any check fails, the result is false, with no exception.
        return videoPlayerFragment.isAdded() && videoPlayerFragment.playerInitialized && videoPlayerFragment.playerSetupDone && videoPlayerFragment.player != null;
    }

    @Override
    public void onRefresh() {
        // Ignores kind. If a load is already running, the spinner is switched off and no second
        // load starts. Otherwise load(2) is requested and the spinner is left for the load's own
        // handling.
        GroupsWallFragment groupsWallFragment = (GroupsWallFragment) this.target;
        if (groupsWallFragment.viewModel.isLoading()) {
            groupsWallFragment.refreshLayout.setRefreshing(false);
        } else {
            groupsWallFragment.viewModel.load(2);
        }
    }

    public boolean isLiveStream() {
        // Reads playerViewModel.playerData with no null checks, so playerData must exist before
        // this is called.
        return ((VideoPlayerFragment) this.target).playerViewModel.playerData.isLive;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        switch (this.kind) {
            case 10:
                // Repaints one playlist row with payload 1 when the dialog is added and its
                // adapter exists. The index must be below the list size. For example, with 5
                // items, index 5 is ignored and index 4 is redrawn.
                PlayerPlaylistDialog playerPlaylistDialog = (PlayerPlaylistDialog) this.target;
                if (playerPlaylistDialog.isAdded() && bundle.containsKey("update_adapter") && playerPlaylistDialog.adapter != null) {
                    int i = bundle.getInt("update_adapter");
                    if (playerPlaylistDialog.adapter.getCurrentList().size() > i) {
                        playerPlaylistDialog.adapter.notifyItemChanged(i, 1);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                VideoUploadFragment uploadFragment = (VideoUploadFragment) this.target;
                if (uploadFragment.isAdded()) {
                    // album_id is checked before file, so a bundle with both only updates the
                    // album. The album label shows the "title" string, which may be null.
                    if (bundle.containsKey("album_id")) {
                        uploadFragment.albumId = bundle.getLong("album_id");
                        String string = bundle.getString("title");
                        uploadFragment.albumTitle = string;
                        uploadFragment.albumView.setText(string);
                        return;
                    }
                    if (bundle.containsKey("file")) {
                        Uri uri = (Uri) bundle.getParcelable("file");
                        Context context = uploadFragment.requireContext();
                        FileInfo fileInfo = null;
                        // Builds a FileInfo in one of two ways. A "file" URI with a path is read
                        // from disk. Any other scheme, or a missing path, is queried through the
                        // ContentResolver. A null URI or scheme leaves fileInfo null, and the
                        // current selection is kept.
                        if (uri != null && uri.getScheme() != null) {
                            try {
                                FileInfo info = new FileInfo();
                                String path = uri.getPath();
                                if (path == null || !"file".equalsIgnoreCase(uri.getScheme())) {
                                    ContentResolver contentResolver = context.getContentResolver();
                                    try {
                                        Cursor query = contentResolver.query(uri, null, null, null, null);
                                        try {
                                            info.mimeType = contentResolver.getType(uri);
                                            // An empty or null cursor leaves fileInfo null.
                                            // Nothing below runs, and the previous selection stays
                                            // as it was.
                                            if (query == null || !query.moveToFirst()) {
                                                if (query != null) {
                                                    query.close();
                                                }
                                            } else {
                                                int columnIndex = query.getColumnIndex("_size");
                                                info.name = query.getString(query.getColumnIndexOrThrow("_display_name"));
                                                // A null _size column becomes -1.
                                                info.size = !query.isNull(columnIndex) ? query.getLong(columnIndex) : -1L;
                                                // The _data path is read only below API 29, and any
                                                // failure to read it is swallowed, so path may stay
                                                // unset.
                                                if (Build.VERSION.SDK_INT < 29) {
                                                    try {
                                                        info.path = query.getString(query.getColumnIndexOrThrow("_data"));
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                query.close();
                                                fileInfo = info;
                                            }
                                        } catch (Throwable error) {
                                            // Closes the cursor on the error path and attaches any
                                            // close failure as suppressed before rethrowing.
                                            // Exceptions then reach the outer catch, which turns
                                            // them into a toast.
                                            if (query != null) {
                                                try {
                                                    query.close();
                                                } catch (Throwable closeError) {
                                                    try {
                                                        error.addSuppressed(closeError);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                            throw error;
                                        }
                                    } catch (Exception e) {
                                        throw e;
                                    }
                                } else {
                                    File file = new File(path);
                                    info.name = file.getName();
                                    info.size = file.length();
                                    info.path = file.getPath();
                                    fileInfo = info;
                                }
                            } catch (Exception e) {
                                // A SecurityException shows access_denied. Any other Exception
                                // shows unknown_error, and fileInfo stays null.
                                AppUtils.showToast(context, null, e instanceof SecurityException ? StringResourceIds.access_denied : StringResourceIds.unknown_error);
                            }
                        }
                        if (fileInfo != null) {
                            String name = (String) fileInfo.name;
                            // The extension is the text after the last '.' (46). It counts only
                            // when that dot comes after the last '/' (47) or '\\' (92) and is not
                            // the final character. Examples: "clip.mp4" gives "mp4", "clip." gives
                            // "", "a.b/clip" gives "", and a null name gives "".
                            String extension = (name == null || name.lastIndexOf(46) <= Math.max(name.lastIndexOf(47), name.lastIndexOf(92)) || name.lastIndexOf(46) >= name.length() + (-1)) ? "" : name.substring(name.lastIndexOf(46) + 1);
                            String upperCase = extension.toUpperCase();
                            List asList = Arrays.asList("AVI", "MP4", "3GP", "MPEG", "MOV", "FLV", "WMV");
                            // The previous selection is cleared before the type check, so choosing
                            // an unsupported file leaves the upload with no file. For example,
                            // "movie.mkv" clears the fields and sets nothing.
                            uploadFragment.fileName = "";
                            uploadFragment.fileUri = "";
                            uploadFragment.fileView.setText("");
                            if (asList.contains(upperCase)) {
                                uploadFragment.fileName = (String) fileInfo.name;
                                // uri is non-null here because fileInfo is only set after the uri
                                // null check passed.
                                uploadFragment.fileUri = uri.toString();
                                uploadFragment.fileView.setText(uploadFragment.fileName);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any kind other than 10 and 18 treats target as a VideoSearchFragment, and
                // nothing happens until searchView exists. reload wins over suggestion.
                VideoSearchFragment videoSearchFragment = (VideoSearchFragment) this.target;
                if (videoSearchFragment.isAdded() && videoSearchFragment.searchView != null) {
                    if (bundle.containsKey("reload")) {
                        videoSearchFragment.viewModel.load(1);
                        return;
                    } else {
                        // A suggestion is ignored while a load is running. Otherwise it replaces
                        // the query text, and the true argument submits it at once.
                        if (bundle.containsKey("suggestion") && !videoSearchFragment.viewModel.isLoading()) {
                            videoSearchFragment.searchView.setQuery(bundle.getString("suggestion"), true);
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void accept2(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 5 differ only in the fragment type. Each shows a non-null value as
                // an error while the fragment is added and ignores null.
                GroupsTabsFragment groupsTabsFragment = (GroupsTabsFragment) this.target;
                if (obj != null && groupsTabsFragment.isAdded()) {
                    AppUtils.showError(groupsTabsFragment.requireContext(), obj);
                    return;
                }
                return;
            case 5:
                NewsfeedFragment pagedListFragment = (NewsfeedFragment) this.target;
                if (obj != null && pagedListFragment.isAdded()) {
                    AppUtils.showError(pagedListFragment.requireContext(), obj);
                    return;
                }
                return;
            case 11: {
                // Handles only event 1, which shows the middle loader while the adapter is empty,
                // and event 2. Other events, a missing adapter or context, or a detached fragment
                // do nothing.
                LoadState loadState = (LoadState) obj;
                PostFragment postFragment = (PostFragment) this.target;
                if (loadState != null && postFragment.newsfeedAdapter != null && postFragment.isAdded()) {
                    Context context = postFragment.getContext();
                    if (context == null) {
                        return;
                    }
                    int status = loadState.event;
                    if (status != 1) {
                        if (status == 2) {
                            // Event 2 submits the view model's current list first. The list's
                            // emptiness then decides between a full-screen message and an error
                            // over existing rows.
                            postFragment.newsfeedAdapter.submitList(postFragment.viewModel.currentList(), null);
                            if (postFragment.viewModel.isListEmpty()) {
                                if (postFragment.viewModel.hasPendingData()) {
                                    AdapterStateView adapterStateView = postFragment.adapterStateView;
                                    VideoListViewModel listViewModel = postFragment.viewModel;
                                    // pendingData is read and set to null before it is shown, so
                                    // each pending message appears only once. It shows as in-place
                                    // text when the list is empty, or through showError when rows
                                    // are present.
                                    Object pending = listViewModel.pendingData;
                                    listViewModel.pendingData = null;
                                    adapterStateView.showText(AppUtils.getMessage(context, pending));
                                    return;
                                }
                                // An empty list with no pending message shows nothing_found.
                                postFragment.adapterStateView.showText(postFragment.getString(StringResourceIds.nothing_found));
                                return;
                            }
                            if (postFragment.viewModel.hasPendingData()) {
                                VideoListViewModel listViewModel = postFragment.viewModel;
                                Object pending = listViewModel.pendingData;
                                listViewModel.pendingData = null;
                                AppUtils.showError(context, pending);
                                return;
                            }
                            postFragment.adapterStateView.hideAll();
                            return;
                        }
                        return;
                    }
                    if (!postFragment.newsfeedAdapter.getCurrentList().isEmpty()) {
                        return;
                    }
                    postFragment.adapterStateView.showMiddleLoader();
                    return;
                }
                return;
            }
            default: {
                // The default branch serves VideoHistorySearchFragment. It also resets and
                // finishes the scroll listener and treats event 1 with type 1 as a fresh search.
                LoadState loadState = (LoadState) obj;
                if (loadState != null) {
                    VideoHistorySearchFragment historyFragment = (VideoHistorySearchFragment) this.target;
                    if (historyFragment.adapter != null && historyFragment.isAdded()) {
                        Context context = historyFragment.getContext();
                        if (context != null) {
                            int status = loadState.event;
                            if (status != 1) {
                                if (status == 2) {
                                    historyFragment.adapter.submitList(historyFragment.viewModel.currentList(), null);
                                    // A positive type resets the scroll listener, so paging
                                    // restarts for the newly submitted list.
                                    if (loadState.type > 0) {
                                        historyFragment.scrollListener.reset();
                                    }
                                    if (historyFragment.viewModel.isListEmpty()) {
                                        if (historyFragment.viewModel.hasPendingData()) {
                                            AdapterStateView adapterStateView = historyFragment.stateView;
                                            VideoListViewModel listViewModel = historyFragment.viewModel;
                                            Object pending = listViewModel.pendingData;
                                            listViewModel.pendingData = null;
                                            adapterStateView.showText(AppUtils.getMessage(context, pending));
                                        } else if (!TextUtils.isEmpty(historyFragment.viewModel.lastKey)) {
                                            historyFragment.stateView.showText(AppUtils.getMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            historyFragment.stateView.hideAll();
                                        }
                                    } else if (historyFragment.viewModel.hasPendingData()) {
                                        VideoListViewModel listViewModel = historyFragment.viewModel;
                                        Object pending = listViewModel.pendingData;
                                        listViewModel.pendingData = null;
                                        AppUtils.showError(context, pending);
                                        // After an error over existing rows, pendingLoad is set
                                        // unless the data state reports endContent, so the scroll
                                        // listener can try the next page again.
                                        if (!historyFragment.viewModel.dataState.endContent) {
                                            historyFragment.scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        historyFragment.stateView.hideAll();
                                    }
                                    // Every event-2 path reaches finishLoading, so the listener is
                                    // released even when an error is shown.
                                    historyFragment.scrollListener.finishLoading();
                                }
                            } else if (loadState.type == 1) {
                                // Event 1 with type 1 empties the adapter and shows the loader, so
                                // rows from an earlier search do not stay visible during a new
                                // one.
                                historyFragment.adapter.submitList(new ArrayList(), null);
                                historyFragment.stateView.showMiddleLoader();
                            } else if (historyFragment.adapter.getCurrentList().isEmpty()) {
                                // For other load types, an empty adapter is refilled from the view
                                // model when it already has rows. The loader is shown only when
                                // both are empty, and a non-empty adapter is left alone.
                                if (!historyFragment.viewModel.isListEmpty()) {
                                    historyFragment.adapter.submitList(historyFragment.viewModel.currentList(), null);
                                } else {
                                    historyFragment.stateView.showMiddleLoader();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /** A LiveData change goes to accept2. */
    @Override
    public void onChanged(Object obj) {
        accept2(obj);
    }

    /** A preference click shows the clear-history dialog (kind 2). */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        showClearHistoryDialog(preference);
        return true;
    }
}
