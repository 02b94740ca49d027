/*
 * Runs a foreground Android service that keeps a static list of download workers, turns incoming
 * intents into worker commands, and shows one grouped notification per download. App and
 * notification intents arrive in onStartCommand, which finds or creates a DownloadHolder, sets a
 * status code and calls update. update hands the item to a single-thread executor task, refreshes
 * the list view model, and when a download is stopped, finished or failed it starts the next
 * queued one. Once nothing is running, queued, paused or connecting, the service stops through
 * release, which marks every unfinished item with status 6. The static fields are read by other
 * code while the service lives.
 */
package org.caldalia.vkvideoapp.downloads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

import unnamed.DownloadManager2;
import unnamed.DrawableResources;
import unnamed.StringResourceIds;
import unnamed.LocaleHelper;
import unnamed.ServiceTask;
import unnamed.DownloadHolder;
import unnamed.DelayedAction;
import unnamed.DispatchTask;
import unnamed.AppUtils;
import unnamed.VideoListViewModel;
import unnamed.CacheCleanupTask;
import unnamed.BackgroundExecutor;

public class DownloadsService extends Service {
    /**
     * Holds DownloadHolder workers, cast on each read and matched by their sourceModel id. Because
     * this is a CopyOnWriteArrayList, each loop here iterates a snapshot, so update and
     * onStartCommand can add or remove entries while other loops are running.
     */
    public static final CopyOnWriteArrayList downloads = new CopyOnWriteArrayList<>();
    /**
     * Read from the "simultaneous_downloads" preference in onCreate. isLimitReached compares the
     * count of other running downloads with it: at 2, with two others running, a new ADD is
     * queued.
     */
    public static int maxSimultaneous = 1;
    /**
     * Set first thing in release and cleared in onCreate. While it is true, showNotification,
     * update and onStartCommand return at once, so nothing is posted after teardown starts.
     */
    public static volatile boolean shuttingDown;
    /**
     * On API 35+, onCreate fills this with elapsed realtime only when it is still 0 and the main
     * activity is not paused.
     */
    public static volatile long foregroundStartTime;
    public static volatile boolean isRunning;
    /**
     * Assigned at the end of a successful onCreate and cleared by release.
     */
    public static DownloadsService instance;
    /**
     * One thread, so tasks from update run one at a time in submit order. After release calls
     * shutdownNow, execute throws, and update swallows that exception.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts to the main looper, used for the API 35+ delayed action; release removes all of its
     * callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PowerManager.WakeLock wakeLock;
    public NotificationManager notificationManager;
    /**
     * These label strings are loaded once in onCreate and reused by every showNotification call.
     */
    public String completedText;
    public String queueText;
    public String errorText;
    public String pauseText;
    public String resumeText;
    public String cancelText;
    /**
     * Set last in release, so a second release, as from stop followed by onDestroy, does nothing.
     */
    public volatile boolean destroyed;

    /**
     * Builds and posts one download's notification, with id item.id.hashCode(), the same id
     * cancelNotification uses. It returns early for stopped items and for items with no worker in
     * the list, so a late call cannot bring back a cleared notification. Finished items get the
     * done icon and size; others get a status icon, text and a progress bar.
     */
    public static void showNotification(DownloadsService ds, DownloadsModel item) {
        if (shuttingDown || AppUtils.isDisabled() || item == null || item.isStopped()) return;

        if (findDownload(item.id) == null) return;

        // An ongoing notification can't be swiped away, so only downloads that are not running or
        // connecting can send the delete intent.
        boolean ongoing = item.isRunning() || item.isConnecting();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ds, "Channel_02");
        builder.setContentTitle(item.croppedTitle);
        builder.setSilent(true);
        builder.setSound(null);
        builder.setGroup("downloadGroup");
        builder.setGroupSummary(false);
        builder.setWhen(item.sortMs);
        builder.setShowWhen(false);
        // Newer downloads sort first
        builder.setSortKey(String.valueOf(Long.MAX_VALUE - item.sortMs));
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(ongoing);
        builder.setPriority(-1);
        builder.setVisibility(1);
        if (Build.VERSION.SDK_INT >= 23) builder.setCategory("progress");

