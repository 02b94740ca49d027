package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vk.sdk.api.model.VKApiVideo;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.models.DownloadDataModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the whole app: device and screen checks, toasts, dialogs and fragment
 * navigation, links and sharing, number, date and size formatting, video link selection, list
 * scroll state, Glide options, database cleanup, and analytics/crash-report logging through
 * Firebase.
 */
public final class AppUtils {

    /** Characters that may not appear in a file name. */
    public static final Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|\\x00-\\x1f]");
    public static final Pattern PATTERN = pattern;
    public static final Pattern DEFAULT_PATTERN = pattern;
    public static final Pattern FILE_PATTERN = pattern;
    public static final Pattern filenamePattern = pattern;

    /** Shortest gap between two accepted clicks, in milliseconds. */
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** A mention of a user or community in a text: [id1|Name], [club1|Name]. */
    private static final Pattern MENTION = Pattern.compile("\\[(id|club|public|event)\\d+\\|([^\\]]*)\\]");

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /** MP4 qualities with their heights, best first. */
    private static final int[] QUALITIES = {2160, 1440, 1080, 720, 480, 360, 240, 144};

    /** Whether this build is the flavour without ads. */
    private static final boolean AD_FREE_BUILD = false;

    private static Context appContext;
    private static RecyclerView.Adapter<?> activeAdapter;

    private AppUtils() {
    }

    // ---------------------------------------------------------------- start-up and device

    /** Keeps the application context for helpers that are called without one. */
    public static void initContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context context() {
        return appContext != null ? appContext : Application.instance;
    }

    /** Applies the stored theme and reports the TV mode to the crash reports. */
    public static void initServices() {
        applyTheme(context());
        setCustomKey("tvMode", Application.tvMode ? "yes" : "no");
    }

    /** Applies Application.themeMode: 1 dark, 2 light, anything else follows the system. */
    public static void applyTheme(Context context) {
        int mode = Application.themeMode == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                : Application.themeMode == 2 ? AppCompatDelegate.MODE_NIGHT_NO
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** Makes lang the app's language; the screens take it when they are next created. */
    public static void applyLanguage(String lang) {
        Application.language = lang;
        LocaleHelper.update();
    }

    /** Ends the current Cast session, stopping the receiver's playback when stopCasting is set. */
    public static void releaseCast(boolean stopCasting) {
        if (!isCastAvailable()) return;
        try {
            CastContext.getSharedInstance(context()).getSessionManager().endCurrentSession(stopCasting);
        } catch (Exception ignored) { }
    }

    /** Whether Firebase is not set up in this process (no FirebaseApp was initialised). */
    public static boolean isFirebaseDisabled() {
        Context context = context();
        return context == null || FirebaseApp.getApps(context).isEmpty();
    }

    /** Whether the device is a TV (leanback UI mode or the leanback feature). */
    public static boolean isTv() {
        Context context = context();
        if (context == null) return false;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isTvDevice() {
        return isTv();
    }

    /** Whether the device has little memory. */
    public static boolean isLowEnd() {
        Context context = context();
        android.app.ActivityManager am = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Stores the screen size of the given context in Application.screenWidth/screenHeight. */
    public static void initDisplay(Context context, boolean activity) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Application.screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        Application.screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
    }

    /** Whether the smallest screen side is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether the current screen width is at least 600 dp, so grids get four columns. */
    public static boolean isWideScreen(Context context) {
        return context != null && context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    public static boolean isWideLayout(Context context) {
        return isWideScreen(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isWideScreen(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether screens may follow the sensor orientation (tablets and TVs). */
    public static boolean allowRotation() {
        return Application.tvMode || isTablet(context());
    }

    /** Whether the context is in night mode. */
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkTheme(Context context) {
        return isDarkMode(context);
    }

    /** Whether a color is light enough to need dark icons on it. */
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    public static boolean isInPipMode(Activity activity) {
        return Build.VERSION.SDK_INT >= 24 && activity.isInPictureInPictureMode();
    }

    /** Whether the context can still show images (an activity that is not finishing or destroyed). */
    public static boolean isContextValid(Context context) {
        Activity activity = findActivity(context);
        if (context == null) return false;
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean canLoadImages(Context context) {
        return isContextValid(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Whether the Cast framework can run here (Google Play services present, not a TV). */
    public static boolean isCastAvailable() {
        return Application.hasPhonePermission && !Application.tvMode;
    }

    /** Whether the app was installed from a store other than Google Play. */
    public static boolean isThirdPartyStore() {
        Context context = context();
        if (context == null) return false;
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && !"com.android.vending".equals(installer);
    }

    /** Whether this build carries no ads at all; this build has them. */
    public static boolean isAdFreeBuild() {
        return AD_FREE_BUILD;
    }

    /** Whether ads are not shown in this region (Application.adFreeRegion). */
    public static boolean shouldSkipAds() {
        return Application.adFreeRegion;
    }

    /** Whether the ad-free subscription is active (Application.adFreeMode 2). */
    public static boolean isSubscribed() {
        return Application.adFreeMode == 2;
    }

    // ---------------------------------------------------------------- account and state checks

    public static boolean isLoggedIn() {
        return Account2.current.isLoggedIn();
    }

    /** Whether actions on others (report, block, news) are open: the user is signed in. */
    public static boolean N() {
        return isLoggedIn();
    }

    /** Whether the sign-in screen can be opened: the context is alive and the network is up. */
    public static boolean canLogin(Context context) {
        return isContextValid(context) && isConnected(context);
    }

    public static boolean isGuest() {
        return !isLoggedIn();
    }

    /** Whether the account is restricted (fewer sections, no likes or messages). */
    public static boolean isRestricted() {
        return MainActivity.restrictedAccount;
    }

    public static boolean isAccessRestricted() {
        return isRestricted();
    }

    public static boolean isLikesAvailable() {
        return !isRestricted();
    }

    public static boolean isLikeButtonEnabled() {
        return isLoggedIn() && !isRestricted();
    }

    public static boolean isFaveEnabled() {
        return isLoggedIn() && !isRestricted();
    }

    public static boolean hasFeature() {
        return isLoggedIn() && !isRestricted();
    }

    public static boolean canSortVideos() {
        return !isRestricted();
    }

    public static boolean isReorderLocked() {
        return isRestricted();
    }

    public static boolean shouldHideMenu() {
        return isRestricted();
    }

    public static boolean isRemoteMode() {
        return hasFeature();
    }

    /** The bookmarked communities come from the server for any signed-in account, as the community menu's bookmark does. */
    public static boolean useAlternativeSource() {
        return isLoggedIn();
    }

    /** The bookmarked videos come from the server: a full account's, as isRemoteMode. */
    public static boolean useSecondaryList() {
        return hasFeature();
    }

    public static boolean hasExtraList() {
        return !isRestricted();
    }

    /**
     * Whether the app's state is not set up (its settings are not loaded), so a screen the system
     * brings back must close instead of showing.
     */
    public static boolean isRestarting() {
        return Application.prefs == null;
    }

    /** Whether a newly created screen must finish at once (the app is restarting). */
    public static boolean shouldFinish() {
        return isRestarting();
    }

    public static boolean shouldFinishActivity() {
        return isRestarting();
    }

    public static boolean shouldFinishOnCreate() {
        return isRestarting();
    }

    /** Whether the device has no network connection. */
    public static boolean isOffline() {
        return !isConnected(context());
    }

    /** Whether the app's own downloader is off: another download manager is chosen in the settings. */
    public static boolean isDisabled() {
        return Application.prefs != null && !"0".equals(Application.prefs.getString("download_manager", "0"));
    }

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device is on Wi-Fi or Ethernet, as casting to a local renderer needs. */
    public static boolean isLocalNetworkAvailable() {
        Context context = context();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /** Whether the user picked the system's folder picker, which this Android version supports. */
    public static boolean isFolderPickerSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isFolderSelectionUnsupported() {
        return !isFolderPickerSupported();
    }

    /** Whether picking files through the system picker is not possible (Android 10+ scoped storage). */
    public static boolean isPickerRestricted() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Whether the main screen shows in picture-in-picture; with entering, also when the PiP
     * setting is on and the screen is about to enter it.
     */
    public static boolean canStayPlaying(boolean entering) {
        MainActivity activity = MainActivity.instance;
        return activity != null && (isInPipMode(activity) || entering && Application.pipMode);
    }

    public static boolean checkBackgroundPermission(boolean entering) {
        return canStayPlaying(entering);
    }

    public static boolean isFlagEnabled(boolean entering) {
        return canStayPlaying(entering);
    }

    /** Whether the app is driven by keys (TV mode or a D-pad). */
    public static boolean isKeyboardMode() {
        Context context = context();
        return Application.tvMode || context != null
                && context.getResources().getConfiguration().navigation == Configuration.NAVIGATION_DPAD;
    }

    // ---------------------------------------------------------------- click guards

    /**
     * Whether a click comes within CLICK_INTERVAL of the last accepted one; a click that passes
     * becomes the last accepted one.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) return true;
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isDoubleClick();
    }

    public static boolean isClickBlocked() {
        return isDoubleClick();
    }

    /** Whether the last accepted tap is still within CLICK_INTERVAL; unlike isDoubleClick it records nothing, so a row's click may still pass the request guard after it. */
    public static boolean isClickLocked() {
        return SystemClock.elapsedRealtime() - lastClickTime < CLICK_INTERVAL;
    }

    public static boolean isRequestBlocked() {
        return isDoubleClick();
    }

    public static boolean isActionBlocked() {
        return isDoubleClick();
    }

    public static boolean shouldSkipRequest() {
        return isDoubleClick();
    }

    public static boolean shouldSkipAuth() {
        return isLoggedIn();
    }

    // ---------------------------------------------------------------- access to profiles and groups

    /**
     * Whether a profile or group can't be opened: banned, blocked, or closed to a non-member.
     * With showMessage, the reason is shown.
     */
    public static boolean isAccessDenied(Context context, SourceModel source, boolean showMessage) {
        int message = 0;
        if (source.is_banned) {
            message = source.is_group ? StringResourceIds.group_banned : StringResourceIds.profile_banned;
        } else if (source.blacklisted) {
            message = StringResourceIds.access_denied;
        } else if (source.is_closed > 0 && source.is_member == 0 && !source.is_admin_or_is_me) {
            message = source.is_group ? StringResourceIds.private_group : StringResourceIds.private_profile;
        }
        if (message != 0 && showMessage && context != null) {
            showToast(context, null, message);
        }
        return message != 0;
    }

    public static boolean handleSource(Context context, SourceModel source, boolean showMessage) {
        return isAccessDenied(context, source, showMessage);
    }

    public static boolean canOpenOwner(Context context, SourceModel source, boolean showMessage) {
        return isAccessDenied(context, source, showMessage);
    }

    public static boolean openSource(Context context, SourceModel source, boolean showMessage) {
        return isAccessDenied(context, source, showMessage);
    }

    // ---------------------------------------------------------------- messages

    /** Text for an error or message object: a string resource id, a text, or an exception. */
    public static String messageText(Context context, Object data) {
        if (data instanceof Integer) return context.getString((Integer) data);
        if (data instanceof Throwable) {
            String message = ((Throwable) data).getMessage();
            return message != null ? message : context.getString(StringResourceIds.unknown_error);
        }
        if (data instanceof ErrorInfo2 && ((ErrorInfo2) data).message != null) return ((ErrorInfo2) data).message;
        if (data == null) return context.getString(StringResourceIds.unknown_error);
        return String.valueOf(data);
    }

    public static String messageText(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getMessage(Context context, Object data) {
        return messageText(context, data);
    }

    public static String getMessage(Context context, int resId) {
        return context.getString(resId);
    }

    public static String formatMessage(Context context, Object data) {
        return messageText(context, data);
    }

    public static String formatMessage(Context context, int resId) {
        return context.getString(resId);
    }

    public static String errorText(Context context, Object data) {
        return messageText(context, data);
    }

    public static String errorText(Context context, int resId) {
        return context.getString(resId);
    }

    public static String resolveText(Context context, Object data) {
        return messageText(context, data);
    }

    public static String resolveText(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getErrorMessage(Context context, Object data) {
        return messageText(context, data);
    }

    public static String getErrorText(Context context, Object data) {
        return messageText(context, data);
    }

    /** Shows a short toast with text, or with the string resId when text is null. */
    public static void showToast(Context context, String text, int resId) {
        if (context == null) return;
        if (text != null) {
            Toast.makeText(context, text, resId == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows a short toast with text, or with the string resId when text is null. */
    public static void showToast(Context context, int resId, String text) {
        showToast(context, text, resId);
    }

    public static void showMessage(Context context, String text, int resId) {
        showToast(context, text, resId);
    }

    /** Shows the text of a message object (a string resource id, a text or an error). */
    public static void showMessage(Context context, Object message) {
        showError(context, message);
    }

    public static void showMessageRes(Context context, String text, int resId) {
        showToast(context, text, resId);
    }

    public static void showNotice(Context context, String text, int resId) {
        showToast(context, text, resId);
    }

    /** Shows the text of an error object as a toast. */
    public static void showError(Context context, Object error) {
        if (context == null) return;
        showToast(context, messageText(context, error), Toast.LENGTH_LONG);
    }

    public static void showException(Context context, Throwable e) {
        showError(context, e);
    }

    /** Shows the error and sends it to the crash reports. */
    public static void reportError(Context context, Throwable e) {
        showError(context, e);
        if (!isFirebaseDisabled()) FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void deliverResult(Context context, Object result) {
        if (result != null) showError(context, result);
    }

    // ---------------------------------------------------------------- API responses

    private static Object responseOf(ApiResponse response) {
        return response != null && response.body instanceof JSONObject ? ((JSONObject) response.body).opt("response") : null;
    }

    /**
     * Whether an API call succeeded: its "response" is a number above zero, true, or an object or
     * array.
     */
    public static boolean isSuccessful(ApiResponse response) {
        Object value = responseOf(response);
        if (value instanceof Number) return ((Number) value).longValue() > 0;
        if (value instanceof Boolean) return (Boolean) value;
        return value instanceof JSONObject || value instanceof JSONArray;
    }

    public static boolean isSuccess(ApiResponse response) {
        return isSuccessful(response);
    }

    /** Whether the "response" object of an API call holds key. */
    public static boolean hasKey(String key, ApiResponse response) {
        Object value = responseOf(response);
        return value instanceof JSONObject && ((JSONObject) value).has(key);
    }

    public static boolean isSuccessfulFor(String key, ApiResponse response) {
        return hasKey(key, response);
    }

    // ---------------------------------------------------------------- dialogs and fragments

    private static FragmentActivity fragmentActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** Shows a dialog fragment on the activity of the context, unless its state is saved. */
    public static void showDialog(Context context, DialogFragment dialog) {
        FragmentActivity activity = fragmentActivity(context);
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) return;
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /** Shows a dialog fragment as a dialog, any other fragment as a screen of the main activity. */
    public static void openFragment(Context context, Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            showDialog(context, (DialogFragment) fragment);
        } else {
            MainActivity main = MainActivity.instance;
            if (main != null) main.showFragment(fragment);
        }
    }

    public static void openDialog(Context context, Fragment fragment) {
        openFragment(context, fragment);
    }

    public static void showFragment(Context context, Fragment fragment) {
        openFragment(context, fragment);
    }

    /** Dismisses a dialog fragment if it is still added. */
    public static void dismissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.isAdded()) dialog.dismissAllowingStateLoss();
    }

    public static void dismiss(DialogFragment dialog) {
        dismissDialog(dialog);
    }

    public static void dismissFragment(DialogFragment dialog) {
        dismissDialog(dialog);
    }

    public static void closeFragment(DialogFragment dialog) {
        dismissDialog(dialog);
    }

    public static void onAccountsEmpty(DialogFragment dialog) {
        dismissDialog(dialog);
    }

    /** Closes a dialog fragment and shows it again, so that it is rebuilt. */
    public static void reloadScreen(DialogFragment dialog) {
        if (dialog == null || !dialog.isAdded() || dialog.getActivity() == null) return;
        FragmentActivity activity = dialog.getActivity();
        String tag = dialog.getTag();
        dialog.dismissAllowingStateLoss();
        try {
            DialogFragment copy = dialog.getClass().newInstance();
            copy.setArguments(dialog.getArguments());
            copy.show(activity.getSupportFragmentManager(), tag);
        } catch (ReflectiveOperationException ignored) { }
    }

    /** Stretches a dialog window to the screen width. */
    public static void adjustDialogWindow(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void adjustDialog(Dialog dialog) {
        adjustDialogWindow(dialog);
    }

    public static void applyDialogWindow(Dialog dialog) {
        adjustDialogWindow(dialog);
    }

    public static void onDialogResumed(Dialog dialog) {
        adjustDialogWindow(dialog);
    }

    public static void refreshDialog(Dialog dialog) {
        adjustDialogWindow(dialog);
    }

    /** Sizes a dialog for the screen: full width on phones, at most 600 dp wide on wide screens. */
    public static void setupDialog(Dialog dialog, Context context) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isWideScreen(context)) {
            width = Math.round(600 * context.getResources().getDisplayMetrics().density);
        }
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void prepareDialog(Dialog dialog, Context context) {
        setupDialog(dialog, context);
    }

    public static void setupSheet(Dialog dialog, Context context) {
        setupDialog(dialog, context);
    }

    public static void applySheetStyle(Dialog dialog, Context context) {
        setupDialog(dialog, context);
    }

    /** Dims the screen behind the dialog. */
    public static void applyDimBehindToDialog(Dialog dialog, Context context) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
    }

    public static void releaseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Lets the window draw behind the system bars. */
    public static void setupWindow(Window window) {
        if (window == null) return;
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Turns off the dimming behind a dialog, so the screen behind stays clear. */
    public static void clearScreen(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Opens the player for a video. */
    public static void openVideo(Context context, VideoModel video, PlayerAlbumModel album, int from, int parentInstanceId) {
        openFragment(context, VideoPlayerFragment.newInstance(video, album, from, parentInstanceId));
    }

    /**
     * Plays a video: with external, a video hosted on another platform opens its page in an app
     * that handles it; any other opens in the player.
     */
    public static void playVideo(Context context, VideoModel video, PlayerAlbumModel album, int from, int parentInstanceId, boolean external) {
        if (external && video.liveStatus == 0 && isExternalPlatform(video.platform) && hasValue(video.player)) {
            openUrl(context, video.player, null, false);
        } else {
            openVideo(context, video, album, from, parentInstanceId);
        }
    }

    public static void openItem(Context context, VideoModel video, PlayerAlbumModel album, int from, int parentInstanceId) {
        playVideo(context, video, album, from, parentInstanceId, true);
    }

    /** Opens photos full screen, starting at position. */
    public static void openPhotos(Context context, List<? extends AttachPhotoModel> photos, int position) {
        openFragment(context, ViewImageDialog.newInstance(position, photos));
    }

    public static void openPhotoViewer(Context context, List<? extends AttachPhotoModel> photos, int position) {
        openPhotos(context, photos, position);
    }

    // ---------------------------------------------------------------- toolbar and keyboard

    /** The toolbar's navigation (up / drawer) button, or null. */
    public static View findNavigationButton(Toolbar toolbar) {
        if (toolbar == null) return null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && child.getContentDescription() != null
                    && child.getContentDescription().equals(toolbar.getNavigationContentDescription())) {
                return child;
            }
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    public static View getNavigationButton(Toolbar toolbar) {
        return findNavigationButton(toolbar);
    }

    /** Lays out the toolbar again after a configuration change. */
    public static void refreshToolbar(Toolbar toolbar) {
        if (toolbar != null) toolbar.requestLayout();
    }

    public static void updateToolbar(Toolbar toolbar) {
        refreshToolbar(toolbar);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void release(View view) {
        hideKeyboard(view);
    }

    /** Opens the soft keyboard for a text field of a dialog. */
    public static void showKeyboard(Dialog dialog, View field) {
        if (field == null) return;
        field.requestFocus();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    // ---------------------------------------------------------------- spinners

    /** Selects in the spinner the entry whose value (from the values array) equals value. */
    public static void setupSpinner(Context context, String value, Spinner spinner, int valuesRes) {
        String[] values = context.getResources().getStringArray(valuesRes);
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public static void setupSpinner(Context context, int value, Spinner spinner, int valuesRes) {
        setupSpinner(context, String.valueOf(value), spinner, valuesRes);
    }

    public static void setupPrivacySpinner(Context context, String value, Spinner spinner, int valuesRes) {
        setupSpinner(context, value, spinner, valuesRes);
    }

    public static void setupPrivacySpinner(Context context, int value, Spinner spinner, int valuesRes) {
        setupSpinner(context, String.valueOf(value), spinner, valuesRes);
    }

    /** The value (from the values array) of the spinner's selected entry. */
    public static String getSelectedValue(Context context, Spinner spinner, int valuesRes) {
        String[] values = context.getResources().getStringArray(valuesRes);
        int position = spinner.getSelectedItemPosition();
        return position >= 0 && position < values.length ? values[position] : values.length > 0 ? values[0] : "";
    }

    // ---------------------------------------------------------------- links, sharing, clipboard

    /** Opens a link in an app that handles it, with an optional MIME type and chooser title. */
    public static void openUrl(Context context, String url, String type, boolean chooser, int... title) {
        if (context == null || url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (type != null) intent.setDataAndType(Uri.parse(url), type);
        else intent.setData(Uri.parse(url));
        if (chooser) {
            String chooserTitle = title.length > 0 ? context.getString(title[0]) : null;
            intent = Intent.createChooser(intent, chooserTitle);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, null, StringResourceIds.no_apps_perform_action);
        }
    }

    public static void openLink(Context context, String url, String type, boolean chooser, int... title) {
        openUrl(context, url, type, chooser, title);
    }

    public static void openInBrowser(Context context, String url, String type, boolean chooser) {
        openUrl(context, url, type, chooser);
    }

    public static void openLinkWithChooser(Context context, String url, String type, boolean chooser, int title) {
        openUrl(context, url, type, chooser, title);
    }

    /** Opens a video stream in an external player. */
    public static void openInExternalPlayer(Context context, String url, String title, String source, boolean defaultPlayer) {
        if (url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), url.contains(".m3u8") ? "application/x-mpegURL" : "video/*");
        intent.putExtra("title", title);
        if (!defaultPlayer) intent = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, null, StringResourceIds.no_apps_perform_action);
        }
    }

    public static void openVkVideo(Context context, String url, String title, String source, boolean defaultPlayer) {
        openInExternalPlayer(context, url, title, source, defaultPlayer);
    }

    /** Opens the system's downloads screen. */
    public static void openDownloadManager(Context context) {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, null, StringResourceIds.no_apps_perform_action);
        }
    }

    /** Opens a file manager on the device. */
    public static void openFileManager(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            context.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            showToast(context, null, StringResourceIds.no_apps_perform_action);
        }
    }

    /** Shares a text through the system share sheet, with subject as the subject. */
    public static void shareText(Context context, String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        Intent chooser = Intent.createChooser(intent, context.getString(StringResourceIds.share));
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            showToast(context, null, StringResourceIds.no_apps_perform_action);
        }
    }

    /** Copies a text to the clipboard and confirms with the toast messageRes. */
    public static void copyToClipboard(Context context, String text, int messageRes) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        showToast(context, null, messageRes);
    }

    public static void copyText(Context context, String text, int messageRes) {
        copyToClipboard(context, text, messageRes);
    }

    // ---------------------------------------------------------------- video links and quality

    private static String linkFor(VKApiVideo.Links links, int quality) {
        switch (quality) {
            case 2160: return links.mp4_2160p;
            case 1440: return links.mp4_1440p;
            case 1080: return links.mp4_1080p;
            case 720: return links.mp4_720p;
            case 480: return links.mp4_480p;
            case 360: return links.mp4_360p;
            case 240: return links.mp4_240p;
            case 144: return links.mp4_144p;
            default: return null;
        }
    }

    /**
     * The best link of a video as {label, url}: with preferHls the HLS stream first, else the
     * highest MP4 quality ("720p"), then HLS, then the live stream; {null, null} without links.
     */
    public static String[] splitLinks(VKApiVideo.Links links, boolean preferHls) {
        if (links == null) return new String[]{null, null};
        if (preferHls && links.hls != null) return new String[]{"HLS", links.hls};
        for (int quality : QUALITIES) {
            String url = linkFor(links, quality);
            if (url != null) return new String[]{quality + "p", url};
        }
        if (links.hls != null) return new String[]{"HLS", links.hls};
        if (links.live != null) return new String[]{"HLS", links.live};
        return new String[]{null, null};
    }

    public static String[] linkArray(VKApiVideo.Links links, boolean preferHls) {
        return splitLinks(links, preferHls);
    }

    public static String[] parseLinks(VKApiVideo.Links links, boolean preferHls) {
        return splitLinks(links, preferHls);
    }

    public static String[] pickLinks(VKApiVideo.Links links, boolean preferHls) {
        return splitLinks(links, preferHls);
    }

    /** The URL of the best link, or "" without links. */
    public static String pickLink(VKApiVideo.Links links) {
        String url = splitLinks(links, false)[1];
        return url != null ? url : "";
    }

    /** The label of the best link ("720p", "HLS"), or "" without links. */
    public static String getPlatform(VKApiVideo.Links links) {
        String label = splitLinks(links, false)[0];
        return label != null ? label : "";
    }

    /** The MP4 links by height, lowest first; null without links. */
    public static LinkedHashMap<Integer, String> getLinkMap(VKApiVideo.Links links) {
        if (links == null) return null;
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        for (int i = QUALITIES.length - 1; i >= 0; i--) {
            String url = linkFor(links, QUALITIES[i]);
            if (url != null) map.put(QUALITIES[i], url);
        }
        return map;
    }

    /** Whether a video platform names an outside host (not a quality label or empty). */
    public static boolean isExternalPlatform(String platform) {
        return platform != null && !platform.isEmpty() && !platform.equals("HLS") && !platform.equals("N/A")
                && !platform.matches("\\d+p");
    }

    public static boolean hasValue(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isPresent(String text) {
        return hasValue(text);
    }

    /** The quality (the shorter frame side, snapped down to a known quality) of a frame; 0 if none. */
    public static int getQualityValue(int width, int height) {
        int side = Math.min(width, height);
        for (int quality : QUALITIES) {
            if (side >= quality) return quality;
        }
        return 0;
    }

    /** A quality label: 720 gives "720p", or "720" without the suffix. */
    public static String formatQuality(int quality, boolean suffix) {
        return suffix ? quality + "p" : String.valueOf(quality);
    }

    /** The label of a frame size, e.g. 1280x720 gives "720p". */
    public static String resolutionLabel(int width, int height) {
        int quality = getQualityValue(width, height);
        return quality != 0 ? quality + "p" : Math.min(width, height) + "p";
    }

    /** The 16:9 frame size {width, height} of a quality; portrait videos get it turned. */
    public static Pair<Integer, Integer> resolutionPair(int quality, boolean portrait) {
        int longSide = Math.round(quality * 16 / 9f);
        return portrait ? new Pair<>(quality, longSide) : new Pair<>(longSide, quality);
    }

    public static Pair<Integer, Integer> getQualityBounds(int quality, boolean portrait) {
        return resolutionPair(quality, portrait);
    }

    public static boolean equalsQuality(String quality, String other) {
        return quality != null && quality.equalsIgnoreCase(other);
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean textEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** Parses text as an int; def when it is not a number. */
    public static int toInt(int def, String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int parseIntOrDefault(int def, String text) {
        return toInt(def, text);
    }

    public static int parseInt(int def, String text) {
        return toInt(def, text);
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number stored in a list's extra text (a timestamp); 0 when it holds none. */
    public static long parseExtra(String extra) {
        return parseLong(extra);
    }

    /** A random string of letters and digits. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        return sb.toString();
    }

    /** Text from the server made readable: mentions like [id1|Name] become Name; trimmed. */
    public static String cleanText(String text) {
        if (text == null) return "";
        return MENTION.matcher(text).replaceAll("$2").trim();
    }

    public static String cleanDescription(String text) {
        return cleanText(text);
    }

    public static String prepareText(String text) {
        return cleanText(text);
    }

    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /** A short count: 999, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return trimZero(count / 1000.0) + "K";
        return trimZero(count / 1000000.0) + "M";
    }

    private static String trimZero(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String formatCounter(long count) {
        return formatCount(count);
    }

    public static String formatViews(long count) {
        return formatCount(count);
    }

    public static String formatViewCount(long count) {
        return formatCount(count);
    }

    /** A byte size in B, KB, MB or GB. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /**
     * A date from a Unix time in seconds. Style 0 gives the date, style 1 the date and time; today's
     * times show the time only. With utc the time is shown in UTC.
     */
    public static String formatDate(Context context, long seconds, int style, boolean utc) {
        Date date = new Date(seconds * 1000);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        DateFormat format;
        if (style == 1 && now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            format = android.text.format.DateFormat.getTimeFormat(context);
        } else if (style == 1) {
            format = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        }
        if (utc) format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static String formatShortDate(Context context, long seconds) {
        return formatDate(context, seconds, 0, false);
    }

    /** The URL of the widest image in an array of {url, width, height} objects; null if none. */
    public static String pickImage(JSONArray images) {
        if (images == null) return null;
        String url = null;
        int best = -1;
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            if (image == null) continue;
            int width = image.optInt("width");
            if (width > best) {
                best = width;
                url = image.optString("url", null);
            }
        }
        return url;
    }

    // ---------------------------------------------------------------- pending intents and services

    /** PendingIntent flags: update the current one, immutable where the system has that flag. */
    public static int immutableFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    public static int pendingIntentFlags() {
        return immutableFlags();
    }

    public static int pendingIntentFlags(boolean mutable) {
        if (mutable) return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        return immutableFlags();
    }

    public static String getNotificationChannelId(Context context) {
        return context.getString(StringResourceIds.notification_channel_id);
    }

    /** The device's IPv4 address on the local network; null if it has none. */
    public static String getLocalIpAddress(Context context) {
        try {
            for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements(); ) {
                NetworkInterface ni = e.nextElement();
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (Enumeration<InetAddress> a = ni.getInetAddresses(); a.hasMoreElements(); ) {
                    InetAddress address = a.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) { }
        return null;
    }

    /**
     * Saves a file through the system download manager into the public Downloads folder, named
     * after the title or the last part of its URL.
     */
    public static void startDownload(Context context, DownloadDataModel item) {
        if (item == null || !hasValue(item.url)) return;
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) return;
        Uri uri = Uri.parse(item.url);
        String name = uri.getLastPathSegment();
        if (name == null) name = String.valueOf(System.currentTimeMillis());
        if (hasValue(item.title) && !item.title.equals(name)) {
            String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
            name = pattern.matcher(item.title).replaceAll("_") + ext;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        try {
            dm.enqueue(request);
            showToast(context, null, StringResourceIds.added_to_download_list);
        } catch (Exception e) {
            showError(context, e);
        }
    }

    /** Starts each of a list of downloads. */
    public static void startDownload(Context context, Iterable<? extends DownloadDataModel> items) {
        for (DownloadDataModel item : items) startDownload(context, item);
    }

    public static void download(Context context, DownloadDataModel item) {
        startDownload(context, item);
    }

    public static void processPendingItems(Context context, Iterable<? extends DownloadDataModel> items) {
        startDownload(context, items);
    }

    /** Frees the image memory cache when the main screen goes away. */
    public static void releaseResources(boolean finishing) {
        Context context = context();
        if (finishing && context != null) Glide.get(context).clearMemory();
    }

    // ---------------------------------------------------------------- database and streams

    /**
     * Ends a transaction, ignoring a database that is closed or has none open. Returns false only
     * when ending it failed.
     */
    public static boolean endTransaction(SQLiteDatabase db) {
        try {
            if (db != null && db.isOpen() && db.inTransaction()) db.endTransaction();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static void closeDatabase(SQLiteDatabase db) {
        try {
            if (db != null && db.isOpen()) db.close();
        } catch (Exception ignored) { }
    }

    public static void closeQuietly(SQLiteDatabase db) {
        closeDatabase(db);
    }

    public static void close(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception ignored) { }
    }

    // ---------------------------------------------------------------- live lists by key

    /**
     * The live list registered under a key (its tab key or cache key, see
     * VideoListViewModel.cacheKey), typed as the caller needs it; null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findViewModel(int key) {
        HistoryState state = HistoryState.instance;
        return state == null ? null : (T) state.registry.get(key);
    }

    public static <T> T getViewModel(int key) {
        return findViewModel(key);
    }

    public static <T> T getListModel(int key) {
        return findViewModel(key);
    }

    public static <T> T getListViewModel(int key) {
        return findViewModel(key);
    }

    public static <T> T getVideoList(int key) {
        return findViewModel(key);
    }

    public static <T> T getFeed(int key) {
        return findViewModel(key);
    }

    public static <T> T getState(int key) {
        return findViewModel(key);
    }

    public static <T> T findPagingState(int key) {
        return findViewModel(key);
    }

    public static <T> T findController(int key) {
        return findViewModel(key);
    }

    public static <T> T findListModel(int key) {
        return findViewModel(key);
    }

    public static <T> T findModel(int key) {
        return findViewModel(key);
    }

    public static <T> T findPlayer(int key) {
        return findViewModel(key);
    }

    public static <T> T findRefreshTarget(int key) {
        return findViewModel(key);
    }

    public static <T> T getActivity(int key) {
        return findViewModel(key);
    }

    // ---------------------------------------------------------------- list scroll state

    /** Stores the first visible position and its offset from the list's top edge. */
    public static void saveScrollState(LinearLayoutManager layoutManager, RecyclerView list, DataStateModel state) {
        if (layoutManager == null || state == null) return;
        int position = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(position);
        int offset = first == null ? 0 : first.getTop() - (list != null ? list.getPaddingTop() : 0);
        state.scroll = new int[]{position, offset};
        state.scrollRestored = false;
    }

    public static void saveScrollState(LinearLayoutManager layoutManager, DataStateModel state) {
        saveScrollState(layoutManager, null, state);
    }

    public static void saveScroll(LinearLayoutManager layoutManager, RecyclerView list, DataStateModel state) {
        saveScrollState(layoutManager, list, state);
    }

    public static void saveScrollPosition(LinearLayoutManager layoutManager, RecyclerView list, DataStateModel state) {
        saveScrollState(layoutManager, list, state);
    }

    public static void saveScrollPosition(LinearLayoutManager layoutManager, DataStateModel state) {
        saveScrollState(layoutManager, null, state);
    }

    public static void storeScrollPosition(LinearLayoutManager layoutManager, DataStateModel state) {
        saveScrollState(layoutManager, null, state);
    }

    /** Stores the adapter position of the focused row (TV navigation), -1 when none has focus. */
    public static void saveFocusPosition(LinearLayoutManager layoutManager, RecyclerView list, DataStateModel state) {
        View focused = list == null ? null : list.getFocusedChild();
        state.focus = focused == null ? -1 : layoutManager.getPosition(focused);
        state.focusRestored = false;
        saveScrollState(layoutManager, list, state);
    }

    /** Scrolls back to the stored position once. */
    public static void restoreScrollState(LinearLayoutManager layoutManager, DataStateModel state) {
        if (layoutManager == null || state == null || state.scrollRestored || state.scroll[0] < 0) return;
        layoutManager.scrollToPositionWithOffset(state.scroll[0], state.scroll[1]);
        state.scrollRestored = true;
    }

    public static void restoreScrollState(LinearLayoutManager layoutManager, RecyclerView list, DataStateModel state) {
        restoreScrollState(layoutManager, state);
    }

    public static void restoreScroll(LinearLayoutManager layoutManager, DataStateModel state) {
        restoreScrollState(layoutManager, state);
    }

    public static void restoreScrollPosition(LinearLayoutManager layoutManager, DataStateModel state) {
        restoreScrollState(layoutManager, state);
    }

    public static void applyScrollPosition(LinearLayoutManager layoutManager, RecyclerView list, DataStateModel state) {
        restoreScrollState(layoutManager, state);
    }

    /** Remembers the grid adapter whose item was clicked last. */
    public static void setActiveAdapter(RecyclerView.Adapter<?> adapter) {
        activeAdapter = adapter;
    }

    // ---------------------------------------------------------------- Glide

    /** Cross-fade for images loaded into list rows. */
    public static DrawableTransitionOptions transitionOptions() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public static DrawableTransitionOptions getTransitionOptions() {
        return transitionOptions();
    }

    public static DrawableTransitionOptions placeholderOptions() {
        return transitionOptions();
    }

    public static DrawableTransitionOptions loadingOptions() {
        return transitionOptions();
    }

    public static DrawableTransitionOptions imageRequestOption() {
        return transitionOptions();
    }

    public static DrawableTransitionOptions imageRequestOptions() {
        return transitionOptions();
    }

    // ---------------------------------------------------------------- analytics and crash reports

    /** Logs a screen view to Firebase Analytics and notes it in the crash reports. */
    public static void logScreen(String screen) {
        if (isFirebaseDisabled()) return;
        try {
            android.os.Bundle params = new android.os.Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen);
            FirebaseAnalytics.getInstance(context()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            FirebaseCrashlytics.getInstance().log(screen);
        } catch (Exception ignored) { }
    }

    public static void trackScreen(String screen) {
        logScreen(screen);
    }

    public static void logScreenView(String screen) {
        logScreen(screen);
    }

    public static void registerScreen(String screen) {
        logScreen(screen);
    }

    public static void setCurrentScreen(String screen) {
        logScreen(screen);
    }

    public static void setTransparentStatusBarBottomNavBar(String screen) {
        logScreen(screen);
    }

    public static void log(String screen) {
        logScreen(screen);
    }

    public static void g(String screen) {
        logScreen(screen);
    }

    /** Writes a line to the crash report log. */
    public static void logEvent(String message) {
        if (isFirebaseDisabled()) return;
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception ignored) { }
    }

    public static void logEvent(String key, String value) {
        setCustomKey(key, value);
    }

    public static void trackEvent(String key, String value) {
        setCustomKey(key, value);
    }

    /** Sends a caught error to the crash reports. */
    public static void logException(Throwable e) {
        if (isFirebaseDisabled()) return;
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ignored) { }
    }

    /** Sets a key of the crash reports. */
    public static void setCustomKey(String key, String value) {
        if (isFirebaseDisabled()) return;
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        } catch (Exception ignored) { }
    }

    /** Whether the app was installed from Google Play (its installer is the Play Store). */
    public static boolean isPlayStoreInstall() {
        Context context = context();
        if (context == null) return false;
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * Glide options for an image: decoded in format; skipCache keeps it out of the memory and disk
     * caches, circle crops it to a circle.
     */
    public static com.bumptech.glide.request.RequestOptions imageRequestOptions(com.bumptech.glide.load.DecodeFormat format, boolean skipCache, boolean circle) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().format(format);
        if (skipCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        }
        if (circle) {
            options = options.circleCrop();
        }
        return options;
    }

    /** The fragment kept under key in the screen-state registry, or null when no fragment is there. */
    public static <T> T findFragment(int key) {
        Object found = findViewModel(key);
        return found instanceof androidx.fragment.app.Fragment ? (T) found : null;
    }

    /**
     * A comment of the given type on the item (ownerId, itemId) was added (increment) or deleted:
     * the list registered under instanceId that shows the item updates its count. Only a topics
     * list (board comments, type 4) keeps such a count.
     */
    public static void notifyUpdated(int instanceId, int type, long ownerId, long itemId, boolean increment) {
        Object viewModel = findViewModel(instanceId);
        if (type == 4 && viewModel instanceof PagingState) {
            ((PagingState) viewModel).updateTopicMessages(ownerId, itemId, increment);
        }
    }
}
