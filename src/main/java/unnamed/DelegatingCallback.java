/*
 * Routes callbacks from billing, ad consent, pull to refresh, LiveData, fragment results and
 * activity results to a screen or helper, picked by the integer type given at construction. Each
 * framework entry point at the end forwards to a short-named handler (t, w, v or e), which
 * switches on type where it serves more than one screen and casts target to the class that screen
 * needs. The list handlers keep an adapter, a state view and a scroll listener in step with a view
 * model's load state. The billing handlers keep a reconnect counter on the Billing object. A
 * handler runs correctly only on an instance built with the type and target pair it expects.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Collections;
import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.PinLockActivity;
import org.caldalia.vkvideoapp.settings.AppSettingsFragment;
import org.caldalia.vkvideoapp.custom.AdapterStateView;

/**
 * A single class serves many callback interfaces. type picks the role and target holds the object
 * it forwards to. Every method casts target to the class its role expects, so calling a method
 * outside the instance's role throws ClassCastException. The roles that served only copied
 * library code are in DelegatingCallbackLibraryKinds, out of the build.
 */
public final class DelegatingCallback implements BillingClientStateListener,
        SwipeRefreshLayout.OnRefreshListener, androidx.lifecycle.Observer, ActivityResultCallback,
        androidx.fragment.app.FragmentResultListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Selects the role. t, v and w switch on it, and any value not named in a case falls to that
     * switch's default branch.
     */
    public final int type;
    /**
     * The object the callbacks act on. It is cast again on each call, so its class must match the
     * role chosen by type.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a mismatched pair fails only when a callback first
     * runs.
     */
    public DelegatingCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles the result of picking a storage Uri for DownloadsSettingsFragment. Only a RESULT_OK
     * result whose Intent carries a non-null data Uri does anything, and any other result is
     * dropped without feedback.
     */
    public void e(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        DownloadsSettingsFragment downloadsSettingsFragment = (DownloadsSettingsFragment) target;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null && data.getData() != null) {
                Context context = downloadsSettingsFragment.requireContext();
                final Uri uri = data.getData();
                try {
                    // The persistable read and write grant is taken before the Uri is stored, so
                    // the saved folder stays usable after the app restarts. If the provider offers
                    // no persistable grant, this throws SecurityException and the folder is not
                    // saved.
                    context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Saves the Uri, then refreshes the fragment's shown path from the "dpath"
                    // preference, using an empty string when that key is absent.
                    DownloadsHelper.setDownloadFolder(uri);
                    downloadsSettingsFragment.setDownloadPath(Application.prefs.getString("dpath", ""), true);
                } catch (SecurityException e) {
                    // A refused grant ends in a message only, and the earlier download folder
                    // stays as it was.
                    AppUtils.showMessage(context, null, StringResourceIds.no_access_file_storage);
                }
            }
        }
    }

    /**
     * Even when the consent info update fails, interstitials are enabled if the stored consent
     * state already allows ad requests. The FormError itself is not inspected.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        AdManager adManager = (AdManager) target;
        // A null consentForm means an earlier call already cleared it or it was never set, so a
        // repeated callback does nothing.
        if (adManager.consentForm == null) {
            return;
        }
        if (adManager.consentForm.canRequestAds()) {
            AdManager.interstitialEnabled = true;
            adManager.loadConsentOrAd();
        }
        // Cleared on both paths, so the check runs at most once for each stored
        // ConsentInformation.
        adManager.consentForm = null;
    }
    /**
     * Runs the same steps as onConsentInfoUpdateFailure without an error argument: read
     * consentForm, turn interstitials on and call loadConsentOrAd when requests are allowed, then
     * clear the field.
     */
    public void h() {
        AdManager adManager = (AdManager) target;
        ConsentInformation consentForm = adManager.consentForm;
        if (consentForm == null) {
            return;
        }
        if (consentForm.canRequestAds()) {
            // interstitialEnabled is static, so this sets it for every AdManager, not only this
            // target.
            AdManager.interstitialEnabled = true;
            adManager.loadConsentOrAd();
        }
        adManager.consentForm = null;
    }

    /**
     * Retries the billing connection with a growing delay, capped at three tries in a row.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Billing billing = (Billing) target;
        // A destroyed Billing gets no retry.
        if (Billing.getDestroyed(billing)) {
            return;
        }
        Billing.resetConnectingTime(billing);
        // After three retries in a row the counter resets to 0 and no retry is queued. A later
        // disconnect then starts a new round from one second.
        if (Billing.getReconnectCount(billing) >= 3) {
            Billing.setReconnectCount(billing, 0);
        } else {
            Billing.setReconnectCount(billing, Billing.getReconnectCount(billing) + 1);
            // Pending messages on the reconnect handler are cleared first, so only one retry is
            // queued at a time.
            Billing.getReconnectHandler(billing).removeCallbacksAndMessages(null);
            // The delay is the counter in seconds. Starting from 0, the first disconnect sets it
            // to 1 and retries after 1000 ms. The next two give 2000 ms and 3000 ms, and a fourth
            // finds 3 and stops.
            Billing.getReconnectHandler(billing).postDelayed(new IndexedRunnable(5, this), Billing.getReconnectCount(billing) * 1000L);
        }
    }

    /**
     * Called when a connection attempt ends, whether it worked or not.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Billing billing = (Billing) target;
        if (Billing.getDestroyed(billing)) {
            return;
        }
        Billing.resetConnectingTime(billing);
        // Any finished setup clears the retry counter, so a later disconnect again waits only one
        // second.
        Billing.setReconnectCount(billing, 0);
        if (billingResult.getResponseCode() == 0) {
            // Response code 0 moves on to checking purchases of the "inapp" product type.
            Billing.runCheckSubscription(billing, "inapp");
        } else {
            // Among failures, only response code 3 or this exact debug message falls through.
            // Every other code returns without showing ads or reporting a failure.
            if (billingResult.getResponseCode() != 3 && !"Billing service unavailable on device.".equals(billingResult.getDebugMessage())) {
                return;
            }
            // Shows ads and reports the product failure with -2. What -2 selects is decided inside
            // productFailed.
            billing.showAds();
            billing.productFailed(-2);
        }
    }

    /**
     * Preference click handler that opens the URL held in the app_terms_url string of the
     * AppSettingsFragment target, using the preference's own context and passing null and false as
     * the last two arguments.
     */
    public void q(Preference preference) {
        AppUtils.openUrl(preference.getContext(), ((AppSettingsFragment) target).getString(StringResourceIds.app_terms_url), null, false);
    }

    /**
     * Handles pull to refresh for four list screens chosen by type. 5, 15 and 19 each name a
     * fragment, and any other value means DownloadScreen.
     */
    public void t() {
        switch (type) {
            case 5:
                VideoAlbumsFragment3 faveFragment = (VideoAlbumsFragment3) target;
                // While a load is already running, the spinner is switched off at once instead of
                // starting a second reload. Otherwise reload(2) is requested and the spinner is
                // not touched here.
                if (faveFragment.viewModel.isStateLoading()) {
                    faveFragment.swipeRefreshLayout.setRefreshing(false);
                } else {
                    faveFragment.viewModel.reload(2);
                }
                return;
            case 15:
                CommentsFragment2 commentsFragment2 = (CommentsFragment2) target;
                if (commentsFragment2.viewModel.isStateLoading()) {
                    commentsFragment2.refreshLayout.setRefreshing(false);
                } else {
                    commentsFragment2.viewModel.reload(2);
                }
                return;
            case 19:
                DownloadListFragment settingsScreen = (DownloadListFragment) target;
                if (settingsScreen.viewModel.isStateLoading()) {
                    settingsScreen.swipeRefreshLayout.setRefreshing(false);
                } else {
                    settingsScreen.viewModel.reload(2);
                }
                return;
            // Any type not listed above ends here, so the target must then be a DownloadScreen.
            default:
                DownloadScreen downloadScreen = (DownloadScreen) target;
                if (downloadScreen.viewModel.isStateLoading()) {
                    downloadScreen.swipeRefreshLayout.setRefreshing(false);
                } else {
                    downloadScreen.viewModel.reload(2);
                }
                return;
        }
    }

    /**
     * Handles fragment results for FavePostsFragment (type 23) or GeneralSettingsFragment (any
     * other type). Each branch decides what to do from the bundle's keys alone.
     */
    public void v(Bundle bundle, String requestKey) {
        switch (type) {
            case 23:
                FavePostsFragment favePostsFragment = (FavePostsFragment) target;
                // Nothing happens unless the fragment is added and the bundle asks for a reload.
                if (favePostsFragment.isAdded() && bundle.containsKey("reload")) {
                    // Reloads with 1, where pull to refresh in t passes 2.
                    favePostsFragment.viewModel.reload(1);
                    return;
                }
                return;
            default:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) target;
                // isAdded is checked first because requireActivity throws IllegalStateException on
                // a detached fragment, and a result may arrive after detaching.
                if (generalSettingsFragment.isAdded()) {
                    // pin_event takes precedence. When both keys are present, font_scale is
                    // ignored.
                    if (bundle.containsKey("pin_event")) {
                        Intent intent = new Intent(generalSettingsFragment.requireActivity(), PinLockActivity.class);
                        intent.addFlags(603979776);
                        // The event string goes to PinLockActivity unchanged, and
                        // permissionLauncher's own callback receives that activity's result.
                        intent.putExtra("event", bundle.getString("pin_event"));
                        generalSettingsFragment.permissionLauncher.launch(intent);
                    } else if (bundle.containsKey("font_scale")) {
                        SharedPreferences.Editor editor = Application.prefs.edit();
                        // Because containsKey was already true, the fallback 2 applies only when
                        // the value under font_scale is not an int. apply writes the change
                        // asynchronously.
                        editor.putInt("font_scale", bundle.getInt("font_scale", 2));
                        editor.apply();
                    }
                }
        }
    }

    /**
     * Reacts to LoadState changes for four list screens: AlbumScreen (22), VideoListFragment2
     * (24), NotificationScreen (16) and GroupHistoryFragment (any other type). Each branch returns
     * early on a null state, a null adapter, a detached fragment or a null context. It treats
     * event 1 as a load starting and event 2 as a load finished.
     */
    public void w(Object value) {
        switch (type) {
            case 22: {
                LoadState loadState = (LoadState) value;
                if (loadState != null) {
                    AlbumScreen fragment = (AlbumScreen) target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = ((AlbumScreen) target).getContext();
                        if (context != null) {
                            // Only events 1 and 2 are handled. Other values fall out of the switch
                            // and return with the screen unchanged.
                            switch (loadState.event) {
                                case 1:
                                    // type 1 clears the list and shows the loader. Otherwise
                                    // an empty adapter is refilled from the view model when it
                                    // holds data, or shows the loader.
                                    if (loadState.type == 1) {
                                        ((AlbumScreen) target).adapter.submitList(new ArrayList<>(), null);
                                        ((AlbumScreen) target).stateView.showMiddleLoader();
                                    } else if (((AlbumScreen) target).adapter.getCurrentList().isEmpty()) {
                                        if (!((AlbumScreen) target).viewModel.isListEmpty()) {
                                            ((AlbumScreen) target).adapter.submitList(((AlbumScreen) target).viewModel.currentList(), null);
                                        } else {
                                            ((AlbumScreen) target).stateView.showMiddleLoader();
                                        }
                                    }
                                    return;
                                // A finished load always pushes the view model's current list to
                                // the adapter first, so the choices below go by the view model's
                                // list, not by the adapter's.
                                case 2:
                                    ((AlbumScreen) target).adapter.submitList(((AlbumScreen) target).viewModel.currentList(), null);
                                    // A positive type resets the scroll listener. Zero or a
                                    // negative type leaves its state as is.
                                    if (loadState.type > 0) {
                                        ((AlbumScreen) target).scrollListener.reset();
                                    }
                                    // With no items, the state view shows the pending error text
                                    // if there is one, else nothing_found when lastKey is
                                    // non-empty, else nothing at all.
                                    if (((AlbumScreen) target).viewModel.isListEmpty()) {
                                        if (((AlbumScreen) target).viewModel.hasPendingData()) {
                                            VideoListViewModel viewModel = ((AlbumScreen) target).viewModel;
                                            // pendingData is read and then set to null, so each
                                            // error is shown once even if the same LiveData value
                                            // is delivered again.
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            ((AlbumScreen) target).stateView.showText(AppUtils.formatMessage(context, pendingData));
                                        } else if (!TextUtils.isEmpty(((AlbumScreen) target).viewModel.lastKey)) {
                                            ((AlbumScreen) target).stateView.showText(AppUtils.formatMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            ((AlbumScreen) target).stateView.hideAll();
                                        }
                                    } else if (((AlbumScreen) target).viewModel.hasPendingData()) {
                                        // With items already on screen, the error goes to
                                        // showError instead of replacing the list.
                                        VideoListViewModel viewModel = ((AlbumScreen) target).viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        // Sets pendingLoad on the scroll listener unless the data
                                        // state marks the end of content, in which case it is left
                                        // as it was.
                                        if (!((AlbumScreen) target).viewModel.dataState.endContent) {
                                            ((AlbumScreen) target).scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        ((AlbumScreen) target).stateView.hideAll();
                                    }
                                    ((AlbumScreen) target).scrollListener.finishLoading();
                                    // finishLoading runs on every event 2 path above, whatever the
                                    // list or error state turned out to be.
                                    return;
                            }
                        }
                    }
                }
                // Any failed guard above also lands here and returns without touching the screen.
                return;
            }
            // Same steps as type 22, applied to the fields of VideoListFragment2.
            case 24: {
                LoadState loadState = (LoadState) value;
                if (loadState != null) {
                    VideoListFragment2 fragment = (VideoListFragment2) target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = ((VideoListFragment2) target).getContext();
                        if (context != null) {
                            switch (loadState.event) {
                                case 1:
                                    if (loadState.type == 1) {
                                        ((VideoListFragment2) target).adapter.submitList(new ArrayList<>(), null);
                                        ((VideoListFragment2) target).stateView.showMiddleLoader();
                                    } else if (((VideoListFragment2) target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoListFragment2) target).viewModel.isListEmpty()) {
                                            ((VideoListFragment2) target).adapter.submitList(((VideoListFragment2) target).viewModel.currentList(), null);
                                        } else {
                                            ((VideoListFragment2) target).stateView.showMiddleLoader();
                                        }
                                    }
                                    return;
                                case 2:
                                    ((VideoListFragment2) target).adapter.submitList(((VideoListFragment2) target).viewModel.currentList(), null);
                                    if (loadState.type > 0) {
                                        ((VideoListFragment2) target).scrollListener.reset();
                                    }
                                    if (((VideoListFragment2) target).viewModel.isListEmpty()) {
                                        if (((VideoListFragment2) target).viewModel.hasPendingData()) {
                                            VideoListViewModel viewModel = ((VideoListFragment2) target).viewModel;
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            ((VideoListFragment2) target).stateView.showText(AppUtils.formatMessage(context, pendingData));
                                        } else if (!TextUtils.isEmpty(((VideoListFragment2) target).viewModel.lastKey)) {
                                            ((VideoListFragment2) target).stateView.showText(AppUtils.formatMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            ((VideoListFragment2) target).stateView.hideAll();
                                        }
                                    } else if (((VideoListFragment2) target).viewModel.hasPendingData()) {
                                        VideoListViewModel viewModel = ((VideoListFragment2) target).viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        if (!((VideoListFragment2) target).viewModel.dataState.endContent) {
                                            ((VideoListFragment2) target).scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        ((VideoListFragment2) target).stateView.hideAll();
                                    }
                                    ((VideoListFragment2) target).scrollListener.finishLoading();
                                    return;
                            }
                        }
                    }
                }
                return;
            }
            // Kind 16: the album videos screen (NotificationScreen), as kind 24.
            case 16: {
                // Same steps as type 24 except for one extra call on event 2.
                LoadState loadState = (LoadState) value;
                if (loadState != null) {
                    NotificationScreen fragment = (NotificationScreen) target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = ((NotificationScreen) target).getContext();
                        if (context != null) {
                            switch (loadState.event) {
                                case 1:
                                    if (loadState.type == 1) {
                                        ((NotificationScreen) target).adapter.submitList(new ArrayList<>(), null);
                                        ((NotificationScreen) target).stateView.showMiddleLoader();
                                    } else if (((NotificationScreen) target).adapter.getCurrentList().isEmpty()) {
                                        if (!((NotificationScreen) target).viewModel.isListEmpty()) {
                                            ((NotificationScreen) target).adapter.submitList(((NotificationScreen) target).viewModel.currentList(), null);
                                        } else {
                                            ((NotificationScreen) target).stateView.showMiddleLoader();
                                        }
                                    }
                                    return;
                                // On event 2, before any state view work, the view model is cast
                                // to PlayerAlbumBase and given the album_item parcelable from the
                                // fragment arguments. requireArguments throws
                                // IllegalStateException if the fragment has no arguments, and the
                                // cast throws ClassCastException if the view model has another
                                // class.
                                case 2:
                                    ((NotificationScreen) target).adapter.submitList(((NotificationScreen) target).viewModel.currentList(), null);
                                    // A loaded album is kept in the albums history (when that is on).
                                    ((PlayerAlbumBase) fragment.viewModel).updateAlbumCover(fragment.requireArguments().getParcelable("album_item"));
                                    if (loadState.type > 0) {
                                        ((NotificationScreen) target).scrollListener.reset();
                                    }
                                    if (((NotificationScreen) target).viewModel.isListEmpty()) {
                                        if (((NotificationScreen) target).viewModel.hasPendingData()) {
                                            VideoListViewModel viewModel = ((NotificationScreen) target).viewModel;
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            ((NotificationScreen) target).stateView.showText(AppUtils.formatMessage(context, pendingData));
                                        } else if (!TextUtils.isEmpty(((NotificationScreen) target).viewModel.lastKey)) {
                                            ((NotificationScreen) target).stateView.showText(AppUtils.formatMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            ((NotificationScreen) target).stateView.hideAll();
                                        }
                                    } else if (((NotificationScreen) target).viewModel.hasPendingData()) {
                                        VideoListViewModel viewModel = ((NotificationScreen) target).viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        if (!((NotificationScreen) target).viewModel.dataState.endContent) {
                                            ((NotificationScreen) target).scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        ((NotificationScreen) target).stateView.hideAll();
                                    }
                                    ((NotificationScreen) target).scrollListener.finishLoading();
                                    return;
                            }
                        }
                    }
                }
                return;
            }
            // Any type other than 22, 24 and 16 lands here, so the target must then be a
            // GroupHistoryFragment.
            default: {
                LoadState loadState = (LoadState) value;
                if (loadState != null) {
                    GroupHistoryFragment fragment = (GroupHistoryFragment) target;
                    if (fragment.adapter != null && fragment.isAdded()) {
                        Context context = ((GroupHistoryFragment) target).getContext();
                        if (context != null) {
                            switch (loadState.event) {
                                case 1:
                                    if (loadState.type == 1) {
                                        ((GroupHistoryFragment) target).adapter.submitList(new ArrayList<>(), null);
                                        ((GroupHistoryFragment) target).stateView.showMiddleLoader();
                                    } else if (((GroupHistoryFragment) target).adapter.getCurrentList().isEmpty()) {
                                        if (!((GroupHistoryFragment) target).viewModel.isListEmpty()) {
                                            ((GroupHistoryFragment) target).adapter.submitList(((GroupHistoryFragment) target).viewModel.currentList(), null);
                                        } else {
                                            ((GroupHistoryFragment) target).stateView.showMiddleLoader();
                                        }
                                    }
                                    return;
                                case 2:
                                    ((GroupHistoryFragment) target).adapter.submitList(((GroupHistoryFragment) target).viewModel.currentList(), null);
                                    if (loadState.type > 0) {
                                        ((GroupHistoryFragment) target).scrollListener.reset();
                                    }
                                    if (((GroupHistoryFragment) target).viewModel.isListEmpty()) {
                                        if (((GroupHistoryFragment) target).viewModel.hasPendingData()) {
                                            VideoListViewModel viewModel = ((GroupHistoryFragment) target).viewModel;
                                            Object pendingData = viewModel.pendingData;
                                            viewModel.pendingData = null;
                                            ((GroupHistoryFragment) target).stateView.showText(AppUtils.formatMessage(context, pendingData));
                                        } else if (!TextUtils.isEmpty(((GroupHistoryFragment) target).viewModel.lastKey)) {
                                            ((GroupHistoryFragment) target).stateView.showText(AppUtils.formatMessage(context, StringResourceIds.nothing_found));
                                        } else {
                                            ((GroupHistoryFragment) target).stateView.hideAll();
                                        }
                                    } else if (((GroupHistoryFragment) target).viewModel.hasPendingData()) {
                                        VideoListViewModel viewModel = ((GroupHistoryFragment) target).viewModel;
                                        Object pendingData = viewModel.pendingData;
                                        viewModel.pendingData = null;
                                        AppUtils.showError(context, pendingData);
                                        if (!((GroupHistoryFragment) target).viewModel.dataState.endContent) {
                                            ((GroupHistoryFragment) target).scrollListener.pendingLoad = true;
                                        }
                                    } else {
                                        ((GroupHistoryFragment) target).stateView.hideAll();
                                    }
                                    ((GroupHistoryFragment) target).scrollListener.finishLoading();
                                    return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /** A pull to refresh goes to t. */
    @Override
    public void onRefresh() {
        // The refresh listener passes no argument, so t picks the screen by type alone.
        t();
    }

    /** A LiveData change goes to w. */
    @Override
    public void onChanged(Object value) {
        // The value is passed on untouched, and w casts it to LoadState, so the observed LiveData
        // must carry LoadState or null.
        w(value);
    }

    /** A fragment result goes to v. */
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Swaps the argument order to match v's (bundle, requestKey) signature.
        v(bundle, requestKey);
    }

    /** An activity result goes to e. */
    @Override
    public void onActivityResult(Object result) {
        // The result arrives untyped, and e casts it to ActivityResult.
        e(result);
    }
}
