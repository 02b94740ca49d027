/*
 * Keeps preloading ad objects keyed by ad unit id and format. readyAds serve requests, and
 * staleAds hold entries that are set aside until their queued ads run out. loadAds runs diffAds to
 * reconcile a new config list with both maps, creates preloaders only for unseen keys, logs
 * per-format counts and posts a refresh task. getAd, pollAd and isAdAvailable read only readyAds.
 * initConnectivity sets adLimit only when no default network callback is registered, and loadAds
 * applies the limit only when it is set.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.internal.client.zzft;

import java.util.Map$_EL;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreloadAdManager {
    public final AdFactory factory;
    public final EngineLoadHandler eventLogger;

    public final Context context;
    public final ConcurrentHashMap<String, PreloadedAd> readyAds = new ConcurrentHashMap<>();
    /**
     * Entries whose config changed or that left the config list. diffAds disables them and drops
     * each one once hasAds is false.
     */
    public final ConcurrentHashMap<String, PreloadedAd> staleAds = new ConcurrentHashMap<>();
    public final TimeSource clock;
    public volatile ConnectivityManager connectivityManager;

    /**
     * Null until initConnectivity falls back to the flag value; while it is null, loadAds leaves
     * queue sizes alone.
     */
    public AtomicInteger adLimit;

    public PreloadAdManager(AdFactory factory, EngineLoadHandler analytics, Context context, TimeSource timeProvider) {
        this.factory = factory;
        this.eventLogger = analytics;
        this.context = context;
        this.clock = timeProvider;
    }

    public final void initConnectivity() {
        if (this.connectivityManager == null) {
            synchronized (this) {
                if (this.connectivityManager == null) {

                    try {
                        // A ClassCastException leaves connectivityManager null, which skips
                        // callback registration below.
                        this.connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
                    } catch (ClassCastException e) {
                    }
                }
            }
        }

        // If a default network callback registers, the method returns and adLimit stays null. On
        // an unsupported platform, with a null manager, or after a RuntimeException, adLimit is
        // read from the PRELOAD_AD_LIMIT flag instead.
        if (ViewTextSetter.supportsDefaultNetworkCallback() && this.connectivityManager != null) {

            try {
                this.connectivityManager.registerDefaultNetworkCallback(new NetworkCallbackListener(5, this));
                return;
            } catch (RuntimeException e) {
                // Registration failed: fall back to the configured limit below.
            }
        }

        this.adLimit = new AtomicInteger(((Integer) Flags.shared.reader.read(FlagKeys.PRELOAD_AD_LIMIT)).intValue());
    }

    public static String buildKey(String adUnitId, PreloadFormat adFormat) {
        // A null format is written as NULL in the key rather than failing on name().
        String formatStr = adFormat == null ? "NULL" : adFormat.name();
        return JsonBuilder.concat(adUnitId, "#", formatStr);
    }

    public static void refreshIfEnabled(PreloadAdManager preloadAdManager, boolean z) {
        // The manager's lock is held across the flag check and refreshAll, which takes the same
        // lock again on this thread.
        synchronized (preloadAdManager) {
            if (!((Boolean) Flags.shared.reader.read(FlagKeys.PRELOAD_REFRESH_ENABLED)).booleanValue()) {
                return;
            }
            preloadAdManager.refreshAll(z);
        }
    }

    public final synchronized void loadAds(ArrayList list, LoadCallback loadCallback) {
        // diffAds returns only configs that have no ready or stale entry, so existing preloaders
        // are reused rather than rebuilt.
        ArrayList arrayList = this.diffAds(list);
        EnumMap enumMap = new EnumMap(PreloadFormat.class);

        int size = arrayList.size();
        int idx = 0;

        while (idx < size) {
            Object obj = arrayList.get(idx);
            idx++;
            zzft adConfig = (zzft) obj;
            String adUnitId = adConfig.zza;
            PreloadFormat adFormat = PreloadFormat.fromValue(adConfig.zzb);
            PreloadedAd preloadedAd = this.factory.create(adConfig, loadCallback);
            // Configs with a null format, or for which the factory returned null, are skipped and
            // not counted.
            if (adFormat != null && preloadedAd != null) {
                AtomicInteger atomicInteger = this.adLimit;
                if (atomicInteger != null) {
                    preloadedAd.setMaxQueueSize(atomicInteger.get());
                }

                preloadedAd.eventLogger = this.eventLogger;
                this.putAd(buildKey(adUnitId, adFormat), preloadedAd);

                // Counts ads by format: two accepted configs of one format and one of another are
                // logged as counts 2 and 1.
                enumMap.put(adFormat, Integer.valueOf(((Integer) Map$_EL.getOrDefault(enumMap, adFormat, Integer.valueOf(0))).intValue() + 1));
            }
        }

        EngineLoadHandler eventLogger = this.eventLogger;
        ((DefaultTimeSource) this.clock).getClass();
        // The cast above requires clock to be a DefaultTimeSource; the timestamp itself comes from
        // System.currentTimeMillis.
        long l = System.currentTimeMillis();
        eventLogger.logLoad((Map<PreloadFormat, Integer>) enumMap, l);
        AppGlobals.instance.taskRunner.post(new RefreshTask(1, this));
    }

    public final synchronized PreloadedAd getAd(String s, PreloadFormat adFormat) {
        return this.readyAds.get(buildKey(s, adFormat));
    }

    public final synchronized ArrayList diffAds(List list) {
        // seenKeys collects every key in the new list, so ready entries missing from it can be set
        // aside afterwards.
        HashSet seenKeys = new HashSet();
        ArrayList newConfigs = new ArrayList();
        Iterator configIterator = list.iterator();

        while (configIterator.hasNext()) {
            zzft adConfig = (zzft) configIterator.next();
            String key = buildKey(adConfig.zza, PreloadFormat.fromValue(adConfig.zzb));
            seenKeys.add(key);
            PreloadedAd readyAd = this.readyAds.get(key);
            // If the config is the same, the entry stays ready and only its buffer size is updated
            // from zzd. If the config changed, the entry moves to staleAds. Neither case adds to
            // newConfigs.
            if (readyAd != null) {
                if (!readyAd.config.equals(adConfig)) {
                    this.staleAds.put(key, readyAd);
                    this.readyAds.remove(key);
                } else {
                    readyAd.updateBufferSize(adConfig.zzd);
                }
            } else if (this.staleAds.containsKey(key)) {
                PreloadedAd staleAd = this.staleAds.get(key);
                if (staleAd.config.equals(adConfig)) {
                    staleAd.updateBufferSize(adConfig.zzd);
                    staleAd.resume();
                    this.readyAds.put(key, staleAd);
                    this.staleAds.remove(key);
                }
            } else {
                newConfigs.add(adConfig);
            }
        }

        Iterator iterator = this.readyAds.entrySet().iterator();

        Map.Entry entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            if (!seenKeys.contains(entry.getKey())) {
                this.staleAds.put((String) entry.getKey(), (PreloadedAd) entry.getValue());
                iterator.remove();
            }
        }

        iterator = this.staleAds.entrySet().iterator();

        // Every stale entry, old or just moved here, is disabled and unscheduled. Those with no
        // ads left are removed, so their key counts as new on the next call.
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            PreloadedAd staleAd = (PreloadedAd) entry.getValue();
            staleAd.enabled.set(false);
            staleAd.scheduled.set(false);
            if (!staleAd.hasAds()) {
                iterator.remove();
            }
        }

        return newConfigs;
    }

    public final synchronized Optional pollAd(Class clazz, String s, PreloadFormat adFormat) {
        ((DefaultTimeSource) this.clock).getClass();
        // The poll is logged with its timestamp before the lookup, so misses are logged too.
        long now = System.currentTimeMillis();
        EngineLoadHandler logger = this.eventLogger;
        Object pollEvent = "poll_ad";
        logger.getClass();
        logger.logEvent(adFormat, Optional.of(pollEvent), "ppac_ts", now, Optional.empty());
        PreloadedAd preloadedAd = this.getAd(s, adFormat);
        if (preloadedAd == null) {
            return Optional.empty();
        } else {
            try {
                Optional info = preloadedAd.getInfo();
                // takeAd's result is mapped to clazz through ClassCastMapper; a ClassCastException
                // here is reported and returns an empty Optional.
                Optional ad = Optional.ofNullable(preloadedAd.takeAd()).map(new ClassCastMapper(1, clazz));
                // The timestamp consumer runs only when an ad was actually taken.
                ad.ifPresent(new PollAdTimestampConsumer(this, adFormat, info));
                return ad;
            } catch (ClassCastException e) {
                AppGlobals.instance.errorReporter.report("PreloadAdManager.pollAd", e);
                "Unable to cast ad to the requested type:".concat(clazz.getName());
                HashUtil.logFailure();
                return Optional.empty();
            }
        }
    }

    public final synchronized boolean isAdAvailable(String s, PreloadFormat adFormat) {
        ((DefaultTimeSource) this.clock).getClass();
        long checkTime = System.currentTimeMillis();
        PreloadedAd preloadedAd = this.getAd(s, adFormat);
        // A second clock read records when the ad was found available; that value stays empty when
        // nothing is ready.
        boolean available = preloadedAd != null && preloadedAd.hasAds();
        EngineLoadHandler logger = this.eventLogger;
        Optional availableAt;
        if (available) {
            ((DefaultTimeSource) this.clock).getClass();
            availableAt = Optional.of(System.currentTimeMillis());
        } else {
            availableAt = Optional.empty();
        }

        Optional info;
        if (preloadedAd == null) {
            info = Optional.empty();
        } else {
            info = preloadedAd.getInfo();
        }

        logger.logAvailabilityCheck(adFormat, checkTime, availableAt, info);
        return available;
    }

    public final synchronized void putAd(String key, PreloadedAd preloadedAd) {
        preloadedAd.startPreloading();
        this.readyAds.put(key, preloadedAd);
    }

    public final synchronized void refreshAll(boolean condition) {
        // true resumes every ready preloader; false only clears its enabled flag here.
        for (PreloadedAd ad : this.readyAds.values()) {
            if (condition) {
                ad.resume();
            } else {
                ad.enabled.set(false);
            }
        }

    }
}
