/*
 * Hosts the settings screens in one activity with a toolbar. onCreate makes the toolbar an
 * up-enabled action bar and tints the navigation bar on API 26 and later. It also registers the
 * back press callback, fragment lifecycle callbacks and a back stack listener, and on a fresh
 * start shows SettingsFragment in pref_content. Preference clicks that name a screen reach
 * onPreferenceStartFragment, which replaces the current screen and adds a back stack entry; up
 * navigation pops that stack and finishes the activity at the root. In TV mode the focused row of
 * each screen left behind is kept in scrollPositions. Static helpers bind preference summaries,
 * recreate an activity and clear Glide's caches.
 */
package org.caldalia.vkvideoapp.settings;

import androidx.preference.PreferenceFragmentCompat;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.caldalia.vkvideoapp.Application;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AdvancedSettingsFragment;
import unnamed.AppUtils;
import unnamed.AnimRes;
import unnamed.AttrRes;
import unnamed.BackPressCallback;
import unnamed.BackupFragment;
import unnamed.CallbackAdapter;
import unnamed.CallbackHolder;
import unnamed.ColorResources;
import unnamed.DispatchRunnable3;
import unnamed.DownloadsSettingsFragment;
import androidx.fragment.app.FragmentTransaction;
import unnamed.GeneralSettingsFragment;
import unnamed.HistorySettingsFragment;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.LocaleHelper;
import unnamed.PreferenceSummaryUpdater;
import androidx.preference.PreferenceManager;
import com.bumptech.glide.Glide;
import android.os.Handler;
import android.app.Activity;
import unnamed.ScreenBackStackListener;
import unnamed.StringRes;

