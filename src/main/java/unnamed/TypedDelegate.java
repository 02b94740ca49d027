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

import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzay;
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
import java.util.regex.Pattern;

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
 * with another target throws ClassCastException.
 */
public final class TypedDelegate implements ValueConsumer2, PositionProvider, PurchaseUpdateListener, LoaderFactory, ItemListener, MenuListener, BundleCommandListener, RefreshListener, ClickListener, PanelListener, FragmentResultListener, WebViewProviderFactory, ConnectionListener {
    public final int kind;
    public Object target;

    public TypedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignore(MenuBuilder menu) {
    }

    /**
     * Peeks every ID3 tag that sits back to back at the current input position but parses only the
     * first one. It leaves the peek position just after the last tag. Returns null when no tag is
     * found or the first one fails to parse.
     */
    public zzay parseId3Frames(StreamInputBuffer streamInputBuffer, AuthClient authClient) {
        ByteSource bytes = (ByteSource) this.target;
        zzay metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                // Each round peeks a 10-byte tag header; running out of input ends the scan
                // quietly instead of failing.
                streamInputBuffer.writeBytes(0, bytes.data, 10);
            } catch (EOFException e) {
                break;
            }
            bytes.setPosition(0);
            // 0x494433 is the "ID3" tag marker
            if (bytes.readUnsigned24() != 4801587) {
                break;
            }
            bytes.skipBytes(3);
            // The size field excludes the 10-byte header, so tagSize covers the whole tag; a size
            // of 100 gives a tagSize of 110.
            int readSynchSafeInt = bytes.readSynchSafeInt();
            int tagSize = readSynchSafeInt + 10;
            if (metadata == null) {
                byte[] tagData = new byte[tagSize];
                // The header already peeked into the shared buffer is copied in front of the body,
                // so the parser below sees a complete tag.
                System.arraycopy(((ByteSource) this.target).data, 0, tagData, 0, 10);
                streamInputBuffer.writeBytes(10, tagData, readSynchSafeInt);
                Id3Header id3Header = null;
                ArrayList arrayList = new ArrayList();
                ByteSource byteSource = new ByteSource(tagData, tagSize);
                parseHeader:
                if (byteSource.bytesLeft() < 10) {
                    Logger.warn("Data too short to be an ID3 tag");
                } else {
                    int unsigned24 = byteSource.readUnsigned24();
                    if (unsigned24 != 4801587) {
                        Logger.warn("Unexpected first three bytes of ID3 tag header: 0x" + String.format("%06X", Integer.valueOf(unsigned24)));
                    } else {
                        int majorVersion = byteSource.readUnsignedByte();
                        byteSource.skipBytes(1);
                        int flags = byteSource.readUnsignedByte();
                        int framesSize = byteSource.readSynchSafeInt();
                        if (majorVersion == 2) {
                            // In version 2 this bit means compression, which is not handled, so
                            // the tag gets no header and yields no metadata.
                            if ((flags & 64) != 0) {
                                Logger.warn("Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                break parseHeader;
                            }
                        } else if (majorVersion == 3) {
                            if ((flags & 64) != 0) {
                                // In version 3 the extended header size does not count its own
                                // 4-byte size field, so both are taken off framesSize; a size of 6
                                // removes 10 bytes.
                                int extendedHeaderSize = byteSource.readInt();
                                byteSource.skipBytes(extendedHeaderSize);
                                framesSize -= extendedHeaderSize + 4;
                            }
                        } else if (majorVersion == 4) {
                            if ((flags & 64) != 0) {
                                // In version 4 the extended header size is synchsafe and already
                                // includes the 4 bytes just read, hence the skip of size minus 4.
                                int extendedHeaderSize = byteSource.readSynchSafeInt();
                                byteSource.skipBytes(extendedHeaderSize - 4);
                                framesSize -= extendedHeaderSize;
                            }
                            if ((flags & 16) != 0) {
                                // Bit 16 in version 4 means a 10-byte footer follows the frames;
                                // those bytes are not frame data.
                                framesSize -= 10;
                            }
                        } else {
                            CapacityGrowth.logWithValue(majorVersion, "Skipped ID3 tag with unsupported majorVersion=");
                            break parseHeader;
                        }
                        // Only versions below 4 read bit 128 as tag-wide unsynchronization.
                        boolean unsynchronized = majorVersion < 4 && (flags & 128) != 0;
                        id3Header = new Id3Header(majorVersion, unsynchronized, framesSize);
                    }
                }
                if (id3Header != null) {
                    int majorVersion = id3Header.majorVersion;
                    int position = byteSource.position;
                    int frameHeaderSize = majorVersion == 2 ? 6 : 10;
                    int framesSize = id3Header.framesSize;
                    if (id3Header.unsynchronized) {
                        framesSize = BundleUtils.getUnsynchronizedSize(framesSize, byteSource);
                    }
                    // Capping the limit keeps frame reading inside the frame area, away from any
                    // bytes after it.
                    byteSource.setLimit(position + framesSize);
                    boolean validateFrames = BundleUtils.validateFrames(byteSource, majorVersion, frameHeaderSize, false);
                    // frames of a version 4 tag are read in the alternative layout when only it validates
                    boolean alternativeLayout = !validateFrames;
                    if (!validateFrames && majorVersion == 4) {
                        validateFrames = BundleUtils.validateFrames(byteSource, 4, frameHeaderSize, true);
                    }
                    if (validateFrames) {
                        // Frames are read until fewer bytes remain than one frame header: 6 bytes
                        // for version 2, 10 otherwise. Frames for which readFrame returns null are
                        // dropped.
                        while (byteSource.bytesLeft() >= frameHeaderSize) {
                            zzagh readFrame = BundleUtils.readFrame(majorVersion, byteSource, alternativeLayout, authClient);
                            if (readFrame != null) {
                                arrayList.add(readFrame);
                            }
                        }
                        metadata = new zzay(arrayList);
                    } else {
                        // A tag whose frames fail validation gives no metadata, but its bytes are
                        // still counted as peeked.
                        CapacityGrowth.logWithValue(majorVersion, "Failed to validate ID3 tag with majorVersion=");
                    }
                }
            } else {
                // Tags after the first are skipped unread, but their length still counts toward
                // peekedBytes.
                streamInputBuffer.advancePeekPosition(readSynchSafeInt);
            }
            // Example: two tags with sizes 100 and 50 leave peekedBytes at 110 + 60 = 170.
            peekedBytes += tagSize;
        }
        // Resetting and then advancing by the total leaves the peek position after all tags,
        // however far the reads above moved it.
        streamInputBuffer.resetPeekPosition();
        streamInputBuffer.advancePeekPosition(peekedBytes);
        return metadata;
    }

    public void feedSamples(long timeUs, ByteSource byteSource) {
        switch (this.kind) {
            case 28:
                // Kind 28 writes to the SampleHolder outputs; every other kind expects a
                // TrackGroupHolder.
                DbUtils.writeSamples(timeUs, byteSource, ((SampleHolder) this.target).outputs);
                return;
            default:
                DbUtils.writeSamples(timeUs, byteSource, ((TrackOutput[]) ((TrackGroupHolder) this.target).trackOutputs));
                return;
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final long getReadPositionUs() {
        return 0L;
    }

    @Override
    public final long getAdjustedSeekUs(long timeUs) {
        return 1L;
    }

    @Override
    public final long getAdjustedOffsetUs(long timeUs, long positionUs) {
        return 1L;
    }

    @Override
    public final int getViewStart(View view) {
        // Measured from the outer edge of the left margin; a decorated left of 40 with a margin of
        // 8 gives 32.
        androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
    }

    @Override
    public final long getNextOffset(long timeUs) {
        return 0L;
    }

    @Override
    public final int getParentPaddingStart() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) ProxyFactory.castToInterface(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final int getParentEnd() {
        // End of the usable area, for example a width of 1080 less 16 of padding gives 1064.
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public final void setSelectedTab(int i) {
        ((TabHost) this.target).setSelectedTab(i);
    }

    @Override
    public final long getSeekOffset(long timeUs, long positionUs) {
        return positionUs;
    }

    @Override
    public final void onStateRestored(Bundle bundle) {
        ((TabHost) this.target).restoreTabs();
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Integer value = (Integer) obj;
        if (value == null) {
            return;
        }
        messageDigest.update(keyBytes);
        // The 4-byte buffer is shared by every call on this instance, so rewinding and writing
        // happen under its lock. Without position(0), the second putInt would overflow the buffer.
        synchronized (((ByteBuffer) this.target)) {
            ((ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putInt(value.intValue()).array());
        }
    }

    /**
     * Always returns false. Choosing the section already on screen reloads its view model at page
     * 1 instead of creating a new fragment. If the activity is missing or canUpdateUi refuses,
     * nothing happens.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.kind) {
            case 9:
                MainActivity activity = (MainActivity) this.target;
                if (activity != null && activity.canUpdateUi(true, false)) {
                    int itemId = menuItem.getItemId();
                    androidx.fragment.app.Fragment fragment = null;
                    if (itemId == ViewIds.nav_news) {
                        if (activity.getCurrentFragment() instanceof NewsFragment) {
                            VideoListViewModel viewModel = AppUtils.findViewModel(23);
                            if (viewModel != null) {
                                viewModel.reload(1);
                            }
                        } else {
                            fragment = new NewsFragment();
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
                        fragment = new LikesFragment();
                    } else if (itemId == ViewIds.nav_history) {
                        // History reloads only its selected tab, by sending a result with "reload"
                        // under that page's key. Nothing is sent when no tab is selected or the
                        // page has no key.
                        androidx.fragment.app.Fragment currentFragment = activity.getCurrentFragment();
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
                        // Any setting other than "0" hands downloads to the external manager.
                        // Because another screen opens, the drawer is only flagged for closing.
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
                        if (itemId == ViewIds.nav_remove_ads) {
                            AdManager adManager = activity.adsManager;
                            if (adManager == null) {
                                return false;
                            }
                            MainActivity adActivity = adManager.activity;
                            // Subscribed users get no dialog; none of these early returns closes
                            // the drawer.
                            if (AppUtils.isSubscribed()) {
                                return false;
                            }
                            Billing billing = adManager.billing;
                            if (billing == null) {
                                AppUtils.showToast(adActivity, null, StringResourceIds.sub_conn_failed);
                                return false;
                            }
                            // The dialog receives the price and trial strings the ad manager holds
                            // at this moment.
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
                            AppUtils.openUrl(activity, activity.getString(StringResourceIds.manage_subscription_link, activity.getString(StringResourceIds.subscription_sku), activity.getPackageName()), null, false);
                            return false;
                        }
                        if (itemId == ViewIds.nav_settings) {
                            activity.drawerClosePending = true;
                            Intent intent = new Intent(activity, (Class<?>) SettingsActivity.class);
                            intent.addFlags(603979776);
                            activity.startActivity(intent);
                            return false;
                        }
                        if (itemId == ViewIds.nav_exit) {
                            AccountMenuDialog exitDialog = new AccountMenuDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_pin_lock", false);
                            exitDialog.setArguments(bundle);
                            AppUtils.showDialog(activity, exitDialog);
                            return false;
                        }
                    }
                    if (fragment != null) {
                        activity.showFragment(fragment);
                    }
                    // Reached by every plain section switch, including reloads of the section
                    // already shown.
                    activity.closeDrawer(true);
                    return false;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.castToInterface(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final String[] h() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        NewsfeedFragment newsfeedFragment = (NewsfeedFragment) this.target;
        // Results arriving while B() is false are dropped.
        if (newsfeedFragment.isAdded()) {
            if (bundle.containsKey("close_fragment")) {
                AppUtils.showToast(newsfeedFragment.requireContext(), null, StringResourceIds.album_deleted);
                newsfeedFragment.getParentFragmentManager().popBackStack();
            } else if (bundle.containsKey("change_title")) {
                newsfeedFragment.requireActivity().setTitle(newsfeedFragment.viewModel.album.title);
                AppUtils.showToast(newsfeedFragment.requireContext(), null, StringResourceIds.album_edited);
            }
        }
    }

    @Override
    public final View getChildView(int i) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getChildAt(i);
    }

    @Override
    public final long getSeekStartUs(long timeUs, long positionUs) {
        return 0L;
    }

    @Override
    public final void onPanelOpen(MenuBuilder menuBuilder) {
        switch (this.kind) {
            case 9:
                return;
            default:
                ToolbarHost toolbarHost = (ToolbarHost) this.target;
                Window.Callback callback = toolbarHost.windowCallback;
                boolean menuShowing = toolbarHost.toolbarWrapper.toolbar.isOverflowMenuShowing();
                if (menuShowing) {
                    callback.onPanelClosed(108, menuBuilder);
                    return;
                } else {
                    if (callback.onPreparePanel(0, null, menuBuilder)) {
                        callback.onMenuOpened(108, menuBuilder);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * The value is Long.MIN_VALUE + 1 and does not depend on the arguments.
     */
    @Override
    public final long getDefaultPositionUs(long timeUs, long positionUs) {
        return -9223372036854775807L;
    }

    @Override
    public final SubtitleTrack getSubtitleTrack(long timeUs) {
        return (SubtitleTrack) this.target;
    }

    @Override
    public final int getViewEnd(View view) {
        // Extends past the decorated right by the right margin; 200 with a margin of 8 gives 208.
        androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
    }

    @Override
    public ResultFactory createLoader(AppStateReporter appStateReporter) {
        // Kind 3 wraps the CallbackAdapter. Any other kind expects Resources and builds a
        // Uri-to-InputStream loader from the reporter.
        switch (this.kind) {
            case 3:
                return new CallbackLoader((CallbackAdapter) this.target);
            default:
                return new ResourceLoader((Resources) this.target, appStateReporter.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Throws until setProducts has stored a list. The builder itself is handed on, not the list.
     */
    public DispatchHolder build() {
        com.google.common.collect.ImmutableList immutableArrays = (com.google.common.collect.ImmutableList) this.target;
        if (immutableArrays != null) {
            return new DispatchHolder(this);
        }
        throw new IllegalArgumentException("Product list must be set to a non empty list.");
    }

    @Override
    public void showClearHistoryDialog(Preference preference) {
        AppUtils.showDialog(preference.getContext(), ClearHistoryDialog.newInstance(((HistorySettingsFragment) this.target).getString(StringResourceIds.clear_video_history), "clear_video_history", "HistorySettingsFragment"));
    }

    public boolean isRefreshable() {
        VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) this.target;
        return videoPlayerFragment.E() && videoPlayerFragment.initialized && !videoPlayerFragment.released && videoPlayerFragment.player != null;
    }

    public synchronized void removeRoute(Route route) {
        // A null route is rejected before the set is touched.
        Preconditions.checkNotNull(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }

    @Override
    public void onRefresh() {
        GroupsWallFragment groupsWallFragment = (GroupsWallFragment) this.target;
        // A pull while a load is running only stops the spinner, so no second load starts.
        if (groupsWallFragment.viewModel.isLoading()) {
            groupsWallFragment.refreshLayout.setRefreshing(false);
        } else {
            groupsWallFragment.viewModel.load(2);
        }
    }

    public boolean isLiveStream() {
        return ((VideoPlayerFragment) this.target).playerViewModel.video.isLive;
    }

    @Override
    public void onResultReceived(Bundle bundle, String key) {
        switch (this.kind) {
            case 10:
                PlayerPlaylistDialog playerPlaylistDialog = (PlayerPlaylistDialog) this.target;
                // The index is checked against the current list, so a position beyond it never
                // reaches notifyItemChanged.
                if (playerPlaylistDialog.isAdded() && bundle.containsKey("update_adapter") && playerPlaylistDialog.playlistAdapter != null) {
                    int i = bundle.getInt("update_adapter");
                    if (playerPlaylistDialog.playlistAdapter.getCurrentList().size() > i) {
                        playerPlaylistDialog.playlistAdapter.notifyItemChanged(i, 1);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                VideoUploadFragment uploadFragment = (VideoUploadFragment) this.target;
                if (uploadFragment.isAdded()) {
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
                        // File details come from the file system for file URIs with a path, and
                        // from the content resolver otherwise. fileInfo stays null when the query
                        // finds no row or fails.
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
                                            if (query == null || !query.moveToFirst()) {
                                                if (query != null) {
                                                    query.close();
                                                }
                                            } else {
                                                int columnIndex = query.getColumnIndex("_size");
                                                info.name = query.getString(query.getColumnIndexOrThrow("_display_name"));
                                                // -1 marks an unknown size when the provider leaves
                                                // _size null.
                                                info.size = !query.isNull(columnIndex) ? query.getLong(columnIndex) : -1L;
                                                // The _data column is only asked for below API 29,
                                                // and its absence is ignored.
                                                if (Build.VERSION.SDK_INT < 29) {
                                                    try {
                                                        info.path = query.getString(query.getColumnIndexOrThrow("_data"));
                                                    } catch (Exception e) {
                                                        Pattern pattern = AppUtils.pattern;
                                                    }
                                                }
                                                query.close();
                                                fileInfo = info;
                                            }
                                        } catch (Throwable error) {
                                            if (query != null) {
                                                try {
                                                    query.close();
                                                } catch (Throwable closeError) {
                                                    try {
                                                        error.addSuppressed(closeError);
                                                    } catch (Exception e) {
                                                        Pattern pattern = AppUtils.pattern;
                                                    }
                                                }
                                            }
                                            throw error;
                                        }
                                    } catch (Exception e) {
                                        Pattern pattern = AppUtils.pattern;
                                    }
                                } else {
                                    File file = new File(path);
                                    info.name = file.getName();
                                    info.size = file.length();
                                    info.path = file.getPath();
                                    fileInfo = info;
                                }
                            } catch (Exception e) {
                                // A SecurityException gets its own message; any other failure
                                // shows a generic error.
                                AppUtils.showToast(context, null, e instanceof SecurityException ? StringResourceIds.access_denied : StringResourceIds.unknown_error);
                            }
                        }
                        if (fileInfo != null) {
                            String name = (String) fileInfo.name;
                            Pattern pattern = AppUtils.pattern;
                            // The extension is the text after the last dot that follows the last
                            // slash or backslash. "clip.mp4" gives "mp4", while "clip." and
                            // "dir.v/clip" both give an empty string.
                            String extension = (name == null || name.lastIndexOf(46) <= Math.max(name.lastIndexOf(47), name.lastIndexOf(92)) || name.lastIndexOf(46) >= name.length() + (-1)) ? "" : name.substring(name.lastIndexOf(46) + 1);
                            String upperCase = extension.toUpperCase();
                            List asList = Arrays.asList("AVI", "MP4", "3GP", "MPEG", "MOV", "FLV", "WMV");
                            // The previous selection is cleared first, so a file with an unlisted
                            // extension leaves nothing selected.
                            uploadFragment.fileName = "";
                            uploadFragment.fileUri = "";
                            uploadFragment.fileView.setText("");
                            if (asList.contains(upperCase)) {
                                uploadFragment.fileName = (String) fileInfo.name;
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
                VideoSearchFragment videoSearchFragment = (VideoSearchFragment) this.target;
                if (videoSearchFragment.isAdded() && videoSearchFragment.searchView != null) {
                    if (bundle.containsKey("reload")) {
                        videoSearchFragment.viewModel.load(1);
                        return;
                    } else {
                        // A suggestion is ignored while a load is running.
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
                GroupsTabsFragment groupsTabsFragment = (GroupsTabsFragment) this.target;
                if (obj != null && groupsTabsFragment.isAdded()) {
                    AppUtils.showError(groupsTabsFragment.requireContext(), obj);
                    return;
                }
                return;
            case 5:
                PagedListFragment pagedListFragment = (PagedListFragment) this.target;
                if (obj != null && pagedListFragment.isAdded()) {
                    AppUtils.showError(pagedListFragment.requireContext(), obj);
                    return;
                }
                return;
            case 11: {
                LoadState loadState = (LoadState) obj;
                PostFragment postFragment = (PostFragment) this.target;
                if (loadState != null && postFragment.adapter != null && postFragment.isAdded()) {
                    Context context = postFragment.getContext();
                    if (context == null) {
                        return;
                    }
                    // Status 1 shows the loader only over an empty adapter. Status 2 submits the
                    // list and then updates the state view. Other values change nothing.
                    int status = loadState.status;
                    if (status != 1) {
                        if (status == 2) {
                            postFragment.adapter.submitList(postFragment.viewModel.currentList(), null);
                            if (postFragment.viewModel.isListEmpty()) {
                                if (postFragment.viewModel.hasPendingData()) {
                                    AdapterStateView adapterStateView = postFragment.stateView;
                                    VideoListViewModel listViewModel = postFragment.viewModel;
                                    Object pending = listViewModel.pendingData;
                                    // Pending data is cleared when taken, so the same message is
                                    // never shown twice.
                                    listViewModel.pendingData = null;
                                    adapterStateView.showText(AppUtils.getMessage(context, pending));
                                    return;
                                }
                                postFragment.stateView.showText(postFragment.getString(StringResourceIds.nothing_found));
                                return;
                            }
                            // With items on screen the error is shown apart from the list instead
                            // of replacing it.
                            if (postFragment.viewModel.hasPendingData()) {
                                VideoListViewModel listViewModel = postFragment.viewModel;
                                Object pending = listViewModel.pendingData;
                                listViewModel.pendingData = null;
                                AppUtils.showError(context, pending);
                                return;
                            }
                            postFragment.stateView.hideAll();
                            return;
                        }
                        return;
                    }
                    if (!postFragment.adapter.getCurrentList().isEmpty()) {
                        return;
                    }
                    postFragment.stateView.showMiddleLoader();
                    return;
                }
                return;
            }
            default: {
                LoadState loadState = (LoadState) obj;
                if (loadState != null) {
                    VideoHistorySearchFragment historyFragment = (VideoHistorySearchFragment) this.target;
                    if (historyFragment.adapter != null && historyFragment.isAdded()) {
                        Context context = historyFragment.getContext();
                        if (context != null) {
                            int status = loadState.status;
                            if (status != 1) {
                                if (status == 2) {
                                    historyFragment.adapter.submitList(historyFragment.viewModel.currentList(), null);
                                    if (loadState.type > 0) {
                                        historyFragment.scrollListener.reset();
                                    }
                                    // An empty result says nothing found only when a search key is
                                    // set; without one the state view is hidden.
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
                                        if (!historyFragment.viewModel.dataState.endContent) {
                                            historyFragment.scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        historyFragment.stateView.hideAll();
                                    }
                                    historyFragment.scrollListener.finishLoading();
                                }
                            } else if (loadState.type == 1) {
                                // A type 1 load clears the shown list before the loader appears.
                                // Other loads keep what is shown; over an empty adapter they
                                // resubmit the view model's list if it has items, otherwise they
                                // show the loader.
                                historyFragment.adapter.submitList(new ArrayList(), null);
                                historyFragment.stateView.showMiddleLoader();
                            } else if (historyFragment.adapter.getCurrentList().isEmpty()) {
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

    @Override
    public final long getSeekEndUs(long timeUs, long positionUs) {
        return 0L;
    }

    /**
     * Stores an immutable copy of the list; a null or empty list throws. Products of type
     * play_pass_subs are left out of the same-type check, so they may be mixed with any one other
     * type.
     */
    public void setProducts(List list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (Product product : (List<Product>) list) {
            if (!"play_pass_subs".equals(product.productType)) {
                hashSet.add(product.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = com.google.common.collect.ImmutableList.copyOf((AbstractCollection) list);
    }

    public TypedDelegate(Context context) {
        kind = 4;
        this.target = new BillingClientHolder(context);
    }

    /**
     * The kind chooses the initial target. Kind 12 leaves it null, and kinds without a case get a
     * CallbackAdapter.
     */
    public TypedDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                break;
            case 15:
                this.target = new LinkedHashSet();
                break;
            case 20:
                this.target = ByteBuffer.allocate(4);
                break;
            case 27:
                this.target = new ByteSource(10);
                break;
            default:
                this.target = new CallbackAdapter(3);
                break;
        }
    }

    /**
     * From API 29 the controller is a MediaControllerBridge; older versions use the legacy class.
     */
    public TypedDelegate(Context context, LoaderHolder loaderHolder) {
        kind = 7;
        MediaSessionCompat.Token token = ((SessionHolder) loaderHolder.component).token;
        Collections.synchronizedSet(new HashSet());
        if (Build.VERSION.SDK_INT >= 29) {
            this.target = new MediaControllerBridge(context, token);
            return;
        }
        this.target = new androidx.media3.session.legacy.a(context, token);
    }
}
