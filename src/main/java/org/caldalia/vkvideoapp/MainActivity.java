/*
 * Hosts the app's screens in one activity. onCreate builds the toolbar, navigation drawer, ad
 * manager, window colours and drawer header. Screens are placed in the ViewIds.frameLayout
 * container through showFragment, and openHomeTab supplies the configured start screen whenever
 * that container is empty. onResume turns Application.pendingLink into a screen by trying the
 * static regex helpers in turn, and on the first resume it runs the one-time dialogs, the in-app
 * update check and the billing setup. The static flags paused and needsRecreate, with the activity
 * and fragment manager state, are checked by canUpdateUi before UI changes, and setFullscreen and
 * setImmersiveMode switch the window between normal and full-screen layouts.
 */
package org.caldalia.vkvideoapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.video.models.VideoModel;

import androidx.core.view.ViewCompat;
import unnamed.HeaderClickListener;
import androidx.appcompat.app.ActionBar;
import unnamed.ImmutableMapBuilder;
import unnamed.DetailScreen;
import unnamed.BundleFactory;
import unnamed.ScrollOnFocusListener;
import unnamed.ViewIds;
import unnamed.ActivityHost;
import unnamed.DialogBuilder;
import unnamed.HistoryTabsFragment;
import unnamed.HistoryState;
import com.google.android.gms.tasks.Task;
import unnamed.RequestParams;
import unnamed.TaskCallbacks;
import unnamed.DownloadListFragment;
import unnamed.DrawableResources;
import unnamed.StringResourceIds;
import unnamed.VideoSearchFragment;
import unnamed.LocaleHelper;
import unnamed.VKApiCall;
import unnamed.AccountInfoCallback;
import unnamed.CommonUtils;
import unnamed.ApiResponse;
import unnamed.ErrorInfo2;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.EventScreen;
import unnamed.ResultHandler;
import unnamed.ThreadPoolConfig2;
import unnamed.GetAlbumDialog;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.NewsfeedFragment;
import unnamed.LikesVideoFragment;
import unnamed.ProfileFragment;
import com.bumptech.glide.load.DecodeFormat;
import unnamed.MainThread;
import unnamed.DownloadsHelper;
import unnamed.TaskRunnable;
import unnamed.VideoTabsFragment;
import unnamed.DisplayCutoutHelper2;
import com.google.android.gms.tasks.TaskExecutors;
import unnamed.FaveTabsFragment;
import com.bumptech.glide.RequestBuilder;
import unnamed.LiveDataCallbackTwo;
import unnamed.PostFragment;
import unnamed.CallbackDispatcher;
import com.google.android.play.core.appupdate.AppUpdateManager;
import unnamed.BackPressCallback;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import unnamed.VideoPlayerFragment;
import unnamed.AdManager;
import unnamed.CommentsFragment;
import androidx.lifecycle.ViewModelProvider;
import unnamed.AttrRes;
import unnamed.CommunityListFragment;
import unnamed.AppUtils;
import unnamed.DownloadTask;
import unnamed.DownloadResultHandler;
import unnamed.ActionDispatcher2;
import com.google.android.material.color.MaterialColors;
import unnamed.TaskRunner;
import androidx.fragment.app.FragmentTransaction;
import unnamed.Account2;
import com.google.android.gms.cast.framework.CastContext;
import unnamed.ListFragmentF;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LayoutRes;
import unnamed.AccountStore;
import unnamed.TypedDelegate;
import unnamed.ClickDispatcher;
import unnamed.ActivityRunnable;
import unnamed.RateAppDialog;
import unnamed.FriendListFragment;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.graphics.drawable.Drawable;