public class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * One listener instance is shared by every preference passed to bindSummary.
     */
    public static final PreferenceSummaryUpdater summaryUpdater = new PreferenceSummaryUpdater(7);

    // Attaches the shared change listener and feeds it the currently stored value
    public static void bindSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(summaryUpdater);
        Context context = preference.getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = preference.getKey();
        // A missing key passes "", and a key stored with a non-String type makes getString throw
        // ClassCastException.
        summaryUpdater.onPreferenceChange(preference, prefs.getString(key, ""));
    }

    /**
     * Both are set in onCreate and nulled in onDestroy, so the methods that use them rely on being
     * called between those two.
     */
    public Toolbar toolbar;
    public FragmentManager fragmentManager;

    /**
     * Nothing sets this in onCreate, so the first configuration change that reports a real
     * orientation always updates the toolbar.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    // Adapter position of the focused item, per preference screen
    public final WeakHashMap scrollPositions = new WeakHashMap<>();

    public final BackPressCallback backPressCallback = new BackPressCallback(3, this);

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping before super gives every later resource lookup of this activity the context
        // that LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // popBackStackImmediate returns false when the back stack is empty, which is the root
        // screen, so up there finishes the activity. Returning true marks the up event handled.
        if (!fragmentManager.popBackStackImmediate()) {
            finish();
        }
        return true;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other configuration changes, such as a new screen size with the same orientation, leave
        // the toolbar as it is.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            AppUtils.updateToolbar(toolbar);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        if (AppUtils.shouldFinishActivity()) {
            // An activity must call super.onCreate even when it finishes at once; passing null
            // keeps saved fragments from being restored.
            super.onCreate(null);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_settings);

        Window window = getWindow();
        AppUtils.setupWindow(window);

        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Light navigation bar icons need API 26. A light bar color gets dark icons so they stay
        // visible on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int navBarColor = ColorResources.resolveColor(this, AttrRes.navBarColor);
            window.setNavigationBarColor(navBarColor);
            View decor = window.getDecorView();
            new WindowInsetsControllerCompat(window, decor)
                    .setAppearanceLightNavigationBars(AppUtils.isLightColor(navBarColor));
        }

        View navBtn = AppUtils.getNavigationButton(toolbar);
        if (navBtn != null) {
            navBtn.setId(IdRes.toolbar_nav_button);
        }

        // Passing this as lifecycle owner removes the callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        fragmentManager = getSupportFragmentManager();

        CallbackAdapter callback = new CallbackAdapter(8, this);
        // false limits the callbacks to fragments of this manager, not their child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(new CallbackHolder(callback), false);

        // After recreation the fragment manager restores the shown screen and its back stack, so
        // adding SettingsFragment again would stack a second copy.
        if (savedInstanceState == null) {
            setTitle(StringRes.settings);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(IdRes.pref_content, new SettingsFragment(), null);
            transaction.commit();
        }

        FragmentManager manager = fragmentManager;
        ScreenBackStackListener backStackListener = new ScreenBackStackListener(this);
        manager.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public final void onDestroy() {
        toolbar = null;
        fragmentManager = null;
        scrollPositions.clear();
        super.onDestroy();
    }

    /**
     * Maps pref.getFragment() to a screen and pushes it. Unknown names return false. A null name
     * throws NullPointerException, because a switch on a null String does.
     */
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat currentFragment, Preference pref) {
        Fragment fragment = null;
        // Case labels match getFragment() exactly, and "BackupSettingsFragment" opens
        // BackupFragment.
        switch (pref.getFragment()) {
            case "GeneralSettingsFragment":
                fragment = new GeneralSettingsFragment();
                break;
            case "AppSettingsFragment":
                fragment = new AppSettingsFragment();
                break;
            case "VideoSettingsFragment":
                fragment = new VideoSettingsFragment();
                break;
            case "VideoPlayerSettingsFragment":
                fragment = new VideoPlayerSettingsFragment();
                break;
            case "DownloadsSettingsFragment":
                fragment = new DownloadsSettingsFragment();
                break;
            case "UpnpSettingsFragment":
                fragment = new UpnpSettingsFragment();
                break;
            case "HistorySettingsFragment":
                fragment = new HistorySettingsFragment();
                break;
            case "AdvancedSettingsFragment":
                fragment = new AdvancedSettingsFragment();
                break;
            case "BackupSettingsFragment":
                fragment = new BackupFragment();
                break;
        }

        if (fragment == null) return false;

        // The preference and the new screen share one args Bundle; getExtras() creates and stores it
        // on the preference when it has none.
        Bundle args = pref.getExtras();
        fragment.setArguments(args);

        // Remember the focused row so it can be restored when returning to this screen
        if (Application.tvMode) {
            RecyclerView recycler = currentFragment.getListView();
            if (recycler != null) {
                View focused = recycler.getFocusedChild();
                if (focused != null) {
                    // findContainingItemView maps a focused view nested inside a row to the row
                    // itself. pos can be RecyclerView.NO_POSITION (-1) while adapter updates are
                    // pending, and it is stored as is.
                    View focusedItemView = recycler.findContainingItemView(focused);
                    if (focusedItemView != null) {
                        int pos = recycler.getChildAdapterPosition(focusedItemView);
                        // Keys are fragment instances held weakly, so an entry disappears once its
                        // fragment is collected, and a later visit to the same screen overwrites
                        // it.
                        scrollPositions.put(currentFragment, pos);
                    }
                }
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first pair plays when this screen is pushed, and the second pair when the back stack
        // pops it.
        transaction.setCustomAnimations(AnimRes.slide_enter, AnimRes.slide_exit, AnimRes.slide_pop_enter, AnimRes.slide_pop_exit);
        transaction.replace(IdRes.pref_content, fragment, null);
        // This entry lets popBackStackImmediate in onSupportNavigateUp undo the replace and return
        // to currentFragment.
        transaction.addToBackStack(null);
        // commit() runs the transaction asynchronously and throws IllegalStateException if called
        // after the activity saved its state.
        transaction.commit();
        return true;
    }

    public final void postDecorViewUpdate() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        // post queues the runnable on the UI thread, to run after the message now being handled.
        decorView.post(new DispatchRunnable3(10, this));
    }

    /**
     * Recreates the given settings activity once the current preference callback has returned, so
     * a language or font scale change applies to it.
     */
    public static void restart(Activity activity) {
        // Even a 1 ms delay puts recreate behind the message currently being handled.
        new Handler(activity.getMainLooper()).postDelayed(activity::recreate, 1);
    }

    /**
     * Clears Glide's image caches after an image setting changed: the disk cache off the main
     * thread, the memory cache on it.
     */
    public static void refreshSettings() {
        Context context = Application.instance;
        // Glide throws if clearDiskCache runs on the main thread or clearMemory runs off it, so
        // refreshSettings itself must be called on the main thread.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
        Glide.get(context).clearMemory();
    }
}
