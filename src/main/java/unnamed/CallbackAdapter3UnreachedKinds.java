/*
 * Holds two callback bodies that switch on kind and cast target to the screen each one serves.
 * onRefresh either stops the pull-to-refresh spinner of a video catalogue while a load runs or
 * starts a new load. accept2 reacts to values pushed by a view model in one of three ways. For a
 * retry dialog it handles a pending message. For a video action dialog it handles a finished load,
 * then runs the chosen action and closes. For a group's video list it moves the adapter list, the
 * state view and the pager between loading, content, empty and error.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.view.menu.MenuBuilder;
// kinds of CallbackAdapter3 for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branches of CallbackAdapter3 whose kinds no program file constructs: onRefresh for a video
 * catalogue screen and the load-state observers of a retry dialog (10), a video action dialog (23)
 * and a group's video list (default). They are kept here unchanged, each inside a copy of the
 * method it came from.
 */
public class CallbackAdapter3UnreachedKinds {

    /**
     * Selects the branch in onRefresh and accept2; with -1 no case label matches, so the default
     * branches run.
     */
    public final int kind = -1;
    /**
     * The screen each branch casts to its own type; a target of any other type makes that cast
     * throw ClassCastException.
     */
    public final Object target = null;

    public void onRefresh() {
        switch (this.kind) {
            default:
                VideoCatalogFragment j8 = (VideoCatalogFragment) target;
                // A refresh while a load is running only stops the spinner instead of starting a
                // second load; otherwise load(2) starts one.
                if (j8.viewModel.isLoading()) {
                    j8.swipeRefresh.setRefreshing(false);
                } else {
                    j8.viewModel.load(2);
                }
        }
    }

