/*
 * Prepares the process at start and keeps app-wide settings in static fields that other classes
 * read. onCreate opens the shared preferences and compares the stored version_code with 547 to run
 * one-time migrations. It then fills in missing keys (language, download path, HLS preference, a
 * TV preset) and applies the XML defaults. After that it calls loadSettings, which copies the
 * preferences into the static fields, and sets up services, Glide, the user agent and the upload
 * service. prefs stays null until onCreate runs: loadSettings does nothing while it is null, and
 * logout uses it without a check. logout restarts AuthActivity in a fresh task, with extras that
 * say why.
 */
package org.caldalia.vkvideoapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewConfiguration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import net.gotev.uploadservice.UploadServiceConfig;

import org.caldalia.vkvideoapp.wall.models.WallPostModel;

import unnamed.BaseApplication;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.JsonUtils;
import unnamed.LocaleHelper;
import unnamed.MainThread;
import unnamed.DownloadsHelper;
import unnamed.AppTrustManager;
import unnamed.TlsSocketFactory;
import unnamed.PrefsNameHelper;
import unnamed.XmlResources;
import unnamed.MigrationTask;
import unnamed.DeferredTask;
import unnamed.StartupTask;
import unnamed.MediaHelper;
import unnamed.AppUtils;
import unnamed.TaskRunner;
import unnamed.UserAgentHolder;
import unnamed.Account2;

/**
 * instance is set in the constructor, so it exists before onCreate runs. The static settings below
 * keep their initial values until loadSettings copies the stored ones over them.
 */
public class Application extends BaseApplication {

    /**
     * Current UI language code. Every write here is copied into MainThread.lang and followed by
     * LocaleHelper.update, so the two copies stay equal.
     */
    public static String language = "en";
    /**
     * Device language, read in onCreate. It picks the initial "lang" only when it is "ru" or "en";
     * any other value gives "en".
     */
    public static String systemLanguage = "en";

    /**
     * Set in onCreate to true only when the Google Play Services availability check returns 0
     * (success). It limits Chromecast support and picks the startup path on API levels below 23.
     */
    public static boolean hasPhonePermission;

    /**
     * Reset to 0 on every logout.
     */
    public static int authRetry;

    /**
     * Parsed in onCreate from a decoded constant and left at 0 if parsing throws. AuthActivity
     * opens the main screen at once for a stored account with this user id.
     */
    public static long specialUserId;

    public static boolean historyHighlight;
    public static boolean tabGroupsWall;
    public static boolean tabUsersWall;
    public static boolean tabFavePosts;
    public static boolean tabFaveGroups;
    public static boolean videoHistory;
    public static boolean albumsHistory;
    public static boolean groupsHistory;
    /**
     * Stored as strings and read with Integer.parseInt, so a non-numeric stored value makes
     * loadSettings throw NumberFormatException.
     */
    public static int videoSort;
    public static int playlistSort;
    public static boolean firstRunPassed;
    public static boolean chromecastSupport;
    public static boolean skipPickupPath;
    public static int videoViewType;
    public static int albumsViewType;
    public static int imageQuality;
    /**
     * Kept as the raw preference string; it is never parsed here.
     */
    public static String imageCache = "0";
    public static int backButtonTap;
    public static int backButtonHold;
    public static boolean hideCameraCutout;
    public static boolean pipMode;
    public static boolean roundAvatars;
    public static boolean tvMode;
    /**
     * Parsed from the string key "dark_theme". onCreate turns an older boolean value of that key
     * into "1" or "2" first, so the parse finds a string.
     */
    public static int themeMode;
    /**
     * Set by AuthActivity.handleIncomingLink to an accepted link, and cleared to null at the start
     * of every such call.
     */
    public static String pendingLink;

    public static Application instance;
    public static SharedPreferences prefs;

    /**
     * When this is nonzero, AuthActivity passes itself to AppUtils.initDisplay instead of the
     * application context.
     */
    public static int launchFlags;
    public static int sessionCounter;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * One shared instance. loadSettings updates its three flags in place instead of replacing the
     * object.
     */
    public static final WallPostModel wallPostModel = new WallPostModel();

