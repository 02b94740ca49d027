/*
 * Routes Android and AndroidX callbacks (fragment results, LiveData changes, pull-to-refresh,
 * preference clicks and fragment lookup) to handling for one screen object held in target. Each
 * interface method forwards to one worker: onFragmentResult(String, Bundle) to onCommandReceived,
 * onChanged to accept2, onRefresh to stopRefreshing and onPreferenceClick to onClearGroupsHistory.
 * The worker casts target to the class it expects and picks a branch from type or kind, both fixed
 * when the adapter is built; accept2 first looks at the class of target. Beyond its three final
 * fields the adapter keeps no state; its branches read and write the fields of the target screens
 * and their presenters.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.api.model.VKApiPhotoSize;
import com.vk.sdk.api.model.VKPhotoSizes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.PlaybackService;
import com.google.android.gms.cast.framework.CastSession;

/**
 * The methods of this adapter each cast target to the one type they expect, and some switch on
 * type. An adapter must only be called through the interface matching what it was built with, or
 * the cast throws ClassCastException.
 * <p>
 * Shared callback implementation; "kind" selects which behaviour a method uses.
 * <p>
 * Two sets of behaviours share this class: one set switches on type, the other on kind. The
 * constructors both sets had, (int, Object) and (int), set both fields to the same number; the
 * other constructors set their own field and put -1 in the other. Methods both sets define
 * (accept2) pick their branch from the class of target. The members that served only copied
 * library code (accept3, getMessage, the kind 5 branch of toString …) are in
 * CallbackAdapterLibraryKinds, out of the build.
 */