/**
 * Drawer item choices arrive in onNavigationItemSelected, back stack changes in
 * onBackStackChanged, and the account callbacks onAuthRequested and onAccountSelected are the
 * overrides that clear the view models before logging out.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener, ActivityHost {

    /**
     * Set in onCreate only after the views are found, and set to null in onDestroy, so static
     * readers see null before setup and after destruction.
     */
    public static MainActivity instance;
    /**
     * Starts true and becomes false only in onResume, after the restart and session-expiry checks
     * pass; canUpdateUi(true, …) refuses work while it is true, and the toolbar up action pops
     * only when it is false.
     */
    public static boolean paused = true;
    /**
     * Holds the value of the last setFullscreen call that got past its guards; onCreate resets it
     * to false, and onWindowFocusChanged uses it to apply full screen again when focus is lost.
     */
    public static boolean fullscreen;
    /**
     * While true, canUpdateUi returns false for every caller; onPostResume clears it, empties the
     * container and posts ActivityRunnable kind 2, and onDestroy clears it as well.
     */
    public static boolean needsRecreate;
    /**
     * Taken from session.isRestricted() in onCreate; when false the messages and likes drawer
     * items are shown, and when true openHomeTab swaps the messages and liked home tabs for
     * bookmarks and history.
     */
    public static boolean restrictedAccount;
    /**
     * Reused by updateScreenSize below API 30, where Display.getMetrics fills it in place.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Built in onCreate from the fragment manager, the frameLayout container, this activity and 6;
     * showFragment reads its containerId, host and manager, and asks shouldSkip before pushing a
     * screen.
     */
    public ImmutableMapBuilder fragmentNavigator;
    public ActionBar actionBar;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public CoordinatorLayout coordinatorLayout;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public AdManager adsManager;
    public FragmentManager fragmentManager;
    public WindowInsetsControllerCompat insetsController;
    public Window window;
    public boolean wasRestored;
    /**
     * When set, onStop closes the drawer without animation and clears the flag.
     */
    public boolean drawerClosePending;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Captured in onCreate (the themed navBarColor attribute on API 26+, the window's current
     * colour below) so setImmersiveMode can restore it after a black immersive bar.
     */
    public int navigationBarColor;
    /**
     * Only computed on API 26+; below that it stays false, so setImmersiveMode never asks for
     * light navigation icons there.
     */
    public boolean navBarLight;
    /**
     * Raised just before a pop queued by showFragment or the toolbar up action; onBackStackChanged
     * consumes it once and shows an ad.
     */
    public boolean pendingNavRefresh;
    /**
     * Registered in onCreate with this activity as lifecycle owner, so the dispatcher drops it
     * when the activity is destroyed.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(1, this);
    public long lastEventTime;
    /**
     * Loaded from the "home_tab" preference in onCreate; showFragment compares fragments against
     * it, and openHomeTab resets an unknown value to "news" and writes that back.
     */
    public String homeTab = "news";
    /**
     * False until the first onResume of this instance finishes; it gates the one-time dialogs, the
     * update check and the billing setup.
     */
    public boolean resumedOnce;
    public int pendingFlags;
    /**
     * onCreate never sets it, so the first onConfigurationChanged with a defined orientation
     * always refreshes the toolbar.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Null-guarded because navigationView is null before onCreate finds it and after onDestroy.
     */
    public final void setCheckedNavItem(int itemId) {
        if (navigationView != null) navigationView.setCheckedItem(itemId);
    }

    /**
     * Does nothing if the UI can't be changed or any of the three app bar views is missing; in TV
     * mode only the outline changes and the scroll flags are left alone.
     */
    public final void setAppBarScrollEnabled(boolean enabled) {
        if (!canUpdateUi(false, false) || toolbar == null || appBarLayout == null) return;
        if (collapsingToolbar == null) return;

        if (!Application.tvMode) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                    collapsingToolbar.getLayoutParams();
            // Enabled gives flags 5 and disabled gives 0; the params are assigned back so the view
            // lays itself out again with the new flags.
            params.setScrollFlags(enabled ? 5 : 0);
            collapsingToolbar.setLayoutParams(params);
        }

        // A null outline provider removes the app bar's elevation shadow while scrolling is
        // enabled; disabled restores the background outline so the shadow returns.
        appBarLayout.setOutlineProvider(enabled ? null : ViewOutlineProvider.BACKGROUND);
    }

    /**
     * Writes the window's width plus its longer and shorter side to Application statics; called
     * from onCreate and onConfigurationChanged. Example: a 1080×2400 portrait window gives
     * screenWidth 1080, screenMaxSize 2400 and screenMinSize 1080; after rotating to landscape,
     * screenWidth becomes 2400 while the max and min stay the same.
     */
    public final void updateScreenSize() {
        int width, height;
        // API 30+ reads the current window bounds; older versions fall back to the default
        // display's metrics, written into the shared displayMetrics field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = getWindowManager()
                    .getCurrentWindowMetrics()
                    .getBounds();
            width = bounds.width();
            height = bounds.height();
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = this.displayMetrics;
            display.getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        Application.screenWidth = width;
        Application.screenMaxSize = Math.max(width, height);
        Application.screenMinSize = Math.min(width, height);
    }

    /**
     * Clears this activity's view models, HistoryState included, before Application.logout(-1,
     * false); onAccountSelected does the same with the chosen id instead of -1.
     */
    @Override
    public final void onAuthRequested() {
        getViewModelStore().clear();
        Application.logout(-1, false);
    }

    @Override
    public final void onAccountSelected(long accountID) {
        getViewModelStore().clear();
        Application.logout(accountID, false);
    }

    /**
     * Empties the screen container. The back stack is popped immediately, and then the fragment
     * still in the container is removed too, because the home-tab fragment is placed as the
     * primary navigation fragment without a back stack entry. The commitNow leaves the container
     * empty, so a following openHomeTab passes its findFragmentById check and adds the home screen
     * again.
     */
    public final void popCurrentFragment() {
        // Needs the activity resumed and its fragment state not yet saved; otherwise the immediate
        // pop and commitNow are skipped.
        if (!canUpdateUi(true, true)) return;
        getViewModelStore().clear();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.frameLayout);

        if (fragment != null) {
            FragmentTransaction transaction =
                    fragmentManager.beginTransaction();
            transaction.setPrimaryNavigationFragment(null);
            transaction.remove(fragment);
            transaction.commitNow();
        }
    }

    /**
     * Returns true only when the start drawer was open and a close was started; the flag goes to
     * DrawerLayout as its animate argument, so onKeyLongPress (true) animates and onStop (false)
     * closes at once.
     */
    public final boolean closeDrawer(boolean immediate) {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START, immediate);
                return true;
            }
        }
        return false;
    }

    public final Fragment getCurrentFragment() {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) return null;

        // With an empty back stack, the fragment is the primary navigation fragment. Otherwise it
        // is looked up by the name of the top entry, which showFragment sets to the fragment's tag. An entry
        // without a name gives null.
        if (fragmentManager.getBackStackEntryCount() == 0) return this.fragmentManager.getPrimaryNavigationFragment();

        String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        if (tag != null) return this.fragmentManager.findFragmentByTag(tag);
        return null;
    }

    /**
     * Checks run from cheapest to most specific. Example: canUpdateUi(false, false) passes while
     * paused, as long as no recreate is pending and the activity is neither finishing, destroyed
     * nor restarting; canUpdateUi(true, true) also needs paused false and a fragment manager whose
     * state is not saved, so it returns false before onCreate sets fragmentManager and after
     * onDestroy clears it.
     */
    public final boolean canUpdateUi(boolean checkPauseState, boolean checkBackStackState) {
        boolean ready = !needsRecreate && !isFinishing() && !isDestroyed();

        if (!ready) return false;
        if (AppUtils.isRestarting()) return false;
        if (checkPauseState && paused) return false;
        if (!checkBackStackState) return true;

        FragmentManager fm = fragmentManager;
        return fm != null && !fm.isStateSaved();
    }

    /**
     * Locking first closes the drawer without animation, so it cannot stay open under
     * LOCK_MODE_LOCKED_CLOSED; unlocking leaves the drawer where it is.
     */
    public final void setDrawerLocked(boolean lock) {
        try {
            if (drawerLayout == null) return;
            if (lock) {
                drawerLayout.closeDrawer(Gravity.START, false);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } catch (Exception error) {
            // Ignored: the drawer lock mode is best effort.
        }
    }

    /**
     * Switches the window chrome for immersive playback: a black navigation and status bar, a
     * hidden collapsing toolbar and a locked drawer while active, and the stored
     * navigationBarColor, transparent status bar and visible toolbar otherwise. Entering does not
     * call setFullscreen; leaving calls setFullscreen(false) first.
     */
    public final void setImmersiveMode(boolean active) {
        if (!active) setFullscreen(false);

        int color = active ? Color.BLACK : navigationBarColor;

        if (window != null) {
            window.setNavigationBarColor(color);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (insetsController != null) {
                // Light navigation icons only when leaving immersive mode and the stored bar
                // colour is light; over the black immersive bar they stay dark-mode.
                boolean light = !active && navBarLight;
                insetsController.setAppearanceLightNavigationBars(light);
            }
        }

        try {
            if (collapsingToolbar != null)
                collapsingToolbar.setVisibility(active ? View.GONE : View.VISIBLE);
        } catch (Exception error) {
            // Ignored: toolbar visibility is best effort.
        }

        try {
            if (window != null) {
                int statusBarColor = active ? Color.BLACK : Color.TRANSPARENT;
                window.setStatusBarColor(statusBarColor);
            }
        } catch (Exception error) {
            // Ignored: status bar color is best effort.
        }

        setDrawerLocked(active);
    }

    /**
     * The argument is passed negated: true turns the drawer indicator off so the toolbar shows the
     * up arrow enabled in onCreate, and false brings the drawer icon back. After syncState the
     * navigation button is given ViewIds.toolbar_nav_button again, as onCreate does.
     */
    public final void setDrawerIndicatorEnabled(boolean enabled) {
        try {
            if (drawerToggle != null) {
                drawerToggle.setDrawerIndicatorEnabled(!enabled);
                drawerToggle.syncState();
                View navButton = AppUtils.findNavigationButton(toolbar);
                if (navButton != null) navButton.setId(ViewIds.toolbar_nav_button);
            }
        } catch (Exception error) {
            // Ignored: the drawer indicator is best effort.
        }
    }

    /**
     * Wraps the base context with LocaleHelper before super, so the activity's resources are
     * resolved through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context base) {
        base = LocaleHelper.wrap(base);
        super.attachBaseContext(base);
    }

    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 555 with RESULT_OK passes the returned uri as "file" to the "UploadDialog" fragment
        // result listener; other results are dropped.
        switch (requestCode) {
            case 555:
                if (resultCode == RESULT_OK) {
                    Bundle args = new Bundle();
                    args.putParcelable("file", data.getData());
                    fragmentManager.setFragmentResult("UploadDialog",
                            args);
                }
                break;
            // Code 111: any result other than RESULT_OK stores skipInAppUpdate, which permanently
            // disables onResume's in-app update check.
            case 111:
                if (resultCode != RESULT_OK)
                    Application.prefs.edit().putBoolean("skipInAppUpdate", true).apply();
                break;
            // Code 112: a result other than RESULT_OK sends update_subtitles to the
            // "VideoPlayerFragment" result listener.
            case 112:
                if (resultCode != RESULT_OK) {
                    Bundle args = new Bundle();
                    args.putBoolean("update_subtitles", true);
                    fragmentManager.setFragmentResult("VideoPlayerFragment",
                            args);
                }
                break;
            // Code 566 shows an ad whatever the result code, but only when adFreeMode is 0 and an
            // AdManager exists.
            case 566:
                if (Application.adFreeMode == 0) {
                    if (this.adsManager != null) this.adsManager.showAd();
                }
                break;
            // Code 123 keeps read and write access to the picked folder across restarts, stores it
            // as the download folder and resubmits the download waiting in pendingDownloadId as
            // DownloadTask kind 2. The pending id is cleared in every case, including a cancelled
            // pick or a failed permission grant.
            case 123:
                Uri uri = data != null ? data.getData() : null;
                if (uri != null) {
                    try {
                        getContentResolver().takePersistableUriPermission(
                                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        DownloadsHelper.setDownloadFolder(uri);

                        String sourceId = DownloadsHelper.pendingDownloadId;
                        if (sourceId != null) {
                            TaskRunner.getInstance().submitTask(
                                    new DownloadTask(sourceId, 2),
                                    new DownloadResultHandler(sourceId, this));
                        }
                    } catch (Exception error) {
                        // Ignored: the folder permission could not be persisted.
                    }
                }
                DownloadsHelper.pendingDownloadId = null;
                break;
        }
    }

    /**
     * Reacts only to back stack changes flagged through pendingNavRefresh; the flag is cleared
     * before the ad call, so each flagged pop shows at most one ad.
     */
    @Override
    public final void onBackStackChanged() {
        if (!pendingNavRefresh) {
            return;
        }
        pendingNavRefresh = false;
        if (adsManager != null) this.adsManager.showAd();
    }

    /**
     * Screen sizes are refreshed on every configuration change, while the toolbar is refreshed
     * only when the orientation actually changed.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();

        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            AppUtils.refreshToolbar(toolbar);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // While the app is restarting, super.onCreate(null) discards any saved state so no
        // fragments are restored, and the activity finishes at once.
        if (AppUtils.isRestarting()) {
            super.onCreate(null);
            finish();
            return;
        }

        // Creates or fetches HistoryState in this activity's view model store before
        // super.onCreate restores fragments.
        new ViewModelProvider(this).get(HistoryState.class);
        super.onCreate(savedInstanceState);

        // With a PIN set and not yet unlocked, PinLockActivity opens with event "unlock" and this
        // activity finishes before building any views.
        Account2 session = Account2.current;
        if (!TextUtils.isEmpty(session.pinCode)
                && !session.pinUnlocked) {
            Intent pinIntent = new Intent(this, PinLockActivity.class);
            pinIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pinIntent.putExtra("event", "unlock");
            startActivity(pinIntent);
            finish();
            return;
        }

        // Whenever a PIN exists, FLAG_SECURE keeps the window's content out of screenshots and the
        // recent-apps preview.
        if (!TextUtils.isEmpty(session.pinCode)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Must run before the adFreeMode check below, so an ad-free build never creates an
        // AdManager.
        if (AppUtils.isAdFreeBuild()) Application.adFreeMode = 1;

        setContentView(LayoutRes.activity_main);

        toolbar = this.findViewById(ViewIds.toolbar);
        appBarLayout = this.findViewById(ViewIds.appBarLayout);
        collapsingToolbar = this.findViewById(ViewIds.collapseLayout);

        // setSupportActionBar must come before getSupportActionBar, which otherwise returns no bar
        // for this toolbar.
        setSupportActionBar(toolbar);
        actionBar = this.getSupportActionBar();

        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // Gives the toolbar's navigation button a fixed id; setDrawerIndicatorEnabled repeats this
        // after the toggle rebuilds its state.
        View navView = AppUtils.findNavigationButton(toolbar);
        if (navView != null) navView.setId(ViewIds.toolbar_nav_button);

        drawerLayout = this.findViewById(ViewIds.drawer_layout);

        drawerToggle =
                new ActionBarDrawerToggle(this,
                        drawerLayout,
                        StringResourceIds.navigation_drawer_open,
                        StringResourceIds.navigation_drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = this.findViewById(ViewIds.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer icons in their own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);

        // adsManager exists only when adFreeMode is 0, so every later use is null-checked.
        if (Application.adFreeMode == 0) {
            adsManager = new AdManager(this);
            adsManager.adsMenuItem = navigationView.getMenu().findItem(ViewIds.nav_remove_ads);
            adsManager.purchaseMenuItem = navigationView.getMenu().findItem(ViewIds.nav_subscription);
        }

        // The history item is hidden only when video history is off and the "search_history"
        // preference (default true) is also off.
        if (!(Application.videoHistory || Application.prefs.getBoolean("search_history", true)))
            navigationView.getMenu().findItem(ViewIds.nav_history).setVisible(false);

        coordinatorLayout = this.findViewById(ViewIds.coordinatorLayout);

        // Published only after the views above exist, so code reaching instance sees a built UI.
        instance = this;
        window = getWindow();
        updateScreenSize();

        // True when recreated from saved state; onResume then skips the one-time dialogs and
        // update check, and resets the flag at its end.
        wasRestored = savedInstanceState != null;
        homeTab = Application.prefs.getString("home_tab", "news");

        fragmentManager = this.getSupportFragmentManager();
        // The activity registers itself as a back stack listener here. onDestroy removes it
        // so a destroyed activity is not kept there.
        fragmentManager.addOnBackStackChangedListener(this);

        fragmentNavigator = new ImmutableMapBuilder(fragmentManager, ViewIds.frameLayout, this, 6);

        // A new activity starts with normal window flags, so the static copy is reset to match.
        fullscreen = false;
        AppUtils.setupWindow(window);

        // The shared cast context is built only once. Otherwise the existing instance is wrapped in
        // an already-completed result.
        if (AppUtils.isCastAvailable()) {
            ExecutorService ex = Executors.newSingleThreadExecutor();
            // Initialize the shared cast context once, off the main thread.
            Task<CastContext> castInit = CastContext.getSharedInstance(getApplicationContext(), ex);
            // The listener runs on the main thread once the shared cast context is ready.
            castInit.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ThreadPoolConfig2(28));
        }

        View header = navigationView.getHeaderView(0);

        ImageView photo = header.findViewById(ViewIds.user_photo);

        // Messages and likes stay hidden for a restricted account; likes also need
        // AppUtils.isLikesAvailable().
        restrictedAccount = session.isRestricted();
        if (!restrictedAccount) {
            navigationView.getMenu().findItem(ViewIds.nav_messages)
                    .setVisible(true);
            if (AppUtils.isLikesAvailable()) navigationView.getMenu().findItem(ViewIds.nav_likes)
                    .setVisible(true);
        }

        // Fills the header from the stored account at once; the users.get answer fills it again
        // when the server replies.
        showAccount(header, session);
        // The server tells the signed-in user's name, photo and page; the answer fills the header
        // again and keeps them with the account.
        new VKApiCall("users.get", RequestParams.of("fields", "photo_100,screen_name"), null).setListener(new AccountInfoCallback(this, session));

        // Counts every entry held in the account store's preferences; with none, the account
        // switch is hidden and gets no listeners.
        Map<String, ?> accounts =
                ((SharedPreferences) AccountStore.getInstance().preferences).getAll();
        int accountCount = accounts != null ? accounts.size() : 0;
        View accountSwitch = header.findViewById(ViewIds.account_switch);

        if (accountCount == 0) accountSwitch.setVisibility(View.GONE);
        else {
            accountSwitch.setOnClickListener(new ClickDispatcher(9, this));
            // On TV, focusing the account switch scrolls the drawer's menu list through
            // ScrollOnFocusListener.
            if (Application.tvMode) {
                View navChild = navigationView.getChildAt(0);
                if (navChild instanceof RecyclerView) {
                    RecyclerView view = (RecyclerView) navChild;
                    accountSwitch.setOnFocusChangeListener(
                            new ScrollOnFocusListener(0, view));
                }
            }
        }

        // The status bar is transparent outside immersive mode; setImmersiveMode sets this colour
        // back when it leaves.
        window.setStatusBarColor(Color.TRANSPARENT);

        // On API 26+ the bar takes the themed navBarColor, and light icons are requested when that
        // colour is light; below 26 the window's current colour is kept as the value to restore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            navigationBarColor = MaterialColors.getColor(this, AttrRes.navBarColor, "navBarColor");
            navBarLight = AppUtils.isLightColor(navigationBarColor);

            window.setNavigationBarColor(navigationBarColor);
            insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsController.setAppearanceLightNavigationBars(navBarLight);
        } else {
            navigationBarColor = window.getNavigationBarColor();
        }

        View decorView = window.getDecorView();
        // Window insets from the decor view are handled by ImmutableMapBuilder kind 10, which
        // holds the header photo; setFullscreen asks for insets again after each switch.
        ImmutableMapBuilder request =
                new ImmutableMapBuilder(
                        this, photo, 10);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, request);
    }

    /** Shows the account's photo, name and page link in the drawer header. */
    public final void showAccount(View header, Account2 session) {
        ImageView photo = header.findViewById(ViewIds.user_photo);
        TextView name = header.findViewById(ViewIds.user_name);
        TextView pageUrl = header.findViewById(ViewIds.user_page);
        // The photo loads through Glide with the shared request options and a placeholder shown
        // until it arrives or when the url fails.
        RequestBuilder<Drawable> imageRequest =
                com.bumptech.glide.Glide.with(
                        this)
                        .load(session.photoUrl)
                        .apply(AppUtils.imageRequestOptions(
                                DecodeFormat.DEFAULT, false, true))
                        .placeholder(DrawableResources.photo_empty);

        // The loaded photo cross-fades in over 300 ms instead of replacing the placeholder
        // abruptly.
        DrawableTransitionOptions accessState = new DrawableTransitionOptions();
        accessState.crossFade(300);
        imageRequest.transition(accessState).into(photo);

        // HeaderClickListener kind 0 serves the photo and kind 1 the page link, both bound to this
        // session.
        photo.setOnClickListener(new HeaderClickListener(this, session, 0));

        // An empty or null name shows the "unknown" string instead.
        String displayName = !TextUtils.isEmpty(session.name)
                ? session.name
                : this.getString(StringResourceIds.unknown);
        // Without a stored page url, a link built by MainThread.buildUrl(null, null, false) is
        // shown.
        String pageLink =
                session.pageUrl != null
                        ? session.pageUrl
                        : MainThread.buildUrl(null, null, false);

        name.setText(displayName);
        pageUrl.setText(pageLink.replace("https://", ""));
        pageUrl.setOnClickListener(new HeaderClickListener(this, session, 1));
    }

    /**
     * Drops this activity's references before super.onDestroy. Only when the activity is finishing
     * (not on rotation) is the PIN relocked and are downloads stopped if "stop_downloads" is set.
     */
    @Override
    public final void onDestroy() {
        // Cleared first, so nothing reached through the static sees a half-destroyed activity.
        instance = null;
        if (fragmentManager != null)
            fragmentManager.removeOnBackStackChangedListener(this);

        if (isFinishing()) {
            // Relocking the PIN makes the next launch of onCreate route through PinLockActivity
            // again.
            Account2.current.pinUnlocked = false;

            SharedPreferences pref = Application.prefs;
            if (pref != null && pref.getBoolean("stop_downloads", false)) DownloadsHelper.stopAllDownloads();
        }

        // View, window and fragment manager references are cleared so the static and long-lived
        // holders keep no destroyed views; canUpdateUi(…, true) then returns false because
        // fragmentManager is null.
        needsRecreate = false;
        actionBar = null;
        toolbar = null;
        appBarLayout = null;
        collapsingToolbar = null;
        drawerLayout = null;
        navigationView = null;
        coordinatorLayout = null;
        drawerToggle = null;
        window = null;
        fragmentManager = null;
        fragmentNavigator = null;
        insetsController = null;

        // Both fullscreen and interstitial ads are destroyed and the loader listener detached
        // before the billing client is released and the AdManager dropped.
        if (adsManager != null) {
            this.adsManager.destroyFullscreenAd();
            adsManager.destroyInterstitialAd();

            try {
                if (adsManager.adLoader != null)
                    adsManager.adLoader.setAdLoadListener(null);
            } catch (Exception error) {
                // Ignored: the ad loader is released below anyway.
            }

            adsManager.adLoader = null;
            adsManager.destroyBilling();
            adsManager.interstitialAd = null;
            adsManager.adsMenuItem = null;
            adsManager.purchaseMenuItem = null;
            adsManager = null;
        }

        AppUtils.releaseResources(true);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // On API 35 and above, or when backButtonHold is 2 or more, the system handling is kept.
        if (Build.VERSION.SDK_INT >= 35 || Application.backButtonHold >= 2) return super.onKeyLongPress(keyCode, event);
        // An open drawer is closed with animation and consumes the long press before any back
        // stack change.
        if (closeDrawer(true)) return true;

        // Hold action 1 clears the screen and reopens the home tab. Any other value only calls
        // popBackStackImmediate(null, 1), the same call popCurrentFragment starts with.
        if (Application.backButtonHold == 1) {
            popCurrentFragment();
            openHomeTab();
            return true;
        }

        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes the new intent the one onResume reads through getIntent, for example a
        // DOWNLOAD_MANAGER action.
        setIntent(newIntent);

        String action = newIntent.getAction();
        if (action == null) return;

        // A VIDEO_SEARCH intent forwards its "query" extra as "suggestion" to the
        // "VideoSearchFragment" result listener; a missing extra is ignored.
        if (action.equals("VIDEO_SEARCH")) {
            String schemaUrl = newIntent.getStringExtra("query");
            if (schemaUrl != null) {
                Bundle args = BundleFactory.bundleOf("suggestion",
                        schemaUrl);
                fragmentManager.setFragmentResult("VideoSearchFragment", args);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        ActionBarDrawerToggle toggle = this.drawerToggle;
        // The home button toggles the drawer only while the drawer indicator is shown. An open
        // drawer closes unless locked open; a closed one opens unless locked closed. A locked
        // drawer still consumes the click.
        if (item.getItemId() == android.R.id.home && toggle.isDrawerIndicatorEnabled()) {
            // Toggle the navigation drawer unless its lock mode forbids it.
            DrawerLayout layout = drawerLayout;
            int lockMode = layout.getDrawerLockMode(Gravity.START);
            if (layout.isDrawerOpen(Gravity.START)
                    && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                layout.closeDrawer(Gravity.START, true);
                return true;
            }
            if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                layout.openDrawer(Gravity.START, true);
                return true;
            }
        } else {
            // Other items go to the superclass; home with the up arrow shown falls through to a
            // single back stack pop.
            if (id != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }
            // The pop is skipped while paused; when it runs, pendingNavRefresh lets
            // onBackStackChanged show an ad.
            if (!paused) {
                pendingNavRefresh = true;
                fragmentManager.popBackStack();
            }
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        paused = true;

        // On API 35+ the pause time goes to DownloadsService.pausedAt; the end of onResume resets
        // it to 0.
        if (Build.VERSION.SDK_INT >= 35) {
            DownloadsService.pausedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Runs the recreate step after resume: clear the flag first so canUpdateUi allows the pop,
        // empty the container, then post ActivityRunnable kind 2 to the decor view so it runs
        // after the current frame.
        if (!needsRecreate) return;
        needsRecreate = false;
        AppUtils.logEvent("RecreateMainActivity");
        popCurrentFragment();

        Window targetWindow = getWindow();
        if (targetWindow != null) {
            targetWindow.getDecorView().post(new ActivityRunnable(this, 2));
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        // Only request codes 121 and 122 are handled, and only the first grant result is checked;
        // on a grant with items queued in HistoryState, they are processed and then cleared so
        // they run once.
        if (requestCode != 121 && requestCode != 122) return;
        HistoryState state = HistoryState.instance;
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || state == null
                || state.pendingItems.isEmpty())
            return;
        AppUtils.processPendingItems(this, state.pendingItems);
        state.pendingItems.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // During a restart nothing runs and paused stays true, so canUpdateUi(true, …) keeps
        // refusing.
        if (AppUtils.isRestarting()) return;

        // An expired session logs out with -3 before paused is cleared.
        if (Account2.current.isExpired()) {
            Application.logout(-3, false);
            return;
        }

        paused = false;

        // A pending recreate leaves the rest to onPostResume, which empties the container and
        // posts ActivityRunnable kind 2.
        if (needsRecreate) return;

        // openHomeTab adds the home screen only when the container is empty, so later resumes keep
        // the current screen.
        openHomeTab();

        // The link is tried as a video, then an album or upload list, then a wall post or topic,
        // then an owner id, then a screen name; only the first match is opened.
        if (Application.pendingLink != null) {
            String link = Application.pendingLink;
            if (!link.isEmpty()) {
                List<String> v = getVideoSegments(link);
                if (!v.isEmpty()) {
                    VideoModel model = new VideoModel();
                    model.owner_id = Long.parseLong(v.get(0));
                    model.id = Long.parseLong(v.get(1));
                    model.external =
                            MainThread.buildUrl(
                                    "m",
                                    "/video" + model.owner_id + "_" + model.id,
                                    false);
                    if (v.size() == 3) {
                        model.access_key = v.get(2);
                        model.external = model.external + "?list=" + model.access_key;
                    }
                    AppUtils.openVideo(this, model, null, 0, 0);
                } else {
                    // For example "videos-5?section=album_7" gives [-5, 7], and
                    // "videos-5?section=uploaded" gives [-5, -1]; both open GetAlbumDialog.
                    List<Long> ids = getMediaIds(link);
                    if (!ids.isEmpty()) {
                        long ownerId = ids.get(0);
                        long albumId = ids.get(1);
                        GetAlbumDialog dlg = new GetAlbumDialog();
                        Bundle args = new Bundle();
                        args.putLong("owner_id", ownerId);
                        args.putLong("album_id", albumId);
                        dlg.setArguments(args);
                        AppUtils.openFragment(this, dlg);
                    } else {
                        // For example "/wall-10_20" opens PostFragment for owner -10, post 20, and
                        // "/topic-10_20" goes to openTopic. Without both ids the link falls back
                        // to the owner id and then the screen name.
                        if (link.contains("/wall") || link.contains("/topic")) {
                            List<Long> wallId = getWallIds(link);
                            if (wallId.size() > 1) {
                                if (link.contains("/wall")) {
                                    long oid = wallId.get(0);
                                    long id = wallId.get(1);
                                    Fragment dlg = new PostFragment();
                                    Bundle args = new Bundle();
                                    args.putLong("owner_id", oid);
                                    args.putLong("post_id", id);
                                    dlg.setArguments(args);
                                    AppUtils.openDialog(this, dlg);
                                } else {
                                    long oid = wallId.get(0);
                                    long id = wallId.get(1);
                                    openTopic(oid, id, link);
                                }
                            } else {
                                // For example "/club42" gives -42 and "/id42" gives 42; a "/board"
                                // link opens DetailScreen for that owner and anything else opens
                                // the profile.
                                long ownerId = getOwnerId(link);
                                if (ownerId != -1) {
                                    if (link.contains("/board")) {
                                        Fragment dlg = new DetailScreen();
                                        Bundle args = new Bundle();
                                        args.putLong("owner_id", ownerId);
                                        dlg.setArguments(args);
                                        AppUtils.openDialog(this, dlg);
                                    } else AppUtils.openFragment(this,
                                            ProfileFragment.newInstance(ownerId, null));
                                } else {
                                    // The last path segment is opened as a profile by screen name;
                                    // "feed" and "settings" are excluded, as are links ending in
                                    // "/" or a query, which give the failure toast.
                                    String screenName = getScreenName(link);
                                    if (screenName != null
                                            && !screenName.equalsIgnoreCase("feed")
                                            && !screenName.equalsIgnoreCase("settings")) {
                                        AppUtils.openFragment(this,
                                                ProfileFragment.newInstance(
                                                        0, screenName));
                                    } else
                                        AppUtils.showToast(this,
                                                this.getString(StringResourceIds.failed_load_link)
                                                        + ": "
                                                        + link,
                                                Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            // Links with neither "/wall" nor "/topic" use the same owner-id and
                            // screen-name fallbacks as above.
                            long ownerId = getOwnerId(link);
                            if (ownerId != -1) {
                                if (link.contains("/board")) {
                                    Fragment dlg = new DetailScreen();
                                    Bundle args = new Bundle();
                                    args.putLong("owner_id", ownerId);
                                    dlg.setArguments(args);
                                    AppUtils.openDialog(this, dlg);
                                } else AppUtils.openFragment(this,
                                        ProfileFragment.newInstance(ownerId, null));
                            } else {
                                String screenName = getScreenName(link);
                                if (screenName != null
                                        && !screenName.equalsIgnoreCase("feed")
                                        && !screenName.equalsIgnoreCase("settings")) {
                                    AppUtils.openFragment(this,
                                            ProfileFragment.newInstance(
                                                    0, screenName));
                                } else
                                    AppUtils.showToast(this,
                                            this.getString(StringResourceIds.failed_load_link)
                                                    + ": "
                                                    + link,
                                            Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            }
            // Cleared after any outcome, including an empty link, so each pending link is handled
            // once.
            Application.pendingLink = null;
        }

        Intent intent = getIntent();
        final String action = intent.getAction();
        if (action != null && action.equals("DOWNLOAD_MANAGER")) {
            // Clearing the action consumes it, so later resumes with the same intent do not repeat
            // this.
            intent.setAction(null);

            // A "finished" extra resubmits that download as DownloadTask kind 1.
            if (intent.hasExtra("finished")) {
                String sourceId = intent.getStringExtra("finished");

                TaskRunner.getInstance().submitTask(
                        new DownloadTask(sourceId, 1),
                        new TaskCallbacks(5));
            }

            // TaskRunnable kind 3 is posted to the main looper, so it runs after this onResume
            // returns.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(
                    new TaskRunnable(3, this));
        }

        // On the first run ever, the drawer opens once without animation and the flag is stored so
        // it never opens this way again.
        if (!Application.firstRunPassed) {
            Application.firstRunPassed = true;
            Application.prefs.edit().putBoolean("firstRunPassed", true).apply();

            if (drawerLayout != null) drawerLayout.openDrawer(Gravity.START, false);
        }

        // Runs only on this instance's first resume and not after a restore from saved state;
        // handled marks a dialog already shown so the update check below is skipped.
        if (!resumedOnce && !wasRestored) {
            boolean handled = false;
            // The app update alert is shown once ever and replaces the counter prompts on that
            // launch.
            if (!Application.prefs.getBoolean("app_update_alert", false)) {
                AppUtils.openFragment(this,
                        DialogBuilder.newInstance(
                                0,
                                null,
                                this.getString(StringResourceIds.app_update_alert),
                                false));
                Application.prefs.edit().putBoolean("app_update_alert", true).apply();
                handled = true;
            } else {
                // Only a positive counter acts, and it is stored negated afterwards (6 becomes
                // -6), so the same value is not acted on twice. On multiples of 3: at 6, with
                // "appGroup" unset, a membership query runs unless the user is the special id or
                // the build is ad-free; otherwise, with "appRate" unset, a Play install sees
                // RateAppDialog and other installs just mark "appRate" true.
                int counter = Application.prefs.getInt("counter", 0);
                if (counter > 0) {
                    if (counter % 3 == 0) {
                        if (counter == 6 && !Application.prefs.getBoolean("appGroup", false)) {
                            if (Account2.current.userId != Application.specialUserId && !AppUtils.isAdFreeBuild()) {

                                CallbackDispatcher request = new CallbackDispatcher(6);
                                request.target = this;

                                RequestParams params = RequestParams.of("group_id", 154168577L);
                                new VKApiCall("groups.isMember", params, null)
                                        .setListener(
                                                new ResultHandler(8, request));
                            }
                            // Counter 6 with "appGroup" unset counts as handled even when the
                            // membership query was not sent.
                            handled = true;
                        } else if (!Application.prefs.getBoolean("appRate", false)) {
                            if (AppUtils.isThirdPartyStore() || !AppUtils.isPlayStoreInstall()) {
                                Application.prefs.edit().putBoolean("appRate", true).apply();
                            } else {
                                AppUtils.openFragment(this, new RateAppDialog());
                                handled = true;
                            }
                        }
                    }
                    Application.prefs.edit().putInt("counter", -counter).apply();
                }
            }

            // The update check runs only when no dialog was shown above, on a Play Store install
            // outside TV mode, not disabled by settings or by an earlier declined update
            // (skipInAppUpdate), and not in third-party or ad-free builds. Any exception from the
            // Play update manager is dropped.
            if (!handled
                    && AppUtils.isPlayStoreInstall()
                    && !Application.inAppUpdateDisabled
                    && !Application.tvMode
                    && !Application.prefs.getBoolean("skipInAppUpdate", false)
                    && !AppUtils.isThirdPartyStore()
                    && !AppUtils.isAdFreeBuild()) {
                try {
                    AppUpdateManager manager = AppUpdateManagerFactory.create(this);
                    com.google.android.gms.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo> appUpdate =
                            manager.getAppUpdateInfo();
                    appUpdate.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD,
                            new LiveDataCallbackTwo(this,
                                    manager, 4));
                } catch (Exception e) {
                    // Ignored: the in-app update check is optional.
                }
            }
        }

        // On the first resume, a Play install replaces any billing client with a new one for
        // "ad_free_subscription"; both install paths then call loadConsentOrAd. Later resumes only
        // resume an existing billing client.
        if (Application.adFreeMode == 0 && adsManager != null) {
            if (!resumedOnce) {
                if (AppUtils.isPlayStoreInstall()) {
                    adsManager.destroyBilling();
                    adsManager.billing =
                            new Billing(
                                    adsManager.activity,
                                    "ad_free_subscription",
                                    new ActionDispatcher2(2, adsManager));
                } else
                    adsManager.loadConsentOrAd();

                adsManager.loadConsentOrAd();
            } else if (adsManager.billing != null)
                adsManager.billing.resume();
        }
        // Cleared here so the one-time branches above never run again for this instance.
        resumedOnce = true;
        wasRestored = false;

        if (Build.VERSION.SDK_INT >= 35) DownloadsService.pausedAt = 0L;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A close deferred to onStop happens without animation while the activity is hidden.
        if (drawerClosePending) {
            drawerClosePending = false;
            closeDrawer(false);
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // On API 26+ with pipMode enabled, leaving the app puts the player into picture-in-picture
        // only when the current screen is a VideoPlayerFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Application.pipMode) {
            Fragment fragment = getCurrentFragment();
            VideoPlayerFragment player =
                    (fragment instanceof VideoPlayerFragment)
                            ? (VideoPlayerFragment) fragment
                            : null;

            if (player == null) {
                return;
            }
            player.enterPictureInPicture(this);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus while full screen applies the full-screen flags again; gaining focus
        // changes nothing.
        if (!hasFocus && fullscreen) setFullscreen(true);
    }

    /**
     * Does nothing unless the UI can change, the window and the three layout views exist, and the
     * activity is not in picture-in-picture. The parameter shadows the static field, so the static
     * is written through MainActivity.fullscreen. Insets are requested again at the end so the
     * decor view's listener re-runs with the new layout.
     */
    public final void setFullscreen(boolean fullscreen) {
        if (!canUpdateUi(false, false)
                || window == null
                || drawerLayout == null
                || coordinatorLayout == null
                || appBarLayout == null) return;
        if (AppUtils.isInPipMode(this)) return;

        MainActivity.fullscreen = fullscreen;

        if (fullscreen) {
            // Unless hideCameraCutout is set, full screen lays content into the short-edge cutout
            // area and leaving restores the default cutout mode; with it set the cutout mode is
            // never changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !Application.hideCameraCutout) {
                DisplayCutoutHelper2.setCutoutMode(window.getAttributes(),
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            }

            window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // On API 30+ the bar hiding is posted to the coordinator layout as ActivityRunnable
            // kind 0; older versions use the sticky immersive system UI flags directly.
            if (Build.VERSION.SDK_INT >= 30) {
                coordinatorLayout.post(new ActivityRunnable(this, 0));
            } else
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !Application.hideCameraCutout) {
                DisplayCutoutHelper2.setCutoutMode(window.getAttributes(),
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
            }

            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= 30) {
                coordinatorLayout.post(new ActivityRunnable(this, 1));
            } else {
                // Below API 30, leaving full screen clears the system UI flags, adding light
                // navigation icons on API 26+ when the bar colour is light.
                int visibility = View.SYSTEM_UI_FLAG_VISIBLE;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && AppUtils.isLightColor(window.getNavigationBarColor())) {
                    visibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                window.getDecorView().setSystemUiVisibility(visibility);
            }
        }

        View decor = window.getDecorView();
        ViewCompat.requestApplyInsets(
                decor);
    }

    /**
     * Places a fragment in the container under the tag from ImmutableMapBuilder.tagFor. A fragment
     * for the home tab clears the back stack and becomes the primary navigation fragment with no
     * entry of its own, which is why getCurrentFragment reads the primary fragment on an empty
     * stack. Other fragments are pushed with their tag as the entry name. Example: with homeTab
     * "news", opening FriendListFragment twice without arguments pushes it the first time; the
     * second time its tag is found, so popBackStack(tag, 0) returns to that entry and drops
     * anything above it.
     */
    public final void showFragment(Fragment fragment) {
        if (!canUpdateUi(true, true)) {
            return;
        }
        if (fragmentNavigator == null) return;

        int containerId = fragmentNavigator.containerId;

        MainActivity host = (MainActivity) fragmentNavigator.host;
        FragmentManager fm = (FragmentManager) fragmentNavigator.manager;

        // Checked again on the navigator's own manager, since a commit after state saving would
        // throw.
        if (fm.isStateSaved()) return;

        try {
            String tag = ImmutableMapBuilder.tagFor(fragment);
            String section = host.homeTab;
            // The fragment of the configured home tab replaces the whole back stack.
            boolean isMatch = section.equals("news")
                    && fragment instanceof NewsfeedFragment
                    || section.equals("search") && fragment instanceof VideoSearchFragment
                    || section.equals("groups") && fragment instanceof CommunityListFragment
                    || section.equals("friends") && fragment instanceof FriendListFragment
                    || section.equals("messages") && fragment instanceof EventScreen
                    || section.equals("wall") && fragment instanceof ListFragmentF
                    || section.equals("video") && fragment instanceof VideoTabsFragment
                    || section.equals("liked") && fragment instanceof LikesVideoFragment
                    || section.equals("downloads") && fragment instanceof DownloadListFragment
                    || section.equals("bookmarks") && fragment instanceof FaveTabsFragment
                    || section.equals("history") && fragment instanceof HistoryTabsFragment;

            String fragmentName = fragment.getClass().getName();
            // A fragment with arguments is always added fresh, even when one with the same tag
            // exists.
            boolean hasArgs = fragment.getArguments() != null && !fragment.getArguments().isEmpty();

            if (fm.findFragmentByTag(tag) == null || hasArgs) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setReorderingAllowed(true);

                if (isMatch) {
                    // Queued before the commit below, so the pop runs first and the home fragment
                    // lands on an empty stack.
                    fm.popBackStack(null, 1);
                    transaction.replace(containerId, fragment, tag);
                    transaction.setPrimaryNavigationFragment(fragment);
                } else {
                    // Pushing a non-home screen shows an ad first when ads apply and the user has
                    // no subscription.
                    if (Application.adFreeMode == 0
                            && host.adsManager != null
                            && !AppUtils.isSubscribed()) {
                        host.adsManager.showAd();
                    }

                    // The navigator may refuse the push for this class name and tag; the
                    // transaction is then dropped uncommitted.
                    if (fragmentNavigator.shouldSkip(fragmentName, tag)) {
                        return;
                    }

                    transaction.replace(containerId, fragment, tag);
                    transaction.addToBackStack(tag);
                }

                // The player commits even after state has been saved; other screens use a normal
                // commit.
                if (fragment instanceof VideoPlayerFragment) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } else {
                // The tag is already present and there are no arguments, so the stack is popped
                // back to it instead of adding a copy; pendingNavRefresh makes that pop show an
                // ad.
                host.pendingNavRefresh = true;
                if (isMatch) {
                    fm.popBackStack(null, 1);
                } else {
                    fm.popBackStack(tag, 0);
                }
            }
        } catch (Exception e1) {
            // Ignored: navigation failures leave the current screen in place.
        }
    }

    /**
     * Adds the home screen only when the container is empty and the UI can change. A restricted
     * account gets bookmarks instead of messages and history instead of likes; those fragments do
     * not match homeTab in showFragment, so they are pushed on the back stack.
     */
    public final void openHomeTab() {
        if (!canUpdateUi(true, true) || fragmentManager.findFragmentById(ViewIds.frameLayout) != null) return;
        switch (homeTab) {
            case "video" -> showFragment(new VideoTabsFragment());
            case "wall" -> showFragment(new ListFragmentF());
            case "groups" -> showFragment(new CommunityListFragment());
            case "friends" -> showFragment(new FriendListFragment());
            case "messages" -> {
                if (!restrictedAccount) showFragment(
                        new EventScreen());
                else showFragment(
                        new FaveTabsFragment());
            }
            case "liked" -> {
                if (!restrictedAccount) showFragment(
                        new LikesVideoFragment());
                else showFragment(
                        new HistoryTabsFragment());
            }
            case "downloads" -> showFragment(
                    new DownloadListFragment());
            case "bookmarks" -> showFragment(
                    new FaveTabsFragment());
            case "history" -> showFragment(
                    new HistoryTabsFragment());
            case "search" -> showFragment(
                    new VideoSearchFragment());
            // "news" and any unknown value land here; an unknown value is replaced by "news" in
            // the field and in the stored preference.
            default -> {
                homeTab = "news";
                Application.prefs.edit().putString("home_tab", homeTab).apply();
                showFragment(new NewsfeedFragment());
            }
        }
    }

    // Owner id, video id and optional list key of a video or clip link.
    private static List<String> getVideoSegments(String link) {
        // find() searches anywhere in the link. For example "clip5_6" gives ["5", "6"], and
        // "oid=-1&id=2&list=k" gives ["-1", "2", "k"]; no match gives an empty list.
        if (TextUtils.isEmpty(link)) {
            return Collections.emptyList();
        }
        Matcher matcher = Pattern.compile("(?:oid=(-?\\d+)&id=(\\d+)|(?:video|clip)(-?\\d+)_(\\d+))(?:[?&]list=([^&]+))?")
                .matcher(link);
        if (!matcher.find()) {
            return Collections.emptyList();
        }
        // The oid/id form fills groups 1 and 2, the video/clip form groups 3 and 4, so exactly one
        // pair is set after a match.
        String ownerId = matcher.group(1) != null ? matcher.group(1) : matcher.group(3);
        String videoId = matcher.group(2) != null ? matcher.group(2) : matcher.group(4);
        String listKey = matcher.group(5);
        if (ownerId == null || videoId == null) {
            return Collections.emptyList();
        }
        List<String> segments = new ArrayList<>(3);
        segments.add(ownerId);
        segments.add(videoId);
        if (listKey != null) {
            segments.add(listKey);
        }
        return segments;
    }

    // Owner id and album id of an uploaded-videos, album or playlist link; album id is -1 for uploads.
    private static List<Long> getMediaIds(String link) {
        if (TextUtils.isEmpty(link)) {
            return Collections.emptyList();
        }
        // Three forms: "videos-5?section=uploaded" gives [-5, -1], "videos-5?section=playlist_3"
        // gives [-5, 3], and "playlist/-5_3" gives [-5, 3]. A number too large for a long gives an
        // empty list.
        Matcher matcher = Pattern.compile("videos(-?\\d+)\\?section=uploaded|videos(-?\\d+)\\?section=(?:album|playlist)_(-?\\d+)|playlist/(-?\\d+)_(-?\\d+)")
                .matcher(link);
        if (!matcher.find()) {
            return Collections.emptyList();
        }
        try {
            long ownerId;
            long albumId;
            if (matcher.group(1) != null) {
                ownerId = Long.parseLong(matcher.group(1));
                albumId = -1L;
            } else if (matcher.group(2) != null) {
                ownerId = Long.parseLong(matcher.group(2));
                albumId = Long.parseLong(matcher.group(3));
            } else {
                ownerId = Long.parseLong(matcher.group(4));
                albumId = Long.parseLong(matcher.group(5));
            }
            return Arrays.asList(ownerId, albumId);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    // Owner id and item id of a wall post or board topic link.
    private static List<Long> getWallIds(String link) {
        if (link.isEmpty()) {
            return Collections.emptyList();
        }
        // Only a negative owner is allowed; the item id is digits only. For example "/topic-10_20"
        // gives [-10, 20].
        Matcher matcher = Pattern.compile("/(?:wall|topic)(-?\\d+)_(\\d+)")
                .matcher(link);
        if (!matcher.find()) {
            return Collections.emptyList();
        }
        try {
            long ownerId = Long.parseLong(matcher.group(1));
            long itemId = Long.parseLong(matcher.group(2));
            return Arrays.asList(ownerId, itemId);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    // Owner id of a user or community link (negative for communities), or -1.
    /**
     * Opens a topic given by a link once its board has told its title and whether it is closed,
     * as the board's own list does; a topic the board does not hold gives the failure toast.
     */
    private void openTopic(long ownerId, long topicId, String link) {
        MainActivity activity = this;
        // Community owner ids are negative here, so the absolute value is sent as group_id; for
        // example owner -10 asks for group 10 and topic 20.
        new VKApiCall("board.getTopics", RequestParams.of("group_id", Math.abs(ownerId), "topic_ids", topicId), null)
                .setListener(new CommonUtils() {
                    @Override
                    public void dispatchEvent(ApiResponse response) {
                        // Only the first item is read; a missing response, items array or first
                        // item all lead to the failure toast, and a request error goes to
                        // AppUtils.showError.
                        JSONObject answer = ((JSONObject) response.body).optJSONObject("response");
                        JSONArray items = answer != null ? answer.optJSONArray("items") : null;
                        JSONObject topic = items != null ? items.optJSONObject(0) : null;
                        if (topic != null) {
                            AppUtils.openFragment(activity, CommentsFragment.newInstance(ownerId, topicId,
                                    topic.optString("title"), topic.optInt("is_closed") == 1, 0));
                        } else {
                            AppUtils.showToast(activity, activity.getString(StringResourceIds.failed_load_link) + ": " + link,
                                    Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void applyState(ErrorInfo2 errorInfo) {
                        AppUtils.showError(activity, errorInfo);
                    }
                });
    }

    /**
     * "/id5" gives 5, while "/club42", "/public42" and "/board42" give -42. No match, or a number
     * too large for a long, gives -1.
     */
    private static long getOwnerId(String link) {
        if (link.isEmpty()) {
            return -1L;
        }
        Matcher matcher = Pattern.compile("/(id|club|public|board)(\\d+)").matcher(link);
        if (!matcher.find()) {
            return -1L;
        }
        try {
            long ownerId = Long.parseLong(matcher.group(2));
            if (!"id".equals(matcher.group(1))) {
                ownerId = -ownerId;
            }
            return ownerId;
        } catch (Exception e) {
            return -1L;
        }
    }

    // Last path segment of the link, or null.
    private static String getScreenName(String link) {
        Matcher matcher;
        if (!link.isEmpty() && (matcher = Pattern.compile("/(\\w+)$").matcher(link)).find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * A drawer item was chosen: TypedDelegate kind 9 opens its screen for this activity, or its
     * dialog or page, and closes the drawer where it should.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return new TypedDelegate(9, this).onNavigationItemSelected(null, item);
    }
}