        if (item.isFinished()) {
            String text = ds.completedText + " • " + AppUtils.formatSize(item.downloaded);
            builder.setSmallIcon(DrawableResources.download_done_notification);
            builder.setContentText(text);
        } else {
            // Status code 2 shows the system download icon with the item's speed text. The later
            // checks apply only when the status is not 2.
            if (item.status == 2) {
                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                builder.setContentText(item.speed);
            } else if (item.isPaused()) {
                builder.setSmallIcon(DrawableResources.pause_notification);
                builder.setContentText(null);
            } else if (item.isQueue()) {
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                builder.setContentText(ds.queueText);
            } else if (item.isFailed()) {
                builder.setSmallIcon(DrawableResources.error_notification);
                builder.setContentText(ds.errorText);
            } else {
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                builder.setContentText(null);
            }
            // Progress is out of 100 and is indeterminate while the item is connecting.
            builder.setProgress(100, item.progress, item.isConnecting());
        }

        // This id is also the request code of every PendingIntent below, so each download's
        // intents stay separate from other downloads'.
        int notificationId = item.id != null ? item.id.hashCode() : 0;

        Intent intent = new Intent(ds, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("DOWNLOAD_MANAGER");
        if (item.isFinished()) {
            // Only a finished item passes its id as "finished" to MainActivity.
            intent.putExtra("finished", item.id);
        }
        builder.setContentIntent(PendingIntent.getActivity(ds, notificationId, intent, AppUtils.immutableFlags()));

        // Swiping the notification away sends STOP with the item as it was when the notification
        // was built.
        Intent deleteIntent = new Intent(ds, DownloadsService.class);
        deleteIntent.setAction("STOP");
        deleteIntent.putExtra("item", item);
        PendingIntent deletePI = PendingIntent.getService(ds, notificationId, deleteIntent, AppUtils.immutableFlags());
        builder.setDeleteIntent(deletePI);

        if (!item.isFinished()) {
            // A running item that is not queued gets Pause; paused, queued, failed and other
            // unfinished items get Resume. Every unfinished item also gets Cancel, which sends
            // STOP.
            if (item.isRunning() && !item.isQueue()) {
                Intent pauseIntent = new Intent(ds, DownloadsService.class);
                pauseIntent.setAction("PAUSE");
                pauseIntent.putExtra("item", item);
                PendingIntent pausePI = PendingIntent.getService(ds, notificationId, pauseIntent, AppUtils.immutableFlags());
                builder.addAction(DrawableResources.pause_notification, ds.pauseText, pausePI);
            } else {
                Intent startIntent = new Intent(ds, DownloadsService.class);
                startIntent.setAction("RESUME");
                startIntent.putExtra("item", item);
                PendingIntent startPI = PendingIntent.getService(ds, notificationId, startIntent, AppUtils.immutableFlags());
                builder.addAction(DrawableResources.play_notification, ds.resumeText, startPI);
            }
            Intent cancelIntent = new Intent(ds, DownloadsService.class);
            cancelIntent.setAction("STOP");
            cancelIntent.putExtra("item", item);
            PendingIntent cancelPI = PendingIntent.getService(ds, notificationId, cancelIntent, AppUtils.immutableFlags());
            builder.addAction(DrawableResources.close_notification, ds.cancelText, cancelPI);
        }

        // Errors from notify are caught so that a notification failure does not break the caller's
        // update.
        try {
            if (ds.notificationManager != null) {
                ds.notificationManager.notify(notificationId, builder.build());
            }
        } catch (Exception e) {
            Pattern pattern = AppUtils.PATTERN;
        }
    }