public class CallbackAdapter implements
        ValueConsumer2,
        BundleCommandListener,
        FragmentLookup,
        androidx.fragment.app.FragmentResultListener,
        androidx.lifecycle.Observer,
        SwipeRefreshLayout.OnRefreshListener,
        Preference.OnPreferenceClickListener {

    /**
     * The object every handler acts on; each branch casts it to one screen or dialog class, so its
     * runtime class must agree with the type or kind the adapter was built with.
     */
    public final Object target;
    /**
     * Chooses the branch in onCommandReceived and in the later switch of accept2.
     */
    public final int type;
    /**
     * Chooses the branch in onFragmentResult, stopRefreshing, toString and the first switch of
     * accept2.
     */
    public final int kind;

    /**
     * target may be null only where a method never reads it.
     * <p>
     * The caller must pass a target whose type matches what kind selects; a mismatch only fails
     * with a ClassCastException when a method runs.
     * <p>
     * Both sets of behaviours had this constructor, so it sets type and kind to the same number.
     */
    public CallbackAdapter(int type, Object target) {
        // Both numbers come from the one argument, so every switch in the class sees the same
        // value.
        this.type = type;
        this.kind = type;
        this.target = target;
    }

    /**
     * Picks the page fragment for a tab title: a title equal to the target tabs fragment's
     * localized "video" string gives a new ListFragmentD, and any other title, null included since
     * equals(null) is false, gives a new VideoAlbumsFragment2. A new instance is built on every
     * call, and the target must be a VideoTabsFragment.
     */
    @Override
    public androidx.fragment.app.Fragment findFragment(final String title) {
        // The string is read through the fragment, so the comparison follows the current locale;
        // the fragment must be attached for getString to work.
        if (((VideoTabsFragment) this.target).getString(StringResourceIds.video).equals(title)) {
            return new ListFragmentD();
        }
        return new VideoAlbumsFragment2();
    }

    /**
     * Kind 12 serves CommentsFragment; otherwise it serves the albums screen and acts only when
     * the bundle has topAlbumsTab. Scrolling is stopped first so an ongoing fling
     * does not carry the list away from the top after the jump.
     */
    @Override
    public void onFragmentResult(final Bundle bundle) {
        // The check on kind comes before any cast, so a CommentsFragment target never reaches the
        // albums cast below.
        if (kind == 12) {
            // CommentsFragment: the answer to a comment write stops its refresh spinner.
            if (bundle.containsKey("reset_animation")) CommentsFragment.setProgressVisible((CommentsFragment) target, false);
            return;
        }
        // Every kind other than 12 needs a VideoAlbumsFragment2 target.
        VideoAlbumsFragment2 fragment = (VideoAlbumsFragment2) this.target;
        if (bundle.containsKey("topAlbumsTab")) {
            // The tabs screen first receives a "VideoTabsFragment" result built by
            // BundleFactory.create(1, "tab"), and only then is the albums list moved.
            Bundle tabBundle = BundleFactory.create(1, "tab");
            fragment.getParentFragmentManager().setFragmentResult("VideoTabsFragment", tabBundle);
            LinearLayoutManager linearLayoutManager = fragment.layoutManager;
            RecyclerView recyclerView = fragment.recyclerView;
            Pattern pattern = AppUtils.PATTERN;

            // Either view field may be null, for example when no view exists, so each step runs
            // only when its object is present.
            if (recyclerView != null) {
                recyclerView.stopScroll();
            }

            if (linearLayoutManager != null) {
                // Position 0 with offset 0 puts the first album flush with the top edge of the
                // list.
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * Handles a result bundle for one of three screens chosen by type: 5 for PlayerSettingsDialog,
     * 7 for RestoreCredentialsDialog, and any other number for VideoHistoryFragment. Each branch
     * acts only while its fragment is added, and within a branch only the first key found in the
     * bundle is handled.
     */
    public void onCommandReceived(final Bundle bundle, final String requestKey) {
        switch (type) {
            case 5:
                final PlayerSettingsDialog settingsDialog = (PlayerSettingsDialog) target;
                if (settingsDialog.isAdded()) {
                    if (bundle.containsKey("update_quality")) {
                        // The lookup and casts sit in a try block, so a view tree without the
                        // expected shape, or any exception inside, leaves the dialog as it was.
                        try {
                            final View rootView = settingsDialog.getView();
                            if (rootView != null) {
                                final View qualityView = rootView.findViewById(ViewIds.quality);
                                if (qualityView != null) {
                                    // The quality row is cast to a LinearLayout, and its second
                                    // child (index 1) is taken as the TextView that shows the
                                    // current value.
                                    final TextView textView = (TextView) ((LinearLayout) qualityView).getChildAt(1);
                                    settingsDialog.updateItemValue(qualityView.getId(), qualityView, textView);
                                }
                            }
                            break;
                        }
                        catch (Exception ex) {}
                    }
                    break;
                }
                break;
            case 7:
                final RestoreCredentialsDialog restoreDialog = (RestoreCredentialsDialog) target;
                if (restoreDialog.isAdded() && bundle.containsKey("file_picker")) {
                    // The bundle carries a file path, which is turned into a file: Uri before
                    // fetchFromUri reads it; a missing or null path does nothing.
                    final String path = bundle.getString("file_picker");
                    if (path != null) {
                        RestoreCredentialsDialog.fetchFromUri(restoreDialog, Uri.fromFile(new File(path)));
                    }
                }
                break;

            default:
                final VideoHistoryFragment fragment = (VideoHistoryFragment) target;
                if (fragment.isAdded()) {
                    // A reload request runs load(1) only outside selection mode, so items the user
                    // has picked are not swapped out under them.
                    if (bundle.containsKey("reload")) {
                        final ActionListFragment listViewModel = fragment.viewModel;
                        if (!listViewModel.selectionMode) {
                            listViewModel.load(1);
                        }
                    }
                    else if (bundle.containsKey("selection")) {
                        final boolean selection = bundle.getBoolean("selection");
                        final ActionListFragment historyPresenter = fragment.viewModel;
                        // While a delete or a clear is running, turning selection on is refused
                        // with a toast, and turning it off is silently ignored.
                        if (historyPresenter.deleting || historyPresenter.clearing) {
                            if (selection) {
                                AppUtils.showToast(fragment.requireContext(), null, StringResourceIds.prev_action_not_completed);
                            }
                        }
                        else if (selection && historyPresenter.isFinished()) {
                            AppUtils.showToast(fragment.requireContext(), null, StringResourceIds.wait_to_load_list);
                        }
                        else {
                            // From here the new mode is stored. Turning it on forwards the same
                            // bundle to the "HistoryTabsFragment" listener, and turning it off
                            // clears the selection.
                            fragment.viewModel.selectionMode = selection;
                            if (selection) {
                                fragment.getParentFragmentManager().setFragmentResult("HistoryTabsFragment", bundle);
                            }
                            else {
                                final VideoListAdapter videoListAdapter = fragment.adapter;
                                final ArrayList selectedVideos = videoListAdapter.selectedVideos;
                                // The clear and redraw run only when something was selected. Each
                                // model in the current list gets selected set to false, so no item
                                // keeps its check mark after the adapter redraws.
                                if (!selectedVideos.isEmpty()) {
                                    selectedVideos.clear();
                                    final Iterator<?> iterator = videoListAdapter.getCurrentList().iterator();
                                    while (iterator.hasNext()) {
                                        ((VideoModel) iterator.next()).selected = false;
                                    }
                                    videoListAdapter.notifyDataSetChanged();
                                }
                            }
                            final SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
                            if (refreshLayout != null) {
                                // Pull-to-refresh is off while selecting and back on afterwards,
                                // so a refresh cannot start while items are picked.
                                refreshLayout.setEnabled(!selection);
                            }
                        }
                    }
                    else if (bundle.containsKey("delete")) {
                        // A delete is refused with the wait_to_load_list toast while the list is
                        // loading, and with nothing_selected when the selection is empty.
                        if (!fragment.viewModel.isLoading()) {
                            if (fragment.adapter.selectedVideos.isEmpty()) {
                                AppUtils.showToast(fragment.requireContext(), null, StringResourceIds.nothing_selected);
                            }
                            else {
                                // Selection mode ends and the tabs screen gets the delete bundle
                                // before the work is queued.
                                fragment.viewModel.selectionMode = false;
                                fragment.getParentFragmentManager().setFragmentResult("HistoryTabsFragment", bundle);
                                final ActionListFragment presenter = fragment.viewModel;
                                // The task gets its own copy of the selection, because the
                                // adapter's list is cleared a few steps later.
                                final ArrayList list = new ArrayList(fragment.adapter.selectedVideos);
                                // The guards stop a second delete while a load, delete or clear is
                                // running. When they pass, the deleting flag is raised, state (1,
                                // 0) is posted, and the task is stored on the presenter.
                                if (!list.isEmpty() && !presenter.isStateLoading() && !presenter.deleting && !presenter.clearing) {
                                    presenter.deleting = true;
                                    presenter.postState(1, 0);
                                    presenter.setTask(TaskRunner.getInstance().submitTask(new ListTask(list, 2), new ActionDispatcher(presenter, list, 29)));
                                }
                                // The selection is cleared even when the guards held the task
                                // back.
                                fragment.adapter.selectedVideos.clear();
                            }
                        }
                        else {
                            AppUtils.showToast(fragment.requireContext(), null, StringResourceIds.wait_to_load_list);
                        }
                    }
                    else if (bundle.containsKey("clear_video_history")) {
                        // Clearing all history is refused with a toast during a load. Otherwise it
                        // runs only outside selection mode and when no delete or clear is in
                        // progress.
                        if (fragment.viewModel.isLoading()) {
                            AppUtils.showToast(fragment.requireContext(), null, StringResourceIds.wait_to_load_list);
                        }
                        else {
                            final ActionListFragment presenter = fragment.viewModel;
                            if (!presenter.selectionMode && !presenter.clearing && !presenter.deleting) {
                                presenter.clearing = true;
                                presenter.postState(1, 0);
                                // The local data is cleared at once, before the background task
                                // submitted on the next line has finished.
                                presenter.clearData();
                                presenter.setTask(TaskRunner.getInstance().submitTask(new EmptyItemsProvider(7), new HistoryCallback(presenter, 1)));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Kind 0 handles event 1, a load start, and event 2, a load end; any other event is ignored.
     * <p>
     * Targets of the kind-numbered set (VideoSearchFragment, PlayerPlaylistDialog; the other screens of that set are in
     * CallbackAdapterUnreachedKinds) take the kind branches; every other target takes the type
     * branches.
     */
    @Override
    public void accept2(final Object value) {
        // The class of target is tested before either number, so these two screens always take the
        // kind switch whatever type holds.
        if (this.target instanceof VideoSearchFragment || this.target instanceof PlayerPlaylistDialog) {
            Object error = value;
            switch (this.kind) {
                // Kind 8 needs a PlayerPlaylistDialog target. Any other kind used with these two
                // classes casts to VideoSearchFragment, so a PlayerPlaylistDialog target must come
                // with kind 8.
                case 8:
                    androidx.fragment.app.Fragment playlistFragment = (PlayerPlaylistDialog) this.target;
                    // A null error, or a fragment that is not added, shows nothing.
                    if (error == null || !playlistFragment.isAdded()) {
                        return;
                    }
                    AppUtils.showError(playlistFragment.requireContext(), error);
                    return;
                default:
                    androidx.fragment.app.Fragment searchFragment = (VideoSearchFragment) this.target;
                    if (error == null || !searchFragment.isAdded()) {
                        return;
                    }
                    AppUtils.showError(searchFragment.requireContext(), error);
                    return;
            }
        }
        // Type 1 serves likes, 12 comments, 16 the video player, 17 the quality dialog, and any
        // other number WebAuthDialog.
        switch (type) {
            case 1:
                final androidx.fragment.app.Fragment likesFragment = (LikesVideoFragment) target;
                if (value != null && likesFragment.isAdded()) {
                    AppUtils.showError(likesFragment.requireContext(), value);
                }
                break;
            case 12:
                final androidx.fragment.app.Fragment commentsFragment = (CommentsFragment) target;
                if (value != null && commentsFragment.isAdded()) {
                    AppUtils.showError(commentsFragment.requireContext(), value);
                }
                break;
            case 16:
                // For type 16 the value must be a LoadState or null; a null value, a detached
                // fragment or a fragment with no view does nothing.
                final LoadState loadState = (LoadState) value;
                final VideoPlayerFragment playerFragment = (VideoPlayerFragment) target;
                if (loadState != null && playerFragment.isAdded() && playerFragment.getView() != null) {
                    // Event 1 tears the player down for a new video, event 2 makes sure a video is
                    // loaded, and any other event does nothing.
                    final int state = loadState.event;
                    if (state != 1) {
                        if (state == 2) {
                            final androidx.media3.common.Player player = playerFragment.player;
                            // A reload starts when there is no player, when it is idle (media3
                            // playback state 1 is STATE_IDLE), or when its duration is 0.
                            if (player == null || player.getPlaybackState() == 1 || playerFragment.player.getDuration() == 0) {
                                playerFragment.loadVideo();
                            }
                            final View playerFrame = playerFragment.playerFrame;
                            // Once loading ends the screen may sleep again, unless the player is
                            // locked.
                            if (playerFrame != null && !playerFragment.playerLocked) {
                                playerFrame.setKeepScreenOn(false);
                            }
                        }
                    }
                    else {
                        // Event 1 keeps the screen on while the next video loads, then clears
                        // everything left from the previous video.
                        final View playerFrame = playerFragment.playerFrame;
                        if (playerFrame != null) {
                            playerFrame.setKeepScreenOn(true);
                        }
                        // The lock flag is captured before either release call and applied again
                        // after it, through setOrientationLocked or setPlayerLocked depending on
                        // which player is released.
                        final boolean playerLocked = playerFragment.playerLocked;
                        if (!playerFragment.playerViewModel.video.isVkVideo) {
                            playerFragment.releasePlayer(false);
                            if (playerLocked) {
                                playerFragment.setOrientationLocked(true);
                            }
                        }
                        else {
                            playerFragment.releaseWebView();
                            if (playerLocked) {
                                playerFragment.setPlayerLocked(true);
                            }
                            // For VK videos the web view is released and the ExoPlayer instance,
                            // when present, is stopped and emptied of media items.
                            if (playerFragment.exoPlayer != null) {
                                playerFragment.exoPlayer.stop();
                                playerFragment.exoPlayer.clearMediaItems();
                            }
                            final PlaybackService playbackService = playerFragment.playbackService;
                            if (playbackService != null) {
                                playbackService.isRunning = true;
                            }
                        }
                        if (playerFragment.upcomingTimer != null) {
                            playerFragment.upcomingTimer.cancel();
                            playerFragment.upcomingTimer = null;
                        }
                        // The flags below go back to their starting values. The visibility codes
                        // are the platform's View constants: 8 is GONE and 0 is VISIBLE, so only
                        // the extra menu item ends up shown.
                        playerFragment.contentLoading = false;
                        playerFragment.controlsVisible = false;
                        playerFragment.playerSetupDone = false;
                        playerFragment.lastSavedPosition = -1L;
                        playerFragment.timeBar.resetTimeBar();
                        playerFragment.setPlayerVisibility(false);
                        playerFragment.playerView.setKeepContentOnPlayerReset(false);
                        playerFragment.errorMessageView.setVisibility(8);
                        playerFragment.restrictionButton.setVisibility(8);
                        playerFragment.liveUpcomingView.setVisibility(8);
                        playerFragment.setProgressVisible(true);
                        playerFragment.extraControl.setVisibility(8);
                        playerFragment.rootView.findViewById(ViewIds.video_player_menu_extra).setVisibility(0);
                        playerFragment.setSettingsEnabled(false);
                        playerFragment.setAudioTrackEnabled(false);
                        playerFragment.setSubtitlesEnabled(false);
                        playerFragment.restrictionState = 0;
                        playerFragment.usingWebPlayer = false;
                        playerFragment.controlsVisible = false;
                        // For example, with keepScale true and playerScale 3 the next video opens
                        // in resize mode 3, and with keepScale false it opens in mode 0.
                        final VideoPlayerPresenter playerViewModel = playerFragment.playerViewModel;
                        // The saved resize mode carries over only when keepScale is set.
                        // Otherwise the mode resets to 0.
                        playerFragment.resizeMode = playerViewModel.keepScale ? playerViewModel.playerScale : 0;
                        // The audio tracks found for the last video are dropped so none carry over to the next one.
                        playerViewModel.playerData.audioTracks.clear();
                        // The comments header is reset step by step: status text, then count,
                        // retry button and header visibility, with a redraw after each group of
                        // changes.
                        playerFragment.setCommentsState(false);
                        if (playerFragment.commentsHeaderAdapter != null) {
                            final CommentsStatusAdapter commentsHeaderAdapter = playerFragment.commentsHeaderAdapter;
                            commentsHeaderAdapter.statusText = null;
                            commentsHeaderAdapter.notifyDataSetChanged();
                        }
                        final CommentsStatusAdapter commentsHeaderAdapter2 = playerFragment.commentsHeaderAdapter;
                        commentsHeaderAdapter2.count = 0;
                        commentsHeaderAdapter2.statusText = null;
                        commentsHeaderAdapter2.retryVisible = false;
                        commentsHeaderAdapter2.notifyDataSetChanged();
                        final CommentsStatusAdapter commentsHeaderAdapter3 = playerFragment.commentsHeaderAdapter;
                        commentsHeaderAdapter3.headerVisible = false;
                        commentsHeaderAdapter3.notifyDataSetChanged();
                        // A pending comments request is run and dropped, and a running comment
                        // load is cancelled with interruption, so neither can deliver comments for
                        // the old video after the list is emptied.
                        final VideoListViewModel commentsViewModel = playerFragment.commentsViewModel;
                        final VKApiCall downloader = commentsViewModel.pendingRequest;
                        if (downloader != null) {
                            downloader.runRequest();
                            commentsViewModel.pendingRequest = null;
                        }
                        final Future task = commentsViewModel.currentFuture;
                        if (task != null) {
                            task.cancel(true);
                            commentsViewModel.currentFuture = null;
                        }
                        commentsViewModel.clearData();
                        commentsViewModel.stateData.setValue(null);
                        commentsViewModel.errorData.setValue(null);
                        playerFragment.commentsAdapter.submitList(new ArrayList(), null);
                        // The comment source ids go back to 0, so the comments model no longer
                        // points at the previous video's owner and item.
                        final CommentSourceModel commentSourceModel = (CommentSourceModel) playerFragment.commentsViewModel.extraObject;
                        commentSourceModel.owner_id = 0L;
                        commentSourceModel.item_id = 0L;
                    }
                }
                break;
            case 17:
                // For type 17 the value is either an Integer or a String; anything else, a null
                // value, a null adapter or a detached dialog does nothing.
                final VideoQualityDialog listDialog = (VideoQualityDialog) target;
                if (value != null && listDialog.adapter != null && listDialog.isAdded()) {
                    if (value instanceof Integer) {
                        final int intValue = (Integer) value;
                        listDialog.progressBar.setVisibility(8);
                        // For example, -1 hides the progress bar and shows the message view, while
                        // 3 hides the progress bar and redraws the list.
                        if (intValue == -1) {
                            listDialog.messageView.setVisibility(0);
                        }
                        else {
                            listDialog.adapter.notifyDataSetChanged();
                        }
                    }
                    else if (value instanceof String) {
                        // A String is shown as the message of a new dialog, and then the quality
                        // dialog closes.
                        AppUtils.showDialog(listDialog.requireContext(), DialogBuilder.newInstance(0, null, (String) value, false));
                        AppUtils.dismiss(listDialog);
                    }
                }
                break;
            default:
                // The default branch expects an Integer status from 1 to 4. Status 1 hides the web
                // layout (4 is INVISIBLE) and shows progress; because the check for 2 is a
                // separate if, the else-if chain after it then matches nothing.
                final Integer status = (Integer) value;
                final WebAuthDialog authDialog = (WebAuthDialog) target;
                if (status != null && authDialog.isAdded()) {
                    if (status.intValue() == 1) {
                        authDialog.webLayout.setVisibility(4);
                        authDialog.progressBar.setVisibility(0);
                    }
                    if (status.intValue() == 2) {
                        authDialog.progressBar.setVisibility(8);
                        authDialog.webLayout.setVisibility(0);
                    }
                    else if (status.intValue() == 3) {
                        // The account is saved only when a user id came back; the dialog closes
                        // either way.
                        if (authDialog.viewModel.userId != null) {
                            final AuthActivity authActivity = (AuthActivity) authDialog.requireActivity();
                            final AuthWebViewController controller = authDialog.viewModel;
                            authActivity.saveAccount(controller.clientId, controller.userId, controller.accessToken, controller.refreshToken, controller.deviceId);
                        }
                        AppUtils.dismiss(authDialog);
                    }
                    else if (status.intValue() == 4) {
                        // Status 4 shows the stored error message in a new dialog before closing
                        // the auth dialog.
                        AppUtils.showDialog(authDialog.requireContext(), DialogBuilder.newInstance(0, null, authDialog.viewModel.errorMessage, false));
                        AppUtils.dismiss(authDialog);
                    }
                }
                break;
        }
    }

    /**
     * type 24 gets a PlainHolder, kind 12 an IndexedStore(8), and every other number gets a
     * TimedHolder(500L), so target is never null here.
     * <p>
     * Both sets of behaviours had this constructor, so it sets type and kind to the same number.
     */
    public CallbackAdapter(int type) {
        // The switch has only a default case, so every type number stores a new ModelCache(500L)
        // as target.
        this.type = type;
        this.kind = type;
        switch (type) {
            default:
                // The kind-numbered version stored an empty ArrayList here
                // (this.target = new ArrayList<>();). One number cannot pick both defaults, so the
                // ModelCache is kept: the known callers pass 3 and 24.
                target = new com.bumptech.glide.load.model.ModelCache(500L);
                return;
        }
    }


    /**
     * Opens a confirmation dialog built from the localized clear_groups_history title, the
     * "clear_groups_history" key and the "HistorySettingsFragment" name; the target must be a
     * HistorySettingsFragment.
     */
    public void onClearGroupsHistory(Preference preference) {
        AppUtils.showDialog(preference.getContext(), ClearHistoryDialog.newInstance(((HistorySettingsFragment) this.target).getString(StringRes.clear_groups_history), "clear_groups_history", "HistorySettingsFragment"));
    }

    /**
     * Handles a pull-to-refresh for the screen chosen by kind: 7 newsfeed, 14 comments, 17
     * ListFragmentD, and any other kind ListFragmentF. When a load is already running, only the
     * pull's spinner is turned off, so no second load starts. Otherwise reload(2) starts a new
     * load and the spinner stays until that load updates it.
     */
    public void stopRefreshing() {
        switch (this.kind) {
            case 7:
                NewsfeedFragment newsFragment = (NewsfeedFragment) this.target;
                if (newsFragment.viewModel.isStateLoading()) {
                    newsFragment.swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    newsFragment.viewModel.reload(2);
                    return;
                }
            case 14:
                CommentsFragment commentsTabFragment = (CommentsFragment) this.target;
                if (commentsTabFragment.viewModel.isStateLoading()) {
                    commentsTabFragment.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    commentsTabFragment.viewModel.reload(2);
                    return;
                }
            case 17:
                ListFragmentD listFragmentD = (ListFragmentD) this.target;
                if (listFragmentD.viewModel.isStateLoading()) {
                    listFragmentD.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    listFragmentD.viewModel.reload(2);
                    return;
                }
            default:
                ListFragmentF listFragmentF = (ListFragmentF) this.target;
                if (listFragmentF.viewModel.isStateLoading()) {
                    listFragmentF.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    listFragmentF.viewModel.reload(2);
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // The switch has only a default case, so every kind gets Object's toString.
        switch (this.kind) {
            default:
                return super.toString();
        }
    }

    /** A fragment result goes to onCommandReceived. */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // The request key is passed on after the bundle, matching onCommandReceived's parameter
        // order.
        onCommandReceived(result, requestKey);
    }

    /** A LiveData change goes to accept2. */
    @Override
    public void onChanged(Object value) {
        accept2(value);
    }

    /** A pull-to-refresh goes to stopRefreshing. */
    @Override
    public void onRefresh() {
        stopRefreshing();
    }

    /**
     * A click on the history settings' "clear_groups_history" preference (HistorySettingsFragment
     * hands this adapter to it): asks to confirm through onClearGroupsHistory.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        onClearGroupsHistory(preference);
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
