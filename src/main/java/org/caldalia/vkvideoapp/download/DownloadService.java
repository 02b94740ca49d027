/*
 * Runs downloads as a service driven by intent actions (ADD, RESUME, STOP, PAUSE, DELETE,
 * CLEAR_FINISHED, DESTROY). Each action carries a download model and changes the shared static
 * task list. A concurrency limit read from preferences decides whether a download starts or waits.
 * When one stops, pauses, finishes or fails, resumeQueued can start a waiting one. A once-a-second
 * handler tick refreshes progress, persists models through DownloadStorage and posts per-download
 * notifications, whose pending intents feed the same actions back into onStartCommand.
 */
package org.caldalia.vkvideoapp.download;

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
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import unnamed.TaskRunner;
import unnamed.AppUtils;
import org.caldalia.vkvideoapp.download.models.DownloadModel;

import unnamed.Drawables;
import unnamed.DownloadTask;
import unnamed.DownloadStorage;
import unnamed.Strings;
import unnamed.DownloadRegistry;

public class DownloadService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy. The tick, onStartCommand and updateNotificationNow
     * do nothing while it is false.
     */
    public static boolean running;

    /**
     * Shared by the service and the static helpers. New tasks are appended, so list order is the
     * order downloads were added, and findQueuedDownload relies on that order.
     */
    public static final List<DownloadTask> downloads = new ArrayList<>();
    /**
     * Maximum number of downloads allowed to run at once, reloaded from the simultaneous_downloads
     * preference on every onCreate.
     */
    public static int simultaneousLimit = 1;
    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread for
     * a started service. The tick and all posted notification updates run there.
     */
    public final Handler handler = new Handler();

    public PowerManager.WakeLock wakeLock;
    public NotificationManager notificationManager;
    public String completedLabel;
    public String queueLabel;
    public String errorLabel;
    public String pauseLabel;
    public String resumeLabel;
    public String cancelLabel;
    public String preparingLabel;
    /**
     * Used only below Android O: the id of the download whose notification currently holds the
     * service in the foreground, or null.
     */
    public String foregroundId;

    public static List<DownloadTask> getDownloads() {
        return downloads;
    }

    /**
     * The static wrappers that follow let the anonymous tick Runnable in onCreate reach instance
     * members through an explicit service argument.
     */
    public static void stopForegroundFor(DownloadService service, String downloadId) {
        service.stopForegroundIfActive(downloadId);
    }

    public static boolean isTracked(String downloadId) {
        return hasDownload(downloadId);
    }

    public static void requestNotificationUpdate(DownloadService service, DownloadModel model) {
        service.postNotificationUpdate(model);
    }

    public static void resumeQueuedFor(DownloadService service, String downloadId) {
        service.resumeQueued(downloadId);
    }

    public static Handler getHandler(DownloadService service) {
        return service.handler;
    }

    public static boolean hasDownload(String downloadId) {
        return findDownload(downloadId) != null;
    }

    public static int countDownloads() {
        return downloads.size();
    }

    public static DownloadModel getModel(String downloadId) {
        DownloadTask downloadItem = findDownload(downloadId);

        if (downloadItem != null) {
            return downloadItem.getModel();
        } else {
            return null;
        }
    }

    /**
     * Linear search comparing ids with equals. A null id or no match gives null, and if an id
     * appears twice the first entry wins.
     */
    public static DownloadTask findDownload(String downloadId) {
        if (downloadId != null) {
            for (DownloadTask downloadItem : downloads) {
                if (downloadItem != null && downloadId.equals(downloadItem.getId())) {
                    return downloadItem;
                }
            }
        }

        return null;
    }

    // Builds "<id>_<type>" from the URL's id and type parameters, otherwise returns the URL itself
    public static String extractDownloadId(String url) {
        Pattern p = Pattern.compile("&id=(\\d+)|&type=(\\d+)");
        Matcher m = p.matcher(url);
        String id = null, type = null;

        // Each find matches one parameter, and a later occurrence overwrites an earlier one.
        // Example: "...&id=42&type=3" gives "42_3". By contrast, "?id=42&type=3" returns the URL
        // unchanged, because that id is not preceded by an ampersand.
        while (m.find()) {
            if (m.group(1) != null) {
                id = m.group(1);
            }
            if (m.group(2) != null) {
                type = m.group(2);
            }
        }

        return id != null && type != null ? (id + "_" + type) : url;
    }

    /**
     * Counts running downloads other than the given id, so a download never blocks itself; the id
     * must not be null. Example: with a limit of 1 and one other running download, 1 >= 1, so the
     * limit is reached. With a limit of 2 it is not.
     */
    public static boolean isConcurrencyLimitReached(String downloadId) {
        int activeDownloads = 0;

        for (DownloadTask downloadItem : downloads) {
            if (downloadItem != null && !downloadId.equals(downloadItem.getId())) {
                DownloadModel model = downloadItem.getModel();
                if (model != null && model.isRunning()) {
                    activeDownloads++;
                }
            }
        }

        return activeDownloads >= simultaneousLimit;
    }

    /**
     * Removes only the first entry with this id and neither stops nor releases its task; callers
     * do that beforehand.
     */
    public static void removeDownload(String downloadId) {
        if (downloadId != null) {
            Iterator<DownloadTask> iterator = downloads.iterator();
            while (iterator.hasNext()) {
                DownloadTask downloadItem = iterator.next();
                if (downloadItem != null && downloadId.equals(downloadItem.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public final void postNotificationUpdate(DownloadModel model) {
        // Defers the rebuild to the handler's thread. The update reads the model's fields when it
        // runs, not when it was posted.
        handler.post(() -> runNotificationUpdate(model));
    }

    public final void cancelNotification(String downloadId) {
        // Below Android O this also drops foreground status when this download's notification was
        // the foreground one, before the notification is cancelled by its hashed id.
        stopForegroundIfActive(downloadId);

        NotificationManager manager = notificationManager;
        if (manager != null) {
            manager.cancel(notificationId(downloadId));
        }
    }

    public final void createNotificationChannel() {
        CharSequence name = getString(Strings.download_manager);

        // Creation is skipped when Channel_02 already exists, so the name, importance and
        // lockscreen settings here apply only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("Channel_02") == null) {
            NotificationChannel channel = new NotificationChannel("Channel_02", name, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(channel);
        }
    }

    public final void startForegroundNotification() {
        Notification notification;
        // Builds a group summary for downloadGroup under the fixed id 7120; per-download
        // notifications join this group from Android O on.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Channel_02").setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle(getString(Strings.downloads)).setSilent(true).setSound(null).setOnlyAlertOnce(true).setGroup("downloadGroup").setGroupSummary(true).setVisibility(1).setShowWhen(false).setCategory("service");

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("DOWNLOAD_MANAGER");
        builder.setContentIntent(PendingIntent.getActivity(this, 7120, notificationIntent, AppUtils.pendingIntentFlags(false)));

        // The pinned core library's builder has no foreground-service behaviour; the platform
        // builder sets it on the built notification.
        boolean immediate = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            immediate = true;
        }

        try {
            notification = builder.build();
            if (immediate) {
                notification = Notification.Builder.recoverBuilder(this, notification).setForegroundServiceBehavior(1).build();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, the data-sync foreground service type is declared with the
                // start.
                startForeground(7120, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(7120, notification);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            SharedPreferences preferences = Application.prefs;
            if (preferences != null) {
                preferences.edit().putBoolean("skip_battery_optimization_warning", false).apply();
            }
            stopSelf();
        }
    }

    /**
     * Gives every tracked model status 7, persists it, cancels its notification, releases its task
     * and removes it. Storage is flushed once, after the loop.
     */
    public final void stopAllDownloads() {
        Iterator<DownloadTask> iterator = downloads.iterator();
        while (iterator.hasNext()) {
            DownloadTask downloadItem = iterator.next();
            if (downloadItem != null) {
                DownloadModel model = downloadItem.getModel();
                if (model != null) {
                    model.setStatus(7);
                    DownloadStorage.update(model);
                }
                cancelNotification(downloadItem.getId());
                downloadItem.release();
                iterator.remove();
            }
        }

        DownloadStorage.flush();
        downloads.clear();
    }

    public final int notificationId(String downloadId) {
        // Hashing the id gives each download a stable notification slot across repeated updates; a
        // null id maps to 0.
        return downloadId != null ? downloadId.hashCode() : 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createNotificationChannel();
        }
        // From Android O on, the service goes foreground at once with the group summary. Earlier
        // versions go foreground only when updateNotificationNow posts a running download's
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }

        // The preference is stored as a string; a non-numeric value makes parseInt throw here.
        simultaneousLimit = Integer.parseInt(Application.prefs.getString("simultaneous_downloads", "1"));
        completedLabel = getString(Strings.completed);
        queueLabel = getString(Strings.queue);
        errorLabel = getString(Strings.error);
        pauseLabel = getString(Strings.pause);
        resumeLabel = getString(Strings.resume);
        cancelLabel = getString(Strings.cancel);
        preparingLabel = getString(Strings.file_preparing);

        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadService.class.getSimpleName());
        // With reference counting off, the single release in onDestroy frees the lock. It is
        // acquired without a timeout and held for the service's lifetime.
        wakeLock.setReferenceCounted(false);
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        // Polls the active downloads once a second to refresh their state and notifications
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once running is false or the app is disabled, the tick returns without
                // reposting, so polling ends until the next onCreate.
                if (running && !AppUtils.isDisabled()) {
                    for (DownloadTask downloadItem : DownloadService.getDownloads()) {
                        if (downloadItem != null) {
                            DownloadModel item = downloadItem.getModel();
                            // A set stopUpdate takes a model out of polling. ADD, RESUME and
                            // resumeQueued clear it again when the download starts.
                            if (item != null && item.id != null && !item.stopUpdate) {
                                boolean updateStatus = false;

                                // A finished or failed download leaves polling, releases any pre-O
                                // foreground, and after being saved hands its slot to a queued
                                // download. A preparing one copies the task's progress into the
                                // model. Any other non-running state only leaves polling.
                                if (item.isFinished() || item.isFailed()) {
                                    item.stopUpdate = true;
                                    updateStatus = true;
                                    DownloadService.stopForegroundFor(DownloadService.this, item.id);
                                } else if (item.isPreparing()) {
                                    item.progress = downloadItem.getProgress();
                                } else if (!item.isRunning()) {
                                    item.stopUpdate = true;
                                }

                                // Notifications are posted only for models still in the list, but
                                // the model is persisted either way.
                                if (DownloadService.isTracked(item.id)) {
                                    DownloadService.requestNotificationUpdate(DownloadService.this, item);
                                }

                                DownloadStorage.update(item);

                                if (updateStatus) {
                                    DownloadService.resumeQueuedFor(DownloadService.this, item.id);
                                }
                            }
                        }
                    }

                    // Reschedules itself one second later; this is the only path that does.
                    DownloadService.getHandler(DownloadService.this).postDelayed(this, 1000L);
                }
            }
        }, 1000L);

        AppUtils.logEvent("DownloadService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        running = false;
        // With running false and the handler cleared, the tick and pending notification updates
        // are dropped without posting.
        handler.removeCallbacksAndMessages(null);

        // Removes whichever notification holds the foreground, the pre-O per-download one or the
        // summary, before the tasks are torn down.
        stopForeground(true);
        stopAllDownloads();

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;

        notificationManager = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start intent that arrives while the service is not running, or while the app is
        // disabled, just stops the service.
        if (running && !AppUtils.isDisabled()) {
            if (intent != null) {
                String action = intent.getAction();
                Bundle bundle = intent.getExtras();
                DownloadTask downloadItem = null;
                DownloadModel downloadModel = null;

                if (action != null && bundle != null) {
                    // If the parcelled model's id is already tracked, the tracked instance
                    // replaces it. Status changes then apply to the live model the task holds
                    // rather than to the unparcelled copy.
                    if (bundle.containsKey("item")) {
                        downloadModel = bundle.getParcelable("item");
                        if (downloadModel != null) {
                            downloadItem = findDownload(downloadModel.id);
                            if (downloadItem != null) {
                                downloadModel = downloadItem.getModel();
                            }
                        }
                    }

                    switch (action) {
                        case "ADD":
                        case "RESUME":
                            if (downloadModel != null) {
                                // Only an untracked id creates a task. RESUME of a tracked
                                // download reuses its existing task and keeps its original sortMs.
                                if (downloadItem == null) {
                                    downloadItem = new DownloadTask(downloadModel);
                                    downloads.add(downloadItem);
                                    downloadModel.sortMs = System.currentTimeMillis();
                                }

                                // At the limit, the download gets status 6, leaves polling and its
                                // task is not started. Below the limit it gets status 1 and
                                // rejoins polling, and its task starts after the model is saved.
                                if (isConcurrencyLimitReached(downloadModel.id)) {
                                    downloadModel.setStatus(6);
                                    downloadModel.stopUpdate = true;
                                    postNotificationUpdate(downloadModel);
                                    DownloadStorage.update(downloadModel);
                                } else {
                                    downloadModel.setStatus(1);
                                    downloadModel.stopUpdate = false;
                                    postNotificationUpdate(downloadModel);
                                    DownloadStorage.update(downloadModel);
                                    downloadItem.start();
                                }
                            }
                            break;
                        case "STOP":
                            // STOP removes the download from the list even when finished. Only an
                            // unfinished one is given status 7 and passes its slot on through
                            // resumeQueued.
                            if (downloadItem != null) {
                                downloadItem.stop();
                            }
                            if (downloadModel != null) {
                                cancelNotification(downloadModel.id);
                                removeDownload(downloadModel.id);

                                if (!downloadModel.isFinished()) {
                                    downloadModel.setStatus(7);
                                    DownloadStorage.update(downloadModel);
                                    resumeQueued(downloadModel.id);
                                }
                            }
                            break;
                        case "PAUSE":
                            if (downloadItem != null) {
                                downloadItem.pause();
                            }
                            if (downloadModel != null) {
                                downloadModel.setStatus(4);
                                postNotificationUpdate(downloadModel);
                                DownloadStorage.update(downloadModel);
                                resumeQueued(downloadModel.id);
                            }
                            break;
                        case "CLEAR_FINISHED":
                            // Drops finished entries and their notifications without releasing
                            // their tasks or touching storage.
                            Iterator<DownloadTask> iterator = downloads.iterator();
                            while (iterator.hasNext()) {
                                DownloadTask item = iterator.next();
                                if (item != null) {
                                    DownloadModel itemModel = item.getModel();
                                    if (itemModel != null && itemModel.isFinished()) {
                                        iterator.remove();
                                        cancelNotification(itemModel.id);
                                    }
                                }
                            }
                            break;
                        case "DESTROY":
                            stopSelf();
                            break;
                        case "DELETE":
                            // DELETE also removes the registry entry and the stored file. The
                            // video extra is passed to deleteFile and reads as false when absent.
                            if (downloadItem != null) {
                                downloadItem.delete();
                            }
                            if (downloadModel != null) {
                                downloadModel.setStatus(7);
                                cancelNotification(downloadModel.id);
                                DownloadRegistry.getInstance().remove(downloadModel.id);
                                DownloadStorage.deleteFile(downloadModel.id, downloadModel.filename, bundle.getBoolean("video"));
                                removeDownload(downloadModel.id);
                                resumeQueued(downloadModel.id);
                            }
                            break;
                    }
                }
            }

            // Any call that leaves the list empty stops the service, including a null intent, a
            // missing extra or an unknown action.
            if (downloads.isEmpty()) {
                stopSelf();
            }

            // Not sticky, so if the process is killed the system does not recreate the service to
            // redeliver work.
            return START_NOT_STICKY;
        } else {
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Removing the app's task stops downloads only when the stop_downloads preference is true;
        // otherwise the service keeps running.
        if (Application.prefs != null && Application.prefs.getBoolean("stop_downloads", false)) {
            stopSelf();
        }
    }

    @Override
    public void onTimeout(int startId) {
        super.onTimeout(startId);
        // Stopping leads to onDestroy, which gives every tracked download status 7 and releases
        // it.
        stopSelf();
    }

    /**
     * Returns the first queued entry in list order, which is the earliest added, skipping the
     * excluded id. excludeDownloadId must not be null, because equals is called on it.
     */
    public final DownloadTask findQueuedDownload(String excludeDownloadId) {
        for (DownloadTask downloadItem : downloads) {
            if (downloadItem != null && !excludeDownloadId.equals(downloadItem.getId())) {
                DownloadModel model = downloadItem.getModel();
                if (model != null && model.isQueue()) {
                    return downloadItem;
                }
            }
        }

        return null;
    }

    public final boolean hasForegroundDownload() {
        // A foregroundId whose download has been removed counts as no foreground download, so
        // another running download can take over.
        return foregroundId != null && hasDownload(foregroundId);
    }

    public final boolean isForegroundDownload(String downloadId) {
        return AppUtils.textEquals(downloadId, foregroundId);
    }

    public final void runNotificationUpdate(DownloadModel model) {
        updateNotificationNow(model);
    }

    public final void updateNotificationNow(DownloadModel model) {
        // Ignored unless the service is running and the model is still tracked, so a late post for
        // a removed download shows nothing.
        if (running && !AppUtils.isDisabled() && model != null && hasDownload(model.id)) {
            String title = model.title;
            // Example: a 50-character title becomes its first 35 characters, trimmed, plus "...",
            // which is at most 38 characters.
            if (title != null && title.length() > 35) {
                title = (title.substring(0, 35)).trim() + "...";
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Channel_02").setContentTitle(title).setSilent(true).setSound(null).setOnlyAlertOnce(true).setVisibility(1).setShowWhen(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setCategory("progress");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setGroup("downloadGroup");
            }

            if (model.isFinished()) {
                String text = (completedLabel + " " + '\u2022' + " " + AppUtils.formatFileSize(model.downloaded));

                builder.setSmallIcon(Drawables.download_done_notification);

                builder.setContentText(text);
            } else {
                if (model.status == 3) {
                    builder.setSmallIcon(android.R.drawable.stat_sys_download);
                    builder.setContentText(model.speed);
                } else if (model.isPreparing()) {
                    builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    builder.setContentText(preparingLabel);
                } else if (model.isPaused()) {
                    builder.setSmallIcon(Drawables.pause_notification);

                    builder.setContentText(null);
                } else if (model.isQueue()) {
                    builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    builder.setContentText(queueLabel);
                } else if (model.isFailed()) {
                    builder.setSmallIcon(Drawables.error_notification);

                    builder.setContentText(errorLabel);
                } else {
                    builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    builder.setContentText(null);
                }

                // Progress is a percentage out of 100 and shows as indeterminate while connecting.
                // Finished downloads get no progress bar.
                builder.setProgress(100, model.progress, model.isConnecting());
            }

            // The notification id also serves as the request code of every pending intent here.
            // Each download therefore gets its own intents, and the STOP, RESUME and PAUSE service
            // intents differ from one another by action.
            int notificationIdValue = notificationId(model.id);
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction("DOWNLOAD_MANAGER");

            if (model.isFinished()) {
                notificationIntent.putExtra("finished", model.id);
            }

            builder.setContentIntent(PendingIntent.getActivity(this, notificationIdValue, notificationIntent, AppUtils.pendingIntentFlags(false)));

            // Swiping the notification away sends STOP for this download.
            Intent deleteIntent = new Intent(this, DownloadService.class);
            deleteIntent.setAction("STOP");
            deleteIntent.putExtra("item", model);
            builder.setDeleteIntent(PendingIntent.getService(this, notificationIdValue, deleteIntent, AppUtils.pendingIntentFlags(false)));

            // Finished downloads get no action button. A download that is neither running nor
            // queued offers Resume; otherwise it offers Pause.
            if (!model.isFinished()) {
                if (!model.isRunning() && !model.isQueue()) {
                    Intent resumeIntent = new Intent(this, DownloadService.class);
                    resumeIntent.setAction("RESUME");
                    resumeIntent.putExtra("item", model);
                    PendingIntent pendingIntent = PendingIntent.getService(this, notificationIdValue, resumeIntent, AppUtils.pendingIntentFlags(false));

                    builder.addAction(Drawables.play_notification, resumeLabel, pendingIntent);
                } else {
                    Intent pauseIntent = new Intent(this, DownloadService.class);
                    pauseIntent.setAction("PAUSE");
                    pauseIntent.putExtra("item", model);
                    PendingIntent pendingIntent = PendingIntent.getService(this, notificationIdValue, pauseIntent, AppUtils.pendingIntentFlags(false));

                    builder.addAction(Drawables.pause_notification, pauseLabel, pendingIntent);
                }
            }

            // Below Android O, each running download is ongoing with a Cancel action, and the
            // first one found becomes the foreground notification. startForeground posts that
            // notification itself, hence the early return. When the foreground download stops
            // running, foreground is dropped and the notification is posted normally below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.setWhen(model.sortMs);

                if (model.isRunning()) {
                    builder.setOngoing(true);

                    Intent closeIntent = new Intent(this, DownloadService.class);
                    closeIntent.setAction("STOP");
                    closeIntent.putExtra("item", model);
                    PendingIntent pendingIntent = PendingIntent.getService(this, notificationIdValue, closeIntent, AppUtils.pendingIntentFlags(false));

                    builder.addAction(Drawables.close_notification, cancelLabel, pendingIntent);

                    if (!hasForegroundDownload()) {
                        foregroundId = model.id;
                        startForeground(notificationIdValue, builder.build());
                        return;
                    }
                } else if (isForegroundDownload(model.id)) {
                    foregroundId = null;
                    stopForeground(true);
                }
            } else {
                builder.setWhen(0);
            }

            // Failures from notify are logged and do not propagate to the handler.
            try {
                NotificationManager manager = notificationManager;
                if (manager != null) {
                    manager.notify(notificationIdValue, builder.build());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    public final void stopForegroundIfActive(String downloadId) {
        // From Android O on, the group summary keeps the service in the foreground, so only the
        // pre-O per-download foreground is affected. foregroundId itself is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isForegroundDownload(downloadId)) {
                stopForeground(true);
            }
        }
    }

    public final void resumeQueued(String excludeDownloadId) {
        // Starts at most one queued download per call, and only while the count of running
        // downloads other than the given id is below the limit. Example: with a limit of 2, one
        // running and one just paused, the count is 1 < 2, so the earliest queued download starts.
        if (isConcurrencyLimitReached(excludeDownloadId)) {
            return;
        }

        DownloadTask queuedItem = findQueuedDownload(excludeDownloadId);
        if (queuedItem != null) {
            DownloadModel queuedModel = queuedItem.getModel();
            if (queuedModel != null && queuedModel.isQueue()) {
                queuedModel.setStatus(1);
                queuedModel.stopUpdate = false;
                queuedModel.sortMs = System.currentTimeMillis();
                postNotificationUpdate(queuedModel);
                DownloadStorage.update(queuedModel);
                queuedItem.start();
            }
        }
    }

}