    public void accept2(Object object) {
        switch (this.kind) {
            case 10: {
                CharSequence q2 = (CharSequence) object;
                // A null value carries no message, so the dialog and the model are left untouched.
                if (q2 != null) {
                    // The pending message is cleared even when canShowMessage() is false, so a
                    // message that could not be shown is dropped rather than kept for later.
                    if (((RetryDialog) target).canShowMessage()) {
                        ((RetryDialog) target).showMessage(q2);
                    }
                    ((RetryDialog) target).model.setPendingMessage(null);
                }
                break;
            }
            case 23: {
                LoadState q = (LoadState) object;
                VideoActionDialog u = (VideoActionDialog) target;
                // Acts only while the dialog is added and has a context, and only on event 2; any
                // other event leaves the dialog open and unchanged.
                if (q != null && u.isAdded()) {
                    Context c = u.getContext();
                    if (c != null) {
                        if (q.event == 2) {
                            VideoModel f = (VideoModel) u.viewModel.data;
                            // Outcomes are tested in order: a stored error first, then missing
                            // data, then a video without available links; only a video that passes
                            // all three reaches the action.
                            if (u.viewModel.hasError()) {
                                // The error is read and cleared from the state before it is shown,
                                // so a second emission does not report the same error again.
                                PagingState state3 = u.viewModel;
                                final Object errorInfo3 = state3.error;
                                state3.error = null;
                                AppUtils.showError(c, errorInfo3);
                            } else if (f == null) {
                                AppUtils.showToast(c, null,
                                        StringRes.loading_error);
                            } else if (!f.isAvailableLinks()) {
                                AppUtils.showToast(c, null,
                                        StringRes.unable_get_link);
                            } else {
                                Context c2 = u.requireContext();
                                VideoModel f2 = (VideoModel) u.viewModel.data;
                                // action picks what is done with the loaded video: 0 plays it in
                                // the app, 1 opens a link in an external player, 2 opens
                                // DeviceListFragment, 3 opens VideoQualityDialog; any other value
                                // does nothing before the dialog closes.
                                int action = u.action;
                                if (action == 0) {
                                    AppUtils.playVideo(c2, f2, null, 0, 0, true);
                                } else if (action == 1) {
                                    // ext is true when the "external_player" preference is "0" or
                                    // missing, since "0" is also the default passed to getString.
                                    boolean ext = Application.prefs.getString("external_player", "0").equals("0");
                                    String[] url = AppUtils.pickLinks(f2.links, false);
                                    // pickLinks returns a pair: a first entry that has a value
                                    // becomes the host, otherwise the video's platform does; the
                                    // second entry is the link that is opened.
                                    String host = AppUtils.hasValue(url[0]) ? url[0] : f2.platform;
                                    AppUtils.openInExternalPlayer(c2, url[1], f2.title, host, ext);
                                } else if (action == 2) {
                                    // Without a local network, an error dialog with
                                    // no_local_network_connection is shown instead of the device
                                    // list.
                                    if (AppUtils.isLocalNetworkAvailable()) {
                                        DeviceListFragment devices = new DeviceListFragment();
                                        Bundle args2 = new Bundle();
                                        // The device list receives the video as a parcelable under
                                        // "video_item".
                                        args2.putParcelable("video_item", f2);
                                        devices.c0(args2);
                                        AppUtils.showDialog(c2, devices);
                                    } else {
                                        AppUtils.showDialog(c2,
                                                DialogBuilder.newInstance(0, u.getString(StringRes.error), u.getString(StringRes.no_local_network_connection), false));
                                    }
                                } else if (action == 3) {
                                    AppUtils.showDialog(c2, VideoQualityDialog.newInstance(f2, true, 0));
                                }
                            }
                            // Runs after every outcome of event 2, the error and toast cases
                            // included, so the dialog closes once its load has finished.
                            AppUtils.close(u);
                        }
                    }
                }
                break;
            }
            default: {
                LoadState q = (LoadState) object;
                if (q != null) {
                    GroupVideosFragment g = (GroupVideosFragment) target;
                    // Nothing happens until the adapter exists and the fragment is added; a
                    // missing context also skips the update.
                    if (g.adapter != null && g.isAdded()) {
                        Context c = ((GroupVideosFragment) target).getContext();
                        if (c != null) {
                            switch (q.event) {
                                case 1:
                                    // Event 1 with type 1 empties the list and shows loading; with
                                    // any other type it acts only on an empty adapter list,
                                    // showing items the model already holds, or the loading view
                                    // when it holds none.
                                    if (q.type == 1) {
                                        ((GroupVideosFragment) target).adapter
                                                .submitList(new ArrayList(), null);
                                        ((GroupVideosFragment) target).stateView.showLoading();
                                    } else if (((GroupVideosFragment) target).adapter
                                            .getCurrentList().isEmpty()) {
                                        if (!((GroupVideosFragment) target).viewModel.isEmpty()) {
                                            GroupVideosFragment g2 = (GroupVideosFragment) target;
                                            g2.adapter.submitList(g2.viewModel.getItems(), null);
                                        } else {
                                            ((GroupVideosFragment) target).stateView.showLoading();
                                        }
                                    }
                                    break;
                                case 2: {
                                    final GroupVideosFragment g3 = (GroupVideosFragment) target;
                                    // Event 2 first publishes the model's items and, when type is
                                    // above 0, resets the pager before choosing what the state
                                    // view shows.
                                    g3.adapter.submitList(g3.viewModel.getItems(), null);
                                    if (q.type > 0) {
                                        ((GroupVideosFragment) target).pager.reset();
                                    }
                                    // With no items the state view explains why: the consumed
                                    // error's message, nothing_found when a search query is set,
                                    // or nothing at all.
                                    if (((GroupVideosFragment) target).viewModel.isEmpty()) {
                                        if (((GroupVideosFragment) target).viewModel.hasError()) {
                                            GroupVideosFragment g2 = (GroupVideosFragment) target;
                                            PagingState state4 = g2.viewModel;
                                            final Object errorInfo4 = state4.error;
                                            state4.error = null;
                                            ((GroupVideosFragment) target).stateView.showMessage(
                                                    AppUtils.getMessage(c, errorInfo4));
                                        } else if (!TextUtils.isEmpty(((GroupVideosFragment) target).viewModel.query)) {
                                            ((GroupVideosFragment) target).stateView
                                                    .showMessage(AppUtils.getMessage(c, StringRes.nothing_found));
                                        } else {
                                            ((GroupVideosFragment) target).stateView.hide();
                                        }
                                    } else if (((GroupVideosFragment) target).viewModel.hasError()) {
                                        // With items already on screen, an error goes to a popup
                                        // instead of the state view so the list stays visible;
                                        // retryOnScroll is set only while the result has not
                                        // reached endContent.
                                        PagingState state4 = ((GroupVideosFragment) target).viewModel;
                                        final Object errorInfo4 = state4.error;
                                        state4.error = null;
                                        AppUtils.showError(c, errorInfo4);
                                        if (!((GroupVideosFragment) target).viewModel.result.endContent) {
                                            ((GroupVideosFragment) target).pager.retryOnScroll = true;
                                        }
                                    } else {
                                        ((GroupVideosFragment) target).stateView.hide();
                                    }
                                    ((GroupVideosFragment) target).pager.onLoadFinished();
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
