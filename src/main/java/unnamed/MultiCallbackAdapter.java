/*
 * Routes callbacks from Android, AndroidX, Play Billing and the UMP consent library into the app's
 * screens. Incoming values reach a fragment's context only while the fragment is added. Activity
 * results start downloads or refresh the PIN lock summary, and fragment results drive backup
 * export and import or reload and re-sort group videos. Consent loading either shows the form or
 * enables interstitial ads, and product details are scanned for a subscription price and free
 * period. Three methods switch on kind; the rest ignore it and cast target directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.settings.BackupRestoreTask;
import org.caldalia.vkvideoapp.settings.AppSettingsFragment;

/**
 * One class behind many callback interfaces. `kind` selects the behaviour and `target` holds the
 * object that kind works on. Every method casts target to its own type, so calling a method whose
 * kind does not match throws ClassCastException. The members that served only copied library code
 * are in MultiCallbackAdapterLibraryKinds, out of the build.
 */
public final class MultiCallbackAdapter implements ValueConsumer2, androidx.lifecycle.Observer, ProductDetailsResponseListener, 
    BundleCommandListener, SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback, UserMessagingPlatform.OnConsentFormLoadSuccessListener, Preference.OnPreferenceClickListener,
        androidx.fragment.app.FragmentResultListener {

    /**
     * Read by accept2, onActivityResult and the two-argument onFragmentResult; each sends any
     * value it does not list to its default branch, which casts target to yet another class.
     */
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept2(Object arg) {
        // Each branch drops a null value and any value arriving while the fragment is not added,
        // so delivery only uses the context of an attached fragment.
        switch (this.kind) {
            case 5:
                VideoAlbumsFragment3 fragment = (VideoAlbumsFragment3) this.target;
                if (arg != null && fragment.isAdded()) {
                    AppUtils.deliverResult(fragment.getContext(), arg);
                    return;
                }
                return;
            case 19:
                DownloadListFragment fragment2 = (DownloadListFragment) this.target;
                if (arg != null && fragment2.isAdded()) {
                    AppUtils.deliverResult(fragment2.getContext(), arg);
                    return;
                }
                return;
            case 22:
                AlbumScreen fragment3 = (AlbumScreen) this.target;
                if (arg != null && fragment3.isAdded()) {
                    AppUtils.deliverResult(fragment3.getContext(), arg);
                    return;
                }
                return;
            case 24:
                VideoListFragment2 fragment4 = (VideoListFragment2) this.target;
                if (arg != null && fragment4.isAdded()) {
                    AppUtils.deliverResult(fragment4.getContext(), arg);
                    return;
                }
                return;
            case 27:
                DownloadScreen fragment5 = (DownloadScreen) this.target;
                if (arg != null && fragment5.isAdded()) {
                    AppUtils.deliverResult(fragment5.getContext(), arg);
                    return;
                }
                return;
            default:
                GroupHistoryFragment fragment6 = (GroupHistoryFragment) this.target;
                if (arg != null && fragment6.isAdded()) {
                    AppUtils.deliverResult(fragment6.getContext(), arg);
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 20:
                // Kind 20 receives a permission grant as a Boolean; null and false are both
                // ignored, and only TRUE starts the download.
                Boolean granted = (Boolean) result;
                if (Boolean.TRUE.equals(granted)) {
                    DownloadsSettingsFragment downloadsSettingsFragment = (DownloadsSettingsFragment) this.target;
                    DownloadsSettingsFragment.startDownload(downloadsSettingsFragment);
                    return;
                }
                return;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is Activity.RESULT_OK; cancelled results and results without the pin_changed
                // extra change nothing.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data == null || !data.hasExtra("pin_changed")) {
                        return;
                    }
                    GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.target;
                    Preference pinLockPreference = generalSettingsFragment.findPreference("set_pin_lock");
                    // The summary is derived from the current account after the change: a
                    // non-empty pinCode shows pin_code, otherwise _no.
                    int summaryId = !TextUtils.isEmpty(Account2.current.pinCode) ? StringResourceIds.pin_code : StringResourceIds._no;
                    pinLockPreference.setSummary(pinLockPreference.getContext().getString(summaryId));
                    // A missing message extra yields 0, and only positive resource ids are shown
                    // as a toast.
                    int messageId = data.getIntExtra("message", 0);
                    if (messageId > 0) {
                        AppUtils.showToast(((GeneralSettingsFragment) this.target).getContext(), null, messageId);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Ignores kind; returning true marks the click as handled.
        AppUtils.openUrl(preference.getContext(), ((AppSettingsFragment) this.target).getString(StringResourceIds.app_policy_url), null, false);
        return true;
    }

    public void onFragmentResult(Bundle bundle, String requestKey) {
        int id = this.kind;
        Object target = this.target;
        // Kind 9 drives backup export and import; every other kind is treated as a group video
        // list.
        switch (id) {
            case 9:
                BackupFragment fragment = (BackupFragment) target;
                if (fragment.isAdded()) {
                    // On API 23 to 32 without write access to external storage, the permission is
                    // requested and this result is not acted on.
                    if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33 && ColorResources.checkSelfPermission(fragment.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                        return;
                    }
                    // Export prefers a document-tree picker; when the picker is restricted or
                    // launching throws, the code falls through to the public Downloads directory.
                    if (bundle.containsKey("export")) {
                        int type = bundle.getInt("export", 0);
                        if (!AppUtils.isPickerRestricted()) {
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                            try {
                                // The export type is stored on the fragment before launch, so it
                                // stays set even if launch throws.
                                fragment.importRequestCode = type;
                                fragment.exportLauncher.launch(intent);
                                return;
                            } catch (Exception unused) {
                                Pattern pattern = AppUtils.PATTERN;
                            }
                        }
                        Uri downloadsUri = Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                        // Types 0 and 3 run a BackupWriter in the background, built through two
                        // different constructors and paired with ResultConsumer flag 0 or 1. Types
                        // 1 and 2 call startExport with mode 0 or 1, and any other type does
                        // nothing.
                        if (type == 0) {
                            Application application = Application.instance;
                            // The same AtomicReference goes to the task and its consumer, giving
                            // both one shared slot; the returned task handle is kept in
                            // exportTask.
                            AtomicReference atomicReference = new AtomicReference<>();
                            fragment.exportTask = TaskRunner.getInstance().submitTask(new BackupWriter(fragment, downloadsUri, atomicReference, application), new ResultConsumer(fragment, atomicReference, 0));
                            return;
                        } else if (type == 1) {
                            fragment.startExport(downloadsUri, 0);
                            return;
                        } else if (type == 2) {
                            fragment.startExport(downloadsUri, 1);
                            return;
                        } else if (type != 3) {
                            return;
                        } else {
                            Application application = Application.instance;
                            AtomicReference atomicReference = new AtomicReference<>();
                            fragment.exportTask = TaskRunner.getInstance().submitTask(new BackupWriter(fragment, application, downloadsUri, atomicReference), new ResultConsumer(fragment, atomicReference, 1));
                            return;
                        }
                    } else if (bundle.containsKey("import")) {
                        // Import asks for any openable file. The system picker is used only when
                        // not restricted and some activity can handle the intent; otherwise, or on
                        // a launch failure, the in-app FilePickerDialog is shown.
                        int type = bundle.getInt("import", 0);
                        Intent data = new Intent("android.intent.action.GET_CONTENT");
                        data.addCategory("android.intent.category.OPENABLE");
                        data.setType("*/*");
                        Context context = fragment.getContext();
                        if (!AppUtils.isPickerRestricted() && data.resolveActivity(context.getPackageManager()) != null) {
                            try {
                                fragment.exportRequestCode = type;
                                fragment.importLauncher.launch(data);
                                return;
                            } catch (Exception unused2) {
                                Pattern pattern2 = AppUtils.PATTERN;
                            }
                        }
                        FilePickerDialog filePickerDialog = new FilePickerDialog();
                        Bundle args = new Bundle();
                        // The dialog is given result_code, which the file_picker branch below
                        // reads back to pick the import mode.
                        args.putString("result_fragment", "BackupSettingsFragment");
                        args.putInt("result_code", type);
                        filePickerDialog.setArguments(args);
                        AppUtils.showDialog(context, filePickerDialog);
                        return;
                    } else if (bundle.containsKey("file_picker")) {
                        String path = bundle.getString("file_picker");
                        if (path == null) {
                            return;
                        }
                        // Type 0 restores through a background BackupRestoreTask reported to
                        // BackupResultCallback with code 3, types 1 and 2 call startImport with
                        // mode 0 or 1, and other types do nothing.
                        int type = bundle.getInt("result_code");
                        Uri data = Uri.fromFile(new File(path));
                        if (type == 0) {
                            Application application = Application.instance;
                            fragment.exportTask = TaskRunner.getInstance().submitTask(new BackupRestoreTask(fragment, application, data), new BackupResultCallback(fragment, 3));
                            return;
                        } else if (type == 1) {
                            fragment.startImport(data, 0);
                            return;
                        } else if (type != 2) {
                            return;
                        } else {
                            fragment.startImport(data, 1);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            default:
                GroupVideosFragment groupVideosFragment = (GroupVideosFragment) target;
                if (groupVideosFragment.isAdded()) {
                    // reload wins over video_sort when both keys are present. A sort change is
                    // ignored while loading; otherwise the bundle is passed on under the
                    // GroupsTabsFragment key, the new order is stored, and the list is reloaded.
                    if (bundle.containsKey("reload")) {
                        groupVideosFragment.viewModel.reload(1);
                        return;
                    } else if (bundle.containsKey("video_sort") && !groupVideosFragment.viewModel.isStateLoading()) {
                        groupVideosFragment.getParentFragmentManager().setFragmentResult("GroupsTabsFragment", bundle);
                        groupVideosFragment.viewModel.dataState.order = bundle.getInt("video_sort");
                        groupVideosFragment.viewModel.reload(1);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        // Ignores kind and always treats target as CommentsFragment2; bundles without
        // reset_animation are ignored.
        if (bundle.containsKey("reset_animation")) {
            CommentsFragment2.setSpinnerVisible((CommentsFragment2) this.target, false);
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentUpdate) {
        AdManager adManager = (AdManager) this.target;
        // consentForm holds a ConsentInformation; it is cleared at the end of this method, after
        // which a repeat callback returns here.
        ConsentInformation consentForm = adManager.consentForm;
        if (consentForm == null) {
            return;
        }
        // Status 2 is ConsentStatus.REQUIRED, and an unavailable form counts as 0, so the form is
        // shown only if it exists and is required; consentForm is not cleared on that path.
        if ((consentForm.isConsentFormAvailable() ? consentForm.getConsentStatus() : 0) == 2) {
            consentUpdate.show(adManager.activity, new ResultHandler2(0, this));
            return;
        }
        // Otherwise interstitials are switched on globally only when ads may be requested, and the
        // consent reference is dropped either way.
        if (adManager.consentForm.canRequestAds()) {
            AdManager.interstitialEnabled = true;
            adManager.loadConsentOrAd();
        }
        adManager.consentForm = null;
    }

    @Override
    public void onProductDetailsResponse(BillingResult response, List list) {
        Billing billing = (Billing) this.target;
        // A Billing that was already torn down has nothing acted on, not even failure reporting.
        if (Billing.getDestroyed(billing)) {
            return;
        }
        // 0 is BillingResponseCode.OK; any other code skips straight to failure reporting without
        // disconnecting.
        if (response.getResponseCode() == 0) {
            List products = list;
            int size = products.size();
            int i = 0;
            while (i < size) {
                ProductDetails product = (ProductDetails) products.get(i);
                i++;
                // Only the product whose id equals the configured one is examined, and the break
                // below stops at the first match.
                if (!Billing.getProductId(billing).equals(product.getProductId())) {
                    continue;
                }
                List offers = product.getSubscriptionOfferDetails();
                if (offers != null && !offers.isEmpty()) {
                    int offerCount = offers.size();
                    String price = null;
                    String freePeriod = null;
                    int j = 0;
                    while (j < offerCount) {
                        ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(j);
                        j++;
                        List phases = offer.getPricingPhases().getPricingPhaseList();
                        int phaseCount = phases.size();
                        int k = 0;
                        // Phases are read in order: a zero-priced phase sets freePeriod, and each
                        // paid phase stores the product and overwrites price, so the last paid
                        // phase wins. For a 0-micros phase over P1W followed by a paid phase
                        // formatted 4.99, productInfo receives 4.99 and P1W.
                        while (k < phaseCount) {
                            ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) phases.get(k);
                            k++;
                            // A zero-priced phase only supplies the free period
                            if (phase.getPriceAmountMicros() == 0L) {
                                freePeriod = phase.getBillingPeriod();
                                continue;
                            }
                            Billing.setProductDetails(billing, product);
                            price = phase.getFormattedPrice();
                        }
                        // Checked after each offer. price and freePeriod are declared outside the
                        // offer loop, so their values carry over from earlier offers. The first
                        // offer that yields a price disconnects and reports, skipping failure
                        // handling.
                        if (!TextUtils.isEmpty(price)) {
                            billing.disconnect();
                            billing.productInfo(price, freePeriod);
                            return;
                        }
                    }
                }
                break;
            }
            // Reached when no product matches, or when the matching product has no offers or no
            // paid phase; the client disconnects and failure is reported with code 0.
            billing.disconnect();
        }
        billing.showAds();
        // showAds and productFailed run on every path past the destroyed check that did not report
        // a price, including a successful response with no usable product.
        billing.productFailed(response.getResponseCode());
    }

    @Override
    public void onRefresh() {
        FavePostsFragment favePostsFragment = (FavePostsFragment) this.target;
        // While a load runs, the refresh spinner is stopped at once instead of starting a second
        // load; otherwise reload is called with 2.
        if (favePostsFragment.viewModel.isStateLoading()) {
            favePostsFragment.swipeRefreshLayout.setRefreshing(false);
        } else {
            favePostsFragment.viewModel.reload(2);
        }
    }

    /** A LiveData change goes to accept2. */
    @Override
    public void onChanged(Object value) {
        accept2(value);
    }

    /** A fragment result goes to the Bundle-first handler above. */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Swaps the arguments for the Bundle-first overload, which never reads requestKey.
        onFragmentResult(result, requestKey);
    }
}