    /**
     * Scans the list in order and returns the first worker whose sourceModel id equals videoId,
     * not the id of its current model. A null id or no match returns null.
     */
    public static DownloadHolder findDownload(String videoId) {
        if (videoId == null) return null;
        for (Object element : downloads) {
            DownloadHolder t = (DownloadHolder) element;
            if (t != null) {
                DownloadsModel source = t.sourceModel;
                if (videoId.equals(source != null ? source.id : null)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if any worker's current model is running, queued, paused or connecting. Entries
     * that are only finished, failed or stopped don't count, so update and onStartCommand stop the
     * service when just those remain.
     */
    public static boolean hasActiveDownloads() {
        for (Object element : downloads) {
            DownloadHolder t = (DownloadHolder) element;
            if (t != null) {
                DownloadsModel m = t.getModel();
                if (m != null && (m.isRunning() || m.isQueue() || m.isPaused() || m.isConnecting())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts running workers other than videoId, so an item is never counted against itself. With
     * maxSimultaneous 1 and one other download running, 1 >= 1 gives true and ADD queues the item.
     */
    public static boolean isLimitReached(String videoId) {
        int numberRunning = 0;
        for (Object element : downloads) {
            DownloadHolder t = (DownloadHolder) element;
            if (t != null) {
                DownloadsModel source = t.sourceModel;
                if (!videoId.equals(source != null ? source.id : null)) {
                    DownloadsModel m = t.getModel();
                    if (m != null && m.isRunning()) {
                        ++numberRunning;
                    }
                }
            }
        }
        return numberRunning >= maxSimultaneous;
    }

    /**
     * The list is capped at 10 entries; update uses this to drop an entry that has just ended.
     */
    public static boolean isListFull() {
        return downloads.size() >= 10;
    }

    /**
     * Removes only the first matching worker. It takes it out of the list before terminate, so
     * lookups stop finding it first.
     */
    public static void removeDownload(String videoId) {
        if (videoId == null) return;
        for (int i = 0; i < downloads.size(); ++i) {
            DownloadHolder t = (DownloadHolder) downloads.get(i);
            if (t == null) continue;
            DownloadsModel source = t.sourceModel;
            if (!videoId.equals(source != null ? source.id : null)) continue;
            downloads.remove(i);
            t.terminate(false);

            return;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context, so getString calls in this service resolve through
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public final void cancelNotification(String videoId) {
        if (notificationManager != null) {
            notificationManager.cancel(videoId != null ? videoId.hashCode() : 0);
        }
    }

    /**
     * Tears down in a fixed order: shuttingDown flag, foreground notification, instance, executor,
     * handler callbacks and wake lock. Then each worker gets status 6, its model is pushed to the
     * list model, and the worker is terminated and its notification cancelled. Last it clears the
     * list and marks unfinished list-model items stopped.
     */
    public final void release() {
        if (destroyed) return;
        // Set before any teardown so that update and showNotification calls on other threads
        // return early.
        shuttingDown = true;

        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }

        DownloadsService.instance = null;
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);

        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Throwable ignored) {
        }

        for (int i = 0; i < downloads.size(); ++i) {
            DownloadHolder t = (DownloadHolder) downloads.get(i);
            if (t == null) continue;

            DownloadsModel source = t.sourceModel;
            String id = source != null ? source.id : null;
            DownloadsModel m = t.getModel();
            if (m != null) {
                m.setStatus(6);
                t.updateStatus(6);

                VideoListViewModel listModel = AppUtils.getListModel(42);
                if (listModel != null) {
                    listModel.updateItem(m);
                }
            }

            t.terminate(false);
            if (id != null) {
                cancelNotification(id);
            }
        }

        downloads.clear();

        VideoListViewModel listModel = AppUtils.getListModel(42);
        // Skipped while the list model is locked. Items there are then left with their last
        // status.
        if (listModel != null && !listModel.isLocked()) {
            ArrayList list = listModel.copyList();

            boolean changed = false;
            for (int i = 0; i < list.size(); ++i) {
                DownloadsModel item = (DownloadsModel) list.get(i);
                if (item.isFinished()) continue;

                // Each unfinished entry is cloned before setStatus, and the clone replaces it in
                // the copied list, which is pushed in one updateItems call only if something
                // changed.
                item = item.clone();
                item.setStatus(6);
                list.set(i, item);

                changed = true;
            }
            if (changed) listModel.updateItems(list);
        }

        wakeLock = null;
        notificationManager = null;

        destroyed = true;
    }

    /**
     * onDestroy, which stopSelf leads to, calls release again; that second call returns on
     * destroyed.
     */
    public final void stop() {
        release();
        stopSelf();
    }

    /**
     * The single path every status change goes through. It ignores items with no worker, removes
     * stopped items, queues a task for the item, updates the list model, and, after a stop, finish
     * or failure, may free a slot and start a queued download. Last, it stops the service if
     * nothing is active.
     */
    public final void update(DownloadsModel item) {
        if (shuttingDown || AppUtils.isDisabled() || item == null || item.id == null) return;

        boolean queueStart = false;

        if (findDownload(item.id) == null) return;

        // A stopped item loses its worker and notification at once, which frees its slot before
        // the queue check below.
        if (item.isStopped()) {
            removeDownload(item.id);
            cancelNotification(item.id);
            queueStart = true;
        } else if (item.isFinished() || item.isFailed()) {
            queueStart = true;
        }

        // findDownload is checked again because the branch above may just have removed the worker.
        if (!item.isStopped() && findDownload(item.id) != null) {
            try {
                executor.execute(new ServiceTask(7, this, item, false));
            } catch (Exception ignored) {
            }
        }

        VideoListViewModel listModel = AppUtils.getListModel(42);
        if (listModel != null) {
            listModel.updateItem(item);
        }

        if (queueStart) {
            String videoId = item.id;
            // With 10 or more entries, the item that just ended is removed with its notification.
            // This applies to finished and failed items as well as stopped ones.
            if (isListFull()) {
                removeDownload(videoId);
                cancelNotification(videoId);
            }

            // The ending item is left out of the count. So with maxSimultaneous 1, its own end
            // lets one queued item start.
            if (!isLimitReached(videoId)) {
                // Start the first queued download
                for (Object element : downloads) {
                    DownloadHolder t = (DownloadHolder) element;
                    if (t == null) continue;
                    DownloadsModel source = t.sourceModel;
                    // Only the first queued worker in list order, other than the one that
                    // triggered this, is started. Status 1 is set and sortMs is refreshed on both
                    // of its models so its notification sorts first. The nested update posts that
                    // state, then sendCommand(1) runs.
                    if (videoId.equals(source != null ? source.id : null)) continue;

                    DownloadsModel m = t.getModel();
                    if (m == null || !m.isQueue()) continue;

                    m = t.getModel();
                    if (m != null && m.isQueue()) {
                        m.setStatus(1);
                        t.updateStatus(1);
                        long newSortMs = System.currentTimeMillis();
                        m.sortMs = newSortMs;
                        DownloadsModel internalModel = t.sourceModel;
                        if (internalModel != null) internalModel.sortMs = newSortMs;
                        update(m);

                        t.sendCommand(1);
                    }
                    break;
                }
            }
        }

        // Runs after every update, so the last stop, finish or failure ends the service.
        if (!hasActiveDownloads()) {
            stop();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // No binding is offered; callers reach the service only through start intents.
        return null;
    }

    /**
     * Sets up the notification channel, the group-summary foreground notification, the
     * preferences, the label strings and the wake lock, and only then publishes instance. If
     * startForeground throws, it stops before any of the later setup runs.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        // When the app is disabled the service stops without going foreground.
        if (AppUtils.isDisabled()) {
            stopSelf();
            return;
        }

        isRunning = true;
        shuttingDown = false;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            String channelName = getString(StringResourceIds.download_manager);
            // The channel is created only if missing, at low importance, so download notifications
            // stay silent.
            if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel("Channel_02") == null) {
                NotificationChannel channel = new NotificationChannel("Channel_02", channelName, NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // This notification is the group summary for "downloadGroup", which each per-download
        // notification joins, and it is the foreground notification under id 7120.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Channel_02");
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
        builder.setContentTitle(getString(StringResourceIds.downloads));
        builder.setContentText(getString(StringResourceIds.app_name));
        builder.setSilent(true);
        builder.setOngoing(true);
        builder.setGroup("downloadGroup");
        builder.setGroupSummary(true);
        builder.setShowWhen(false);
        builder.setWhen(0);
        builder.setPriority(-1);
        builder.setVisibility(1);
        builder.setCategory("service");

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("DOWNLOAD_MANAGER");
        builder.setContentIntent(PendingIntent.getActivity(this, 7120, intent, AppUtils.immutableFlags()));
        // The pinned core library's builder has no foreground-service behaviour; the platform
        // builder sets it on the built notification.
        Notification foregroundNotification = builder.build();
        if (Build.VERSION.SDK_INT >= 31) {
            foregroundNotification = Notification.Builder.recoverBuilder(this, foregroundNotification).setForegroundServiceBehavior(1).build();
        }

        try {
            // On API 29+ the foreground service is declared with the data-sync type.
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(7120, foregroundNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(7120, foregroundNotification);
            }
        } catch (Exception e) {
            Pattern pattern = AppUtils.PATTERN;
            SharedPreferences prefs = Application.prefs;
            if (prefs != null) {
                prefs.edit().putBoolean("skip_battery_optimization_warning", false).apply();
            }
            stop();
            return;
        }

        // When the preference is unset the default "1" allows one running download.
        maxSimultaneous = Integer.parseInt(Application.prefs.getString("simultaneous_downloads", "1"));

        completedText = getString(StringResourceIds.completed);
        queueText = getString(StringResourceIds.queue);
        errorText = getString(StringResourceIds.error);
        pauseText = getString(StringResourceIds.pause);
        resumeText = getString(StringResourceIds.resume);
        cancelText = getString(StringResourceIds.cancel);

        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DownloadsService");
        // Not reference counted, so the single release in release frees it however many times it
        // was acquired. It is acquired without a timeout.
        wakeLock.setReferenceCounted(false);
        if (!wakeLock.isHeld()) wakeLock.acquire();

        DownloadsService.instance = this;

        // On API 35+ a DelayedAction is scheduled 300000 ms, five minutes, after creation.
        if (Build.VERSION.SDK_INT >= 35) {
            if (foregroundStartTime == 0 && !MainActivity.paused) foregroundStartTime = SystemClock.elapsedRealtime();
            handler.postDelayed(new DelayedAction(15, this), 300000L);
        }

        AppUtils.logEvent("DownloadsService");
    }

    @Override
    public final void onDestroy() {
        // release is a no-op here if stop already ran it; isRunning is cleared either way.
        release();
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (shuttingDown || AppUtils.isDisabled()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        if (intent != null) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();

            if (action != null && extras != null) {
                // The parcelled item is a copy made when the intent was built. For a live worker,
                // that worker's current model replaces it, so commands act on current state.
                DownloadsModel item = extras.containsKey("item") ? (DownloadsModel) extras.getParcelable("item") : null;
                DownloadHolder worker = item != null ? findDownload(item.id) : null;
                // A "redownload" extra or a dead worker discards the old worker, so ADD or RESUME
                // below creates a fresh one.
                if (worker != null && (extras.containsKey("redownload") || !worker.isAlive())) {
                    removeDownload(item.id);
                    worker = null;
                } else if (worker != null) {
                    item = worker.getModel();
                }

                switch (action) {
                    case "ADD":
                    case "RESUME":
                        // A new worker gets a clone with a fresh sortMs and is started before it
                        // is added to the list.
                        if (item != null) {
                            if (worker == null) {
                                item.sortMs = System.currentTimeMillis();
                                worker = new DownloadHolder(item.clone());
                                worker.start();
                                downloads.add(worker);
                            }

                            DownloadsModel n = worker.getModel();

                            // Clears the error code each time an item starts or is queued.
                            n.errorCode = 0;

                            // ADD over the limit sets status 5 and waits in the queue; RESUME
                            // always starts. With maxSimultaneous 1 and another download running,
                            // ADD sets 5 while RESUME sets 1 and sends command 1.
                            if (isLimitReached(n.id) && !action.equals("RESUME")) {
                                n.setStatus(5);
                                worker.updateStatus(5);

                                update(n);
                            } else {
                                n.setStatus(1);
                                worker.updateStatus(1);

                                update(n);
                                worker.sendCommand(1);
                            }
                        }
                        break;
                    case "PAUSE":
                        // PAUSE sets status 3 on both the model and the worker and sends command
                        // 2; it doesn't call update itself.
                        if (item != null) {
                            item.setStatus(3);
                        }
                        if (worker != null) {
                            worker.updateStatus(3);
                            worker.sendCommand(2);
                        }
                        break;
                    case "STOP":
                        // update removes the worker and its notification, and may start a queued
                        // download, before the worker here is terminated.
                        if (item != null) {
                            item.setStatus(6);

                            update(item);
                        }
                        if (worker != null) {
                            worker.updateStatus(6);
                            worker.terminate(false);
                        }
                        break;
                    case "CLEAR_ALL_FINISHED":
                        // Finished workers are terminated with true and their notifications
                        // cancelled; the rest are kept. Entries skipped for a null worker or model
                        // are not in the kept list, so retainAll drops them too when anything
                        // changed.
                        int size = downloads.size();
                        ArrayList list = new ArrayList(size);
                        boolean changed = false;
                        for (int i = 0; i < size; ++i) {
                            worker = (DownloadHolder) downloads.get(i);
                            if (worker == null) continue;

                            item = worker.getModel();
                            if (item == null) continue;
                            if (item.isFinished()) {
                                worker.terminate(true);
                                cancelNotification(item.id);
                                changed = true;
                            } else {
                                list.add(worker);
                            }
                        }
                        if (changed) downloads.retainAll(list);
                        break;
                    case "CLEAR_ONE_FINISHED":
                        // Scans from the end and removes only the last finished entry.
                        for (int i = downloads.size() - 1; i >= 0; --i) {
                            worker = (DownloadHolder) downloads.get(i);
                            if (worker == null) continue;
                            item = worker.getModel();
                            if (item == null || !item.isFinished()) continue;
                            downloads.remove(i);
                            worker.terminate(true);
                            cancelNotification(item.id);
                            break;
                        }
                        break;
                    case "DELETE":
                        // DELETE stops the item like STOP, then queues a store task with the id
                        // and a cache cleanup with the path, filename and the "video" extra. Its
                        // worker is terminated with true, not false.
                        if (item != null) {
                            item.setStatus(6);
                            update(item);

                            DownloadManager2 store = DownloadManager2.getInstance();
                            BackgroundExecutor.getInstance().execute(new DispatchTask(store, item.id, 17));

                            String path = item.path;
                            String filename = item.filename;
                            boolean isVideo = extras.getBoolean("video");

                            BackgroundExecutor.getInstance().execute(new CacheCleanupTask(0, path, filename, isVideo));
                        }
                        if (worker != null) {
                            worker.updateStatus(6);
                            worker.terminate(true);
                        }
                        break;
                    case "DESTROY":
                        // DESTROY returns at once, skipping the final active-download check.
                        stop();
                        return START_NOT_STICKY;
                }
            }
        }

        if (!hasActiveDownloads()) {
            stop();
        }

        // Not sticky, so the system does not restart the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // Closing the app's task stops downloads only when the "stop_downloads" preference is
        // true.
        SharedPreferences prefs = Application.prefs;
        if (prefs != null && prefs.getBoolean("stop_downloads", false)) {
            stop();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        AppUtils.logEvent("DownloadsService onTimeout: fgsType=" + fgsType);
        stop();
    }

    /** When MainActivity last went to the background (elapsed realtime, API 35+); 0 while shown. */
    public static volatile long pausedAt;
}
