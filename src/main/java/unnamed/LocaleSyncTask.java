/*
 * Runnable whose int mode picks one of three jobs. Mode 0, on API 33 and above, migrates app
 * locales once: if the AppLocalesMetadataHolderService component is not enabled, it reads the
 * platform's app locales through the first live CompatDelegate context, applies stored locales
 * when none are set, then enables the component. Mode 0 sets CompatDelegate.frameworkSyncChecked
 * whatever the API level. Mode 1 runs a new mode 2 task on a single-thread executor. Other modes
 * pass the context, a SwitchingExecutor and DebugLog.defaultUpdater to DebugLog.dispatch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSyncTask implements Runnable {
    public final int mode;
    public final Context context;

    public LocaleSyncTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 33 nothing is migrated, but the checked flag is still set.
                if (sdkInt >= 33) {
                    Context context = this.context;
                    ComponentName holderService = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED; the component is enabled only at the
                    // end of this block, so finding it enabled means the migration already ran.
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        LocaleListWrapper appLocales;
                        if (sdkInt >= 33) {
                            // Walks weak references to active delegates, skipping cleared
                            // references and delegates without a context.
                            WeakRefSetIterator iterator = new WeakRefSetIterator(CompatDelegate.activeDelegates);
                            Object localeManager = null;
                            while (iterator.hasNext()) {
                                CompatDelegate delegate = (CompatDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((CompatDelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                // Only the first delegate that still has a context is asked for the locale service
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeManager != null) {
                                LocaleList localeList = LocaleManagerCalls.getApplicationLocales(localeManager);
                                appLocales = new LocaleListWrapper(new PlatformLocaleList(localeList));
                            } else {
                                appLocales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            appLocales = CompatDelegate.requestedLocales;
                            if (appLocales == null) {
                                appLocales = LocaleListWrapper.EMPTY;
                            }
                        }
                        // Stored locales are pushed to the platform only when it reports none, so
                        // locales already set there are left unchanged.
                        if (appLocales.impl.isEmpty()) {
                            String storedTags = Assertions.readStoredLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                LocaleManagerCalls.setApplicationLocales(localeManager,
                                        LocaleListParser.forLanguageTags(storedTags));
                            }
                        }
                        // Flags 1 and 1 mean enabled and DONT_KILL_APP, so the process keeps
                        // running, and later runs see the enabled state and skip the migration.
                        context.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }
                CompatDelegate.frameworkSyncChecked = true;
                return;
            }
            case 1: {
                // Core size 0, at most one thread, no keep-alive and an unbounded queue: the task
                // runs off the calling thread on a single worker.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new LocaleSyncTask(this.context, 2));
                return;
            }
            default: {
                SwitchingExecutor executor = new SwitchingExecutor(3);
                PreferenceSummaryUpdater updater = DebugLog.defaultUpdater;
                DebugLog.dispatch(this.context, executor, updater, false);
                return;
            }
        }
    }
}