    /**
     * A compile-time true constant, so onCreate always sets adFreeMode to 2 and the custom key
     * "adFree" to "on".
     */
    public static final boolean adFreeEnabled = true;
    public static int adFreeMode;
    public static boolean adFreeRegion;
    /**
     * Fallback values. onCreate replaces both with ViewConfiguration's scaled values, and keeps
     * these if that lookup throws.
     */
    public static float pagingTouchSlop = 120.0f;
    public static int minFlingVelocity = 200;

    public Application() {
        instance = this;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context so resources use the app's chosen locale from the very first
        // lookup.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Builds a TLSv1.2 context with an AppTrustManager and makes a TlsSocketFactory around it the
     * default for every HttpsURLConnection. If any step throws, the default factory stays as it
     * was. onCreate calls this only below API 23 when Play Services is missing.
     */
    public static void setupTls() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{new AppTrustManager(1)}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()));
        } catch (Exception ignored) { }
    }

    /**
     * Copies preferences into the static fields and does nothing while prefs is null. onCreate
     * calls it only after it has written its migrations and defaults, so those values are the ones
     * read.
     */
    public static void loadSettings() {
        if (prefs != null) {
            String lang = prefs.getString("lang", "en");
            language = lang;
            // The language goes into MainThread.lang before LocaleHelper.update runs, in the same
            // order used everywhere else in this code.
            MainThread.lang = lang;
            LocaleHelper.update();

            videoSort = Integer.parseInt(prefs.getString("video_sort", "0"));
            playlistSort = Integer.parseInt(prefs.getString("playlist_sort", "0"));
            videoViewType = AppUtils.toInt(0, prefs.getString("video_view_type", "0"));
            albumsViewType = AppUtils.toInt(0, prefs.getString("albums_view_type", "1"));
            imageQuality = Integer.parseInt(prefs.getString("image_quality", "1"));
            imageCache = prefs.getString("image_cache", "0");
            backButtonTap = prefs.getInt("back_button_tap", 0);
            backButtonHold = prefs.getInt("back_button_hold", 0);
            hideCameraCutout = prefs.getBoolean("hide_camera_cutout", false);
            pipMode = prefs.getBoolean("pip_mode", true);
            roundAvatars = prefs.getBoolean("round_avatars", true);
            historyHighlight = prefs.getBoolean("history_highlight", true);
            tabGroupsWall = prefs.getBoolean("tab_groups_wall", true);
            tabUsersWall = prefs.getBoolean("tab_users_wall", false);
            tabFavePosts = prefs.getBoolean("tab_fave_posts", true);
            tabFaveGroups = prefs.getBoolean("tab_fave_groups", true);
            videoHistory = prefs.getBoolean("video_history", true);
            albumsHistory = prefs.getBoolean("albums_history", true);
            groupsHistory = prefs.getBoolean("groups_history", true);
            tvMode = prefs.getBoolean("adapt_to_tv", false);
            // getString on a key that holds a boolean throws ClassCastException. The migration in
            // onCreate converts the old boolean form first.
            themeMode = Integer.parseInt(prefs.getString("dark_theme", "0"));
            firstRunPassed = prefs.getBoolean("firstRunPassed", false);
            chromecastSupport = prefs.getBoolean("chromecast_support", true);
            skipPickupPath = prefs.getBoolean("skip_pickup_path", false);

            // The wall-post options default to false when their keys are missing.
            wallPostModel.friendsOnly = prefs.getBoolean("wall_post_friends_only", false);
            wallPostModel.closeComments = prefs.getBoolean("wall_post_close_comments", false);
            wallPostModel.muteNotifications = prefs.getBoolean("wall_post_mute_notifications", false);
        }
    }

    /**
     * Synchronized on the class, so two logouts don't run at the same time. It reads the OAuth
     * state before MainThread.onLogout runs, and needs Account2.current and prefs to be non-null.
     * For accountID -1 it adds "open_login", for -3 "not_authorized", and for a positive id
     * "switch_to_account". Any other value, such as 0 or -2, sends only "logout".
     */
    public static synchronized void logout(long accountID, boolean isLogout) {
        boolean authorized = Account2.current.isOAuth();

        TaskRunner.getInstance().execute(new DeferredTask(2));

        MainThread.onLogout(isLogout);

        authRetry = 0;

        // A non-OAuth session leaves old_auth at 1. AuthActivity.onCreate then forwards any stored
        // account straight to the main screen.
        if (!authorized) {
            prefs.edit().putInt("old_auth", 1).apply();
        }

        try {
            Context context = Application.instance;
            Intent intent = new Intent(context, AuthActivity.class);
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
            // removes every activity of the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (accountID == -1L) {
                intent.putExtra("open_login", true);
            } else if (accountID == -3L) {
                intent.putExtra("not_authorized", true);
            } else if (accountID > 0L) {
                intent.putExtra("switch_to_account", accountID);
            }
            intent.putExtra("logout", true);
            context.startActivity(intent);
        } catch (Exception ignored) { }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the app locale again after each configuration change, since a new system
        // configuration carries the device locale.
        LocaleHelper.update();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The lists read their theme colours from this context, so it carries the app theme.
        setTheme(StyleRes.AppTheme);

        // Firebase collection is switched on only when AppUtils does not report Firebase as
        // disabled, and any exception from it is ignored.
        if (!AppUtils.isFirebaseDisabled()) {
            try {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
            } catch (Exception ignored) { }
        }

        // Sets the java.util.logging root logger to OFF, which silences every logger that inherits
        // its level.
        Logger globalLogger = LogManager.getLogManager().getLogger("");
        globalLogger.setLevel(Level.OFF);

        final boolean isTv = AppUtils.isTv();

        // The editor below collects every migration and default, and they are written together by
        // one apply call.
        prefs = getSharedPreferences(PrefsNameHelper.getName(this), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A stored 0 means the key is missing, which is a fresh install: that case only marks
        // fave_migrated. Example: a stored 520 runs the 521, 522 and 523 steps, while a stored 522
        // runs only the 523 step.
        int ver = prefs.getInt("version_code", 0);
        if (ver != 547) {
            editor.putInt("version_code", 547);

            // Version update detected...
            if (ver == 0) {
                editor.putBoolean("fave_migrated", true);
            } else {
                editor.putInt("counter", 0);
                editor.putBoolean("skipInAppUpdate", false);
                // Example: lastRate 530 gives |547-530| = 17 ≥ 10, which resets the rate prompt.
                // lastRate 540 gives 7, which keeps it. A missing lastRate (0) always resets.
                if (Math.abs(547 - prefs.getInt("lastRate", 0)) >= 10) {
                    editor.putInt("lastRate", 547);
                    editor.putBoolean("appRate", false);
                }

                // A boolean dark_theme becomes the string "1" when true and "2" when false, the
                // form loadSettings parses.
                Object themeValue = prefs.getAll().get("dark_theme");
                if (themeValue instanceof Boolean) {
                    boolean darkTheme = (Boolean) themeValue;
                    editor.remove("dark_theme");
                    editor.putString("dark_theme", darkTheme ? "1" : "2");
                }

                // An int or long "auth" becomes a string, which is the form AuthActivity writes
                // with putString.
                Object authKeyValue = prefs.getAll().get("auth");
                String authKey = null;
                if (authKeyValue instanceof Integer) {
                    authKey = String.valueOf(prefs.getInt("auth", 0));
                } else if (authKeyValue instanceof Long) {
                    authKey = String.valueOf(prefs.getLong("auth", 0));
                }
                if (authKey != null) {
                    editor.remove("auth");
                    editor.putString("auth", authKey);
                }

                // Reads the old "upath" value here and hands it to a MigrationTask queued on
                // TaskRunner.
                if (ver < 521) {
                    final String upath = prefs.getString("upath", null);

                    TaskRunner.getInstance().execute(new MigrationTask(upath, 0));
                }
                if (ver < 522) {
                    editor.remove("first");
                    editor.remove("last");
                }
                if (ver < 523) {
                    editor.remove("video_sort");
                }
            }
        } else { // Version is same as installed
            // Runs only after the first run has passed. The counter goes around 1..10: 9 becomes
            // 10, 10 becomes 1, and a stored -3 becomes abs 3, then 4.
            if (prefs.getBoolean("firstRunPassed", false)) {
                int c = Math.abs(prefs.getInt("counter", 0));
                if (c == 10) c = 1;
                else c++;
                editor.putInt("counter", c);
                AppUtils.setCustomKey("firstRun", "off");
            } else {
                AppUtils.setCustomKey("firstRun", "on");
            }
        }

        // Locales.get(0) is used from API 24; older releases have only the single locale field.
        systemLanguage = (Build.VERSION.SDK_INT >= 24) ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage() :
                Resources.getSystem().getConfiguration().locale.getLanguage();

        // Example: a system language of "de" stores "en", and "ru" stores "ru".
        if (!prefs.contains("lang")) {
            final String lang = Arrays.asList("ru", "en").contains(systemLanguage) ? systemLanguage : "en";
            editor.putString("lang", lang);
            language = lang;
            MainThread.lang = language;
            LocaleHelper.update();
        }
        if (!prefs.contains("dpath")) {
            String dpath = DownloadsHelper.getDefaultPath();
            editor.putString("dpath", dpath);
        }
        if (!prefs.contains("hls_prefer")) {
            HashSet<String> defSet = new HashSet<>(Collections.singletonList("app_player"));
            editor.putStringSet("hls_prefer", defSet);
        }
        // Applied once: after it, adapt_to_tv exists, so the TV preset does not overwrite later
        // changes.
        if (!prefs.contains("adapt_to_tv") && isTv) {
            editor.putString("dark_theme", "1");
            editor.putBoolean("adapt_to_tv", true);
            editor.putBoolean("enable_comments", false);
            editor.putBoolean("player_touch_lock", false);
            editor.putBoolean("enable_swipe_control", false);
            editor.putBoolean("dlna_support", false);
            editor.putBoolean("chromecast_support", false);
            editor.putString("player_control_timeout", "5");
            editor.putBoolean("download_wifi_only", true);
            editor.putString("video_sort_button", "0");
            editor.putString("image_quality", "2");
        }
        if (!prefs.contains("transliteration")) {
            // language here is the value set just above, or still its initial "en" if "lang"
            // already existed, because loadSettings runs only later.
            editor.putBoolean("transliteration", AppUtils.textEquals(language, "en"));
        }

        // apply updates the in-memory preferences at once, so the default filling and loadSettings
        // below see these values.
        editor.apply();

        PrefsNameHelper.setDefaults(this, XmlResources.settings_general);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_video);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_videoplayer);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_upnp);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_downloads);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_history);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_advanced);
        PrefsNameHelper.setDefaults(this, XmlResources.settings_app);

        // Runs after the migrations and defaults so that every static field reflects them.
        loadSettings();

        LocaleHelper.wrap(this);

        AppUtils.initContext(this);

        if (adFreeEnabled) {
            adFreeMode = 2; // Active
            AppUtils.setCustomKey("adFree", "on");
        } else {
            if (Build.VERSION.SDK_INT < 23 || isTv) {
                adFreeMode = 1; // Disabled
                AppUtils.setCustomKey("adFree", "none");
            } else {
                adFreeMode = 0; // Auto
                final List<String> restrictedRegions = Arrays.asList("az", "am", "by", "kz", "kg", "md", "ru", "tj", "tm", "uz", "ua");
                boolean restricted = false;
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String simCountryIso = telephonyManager.getSimCountryIso();
                    String networkCountryIso = telephonyManager.getNetworkCountryIso();

                    if (simCountryIso != null && restrictedRegions.contains(simCountryIso.toLowerCase())) {
                        restricted = true;
                    } else if (networkCountryIso != null && restrictedRegions.contains(networkCountryIso.toLowerCase())) {
                        restricted = true;
                    }
                } catch (Exception ignored) { }

                // Fall back to the time zone when the SIM and network give no match
                if (!restricted) {
                    final String[] restrictedTz = new String[]{
                            "Baku", "Yerevan",
                            "Minsk",
                            "Almaty", "Aqtau", "Aqtobe", "Atyrau", "Oral", "Qyzylorda",
                            "Bishkek",
                            "Chisinau",
                            "Dushanbe",
                            "Ashgabat",
                            "Tashkent", "Samarkand",
                            "Kyiv", "Kiev", "Simferopol", "Uzhgorod", "Zaporozhye",
                            "Moscow", "Kaliningrad", "Samara", "Volgograd", "Saratov", "Kirov", "Ulyanovsk", "Astrakhan",
                            "Yekaterinburg",
                            "Omsk",
                            "Novosibirsk", "Barnaul", "Tomsk", "Kemerovo", "Novokuznetsk",
                            "Krasnoyarsk",
                            "Irkutsk",
                            "Chita",
                            "Yakutsk", "Khandyga",
                            "Vladivostok", "Ust-Nera",
                            "Magadan",
                            "Sakhalin",
                            "Srednekolymsk",
                            "Anadyr",
                            "Kamchatka"
                    };
                    final String currentTimeZone = TimeZone.getDefault().getID();

                    for (String tz : restrictedTz) {
                        if (currentTimeZone.toLowerCase().contains(tz.toLowerCase())) {
                            restricted = true;
                            break;
                        }
                    }
                }

                adFreeRegion = restricted;

                AppUtils.setCustomKey("adFree", "off");
            }
        }

        hasPhonePermission = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;

        // This overrides the chromecast_support value that loadSettings just read. It is true only
        // with Play Services and not on TV.
        chromecastSupport = hasPhonePermission && !isTv;

        // Below API 23, the app either starts a StartupTask thread when Play Services is there, or
        // installs the socket factory from setupTls.
        if (Build.VERSION.SDK_INT < 23) {
            if (hasPhonePermission) new Thread(new StartupTask(2, this)).start();
            else setupTls();
        }

        AppUtils.setCustomKey("adaptToTV", tvMode ? "yes" : "no");

        // On devices below API 23 and on TV, the memory cache and bitmap pool bounds are halved
        // (MemoryCategory.LOW). For example, an initial 100 becomes 50, and entries above the new
        // bound are dropped right away.
        if (Build.VERSION.SDK_INT < 23 || isTv) {
            final Glide glide = Glide.get(this);
            MainThread.check();
            glide.setMemoryCategory(MemoryCategory.LOW);
        }

        AppUtils.initServices();

        try {
            // The scaled values replace the fixed defaults; a failure keeps 120 and 200.
            final ViewConfiguration vc = ViewConfiguration.get(this);
            pagingTouchSlop = vc.getScaledPagingTouchSlop();
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        } catch (Exception ignored) { }

        try {
            // A decode or parse failure leaves specialUserId at 0.
            specialUserId = Long.parseLong(JsonUtils.decode("Y2QdIGM3ay5HIUcQ"));
        } catch (Exception ignored) { }

        final MediaHelper mediaHelper = new MediaHelper();
        UserAgentHolder.context = this;
        UserAgentHolder.load();
        // A fixed mobile browser string is used when UserAgentHolder.load leaves userAgent null.
        if (UserAgentHolder.userAgent == null) {
            UserAgentHolder.userAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36";
        }
        MainThread.mediaHelper = mediaHelper;
        MainThread.active = false;
        MainThread.loadAccount(null);

        // Upload progress notifications use the app's notification channel and update once every
        // 1000 ms.
        UploadServiceConfig.initialize(this, getString(StringResourceIds.notification_channel_id), false);
        UploadServiceConfig.setUploadProgressNotificationIntervalMillis(1000);

        if (!AppUtils.isFirebaseDisabled()) {
            try {
                // After a crash on the previous run, sets appRate to true unless it already is.
                if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution() && !prefs.getBoolean("appRate", false)) {
                    prefs.edit().putBoolean("appRate", true).apply();
                }
            } catch (Exception ignored) { }
        }
    }


    /** The longer and the shorter side of the window, in pixels (MainActivity.updateScreenSize). */
    public static int screenMaxSize;
    public static int screenMinSize;

    // Player settings as the settings screen last saved them.
    public static boolean fullscreenCutout = true;
    public static int doubleTapSeek = 10;
    public static boolean restoreBrightness = true;
    public static boolean swipeControl = true;

    /** Whether the in-app update check is turned off for this run (MainActivity.onResume). */
    public static boolean inAppUpdateDisabled;
}
