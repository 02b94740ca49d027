package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * Shared state and helpers of the downloads: the download folder ("dpath", a plain path; a folder
 * picked through the document tree is reached through its persisted grant), the download waiting
 * for a folder grant, starting and stopping DownloadsService, and removing entries from the
 * downloads list (list model 42) and the download table.
 */
public final class DownloadsHelper {

    private static final String TAG = "DownloadsHelper";
    private static final int DOWNLOADS_LIST = 42;

    /** The download that waits for the folder grant asked for with request code 123. */
    public static String pendingDownloadId;
    /** Set once the "too many active downloads" warning was shown, cleared when a download starts. */
    public static boolean maxDownloadsWarned;
    /** The pick mode of the permission dialog that opened the folder picker. */
    public static int pickMode;

    private DownloadsHelper() {
    }

    public static void setPendingDownload(String id) {
        pendingDownloadId = id;
    }

    /**
     * Stores the folder picked through the document tree as the download path.
     */
    public static void setDownloadFolder(Uri uri) {
        String path = uriToPath(uri);
        Application.prefs.edit().putString("dpath", path != null ? path : uri.toString()).apply();
    }

    /** The public Download directory of the primary storage. */
    public static File getDefaultDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static String getDisplayPath(File directory) {
        return directory.getAbsolutePath();
    }

    public static String getDefaultPath() {
        return getDisplayPath(getDefaultDirectory());
    }

    /**
     * Turns a document tree URI ("…/tree/primary:Movies") or a file URI into a path
     * ("/storage/emulated/0/Movies"); gives null for any other URI.
     */
    public static String uriToPath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme())) return null;

        String docId;
        try {
            docId = DocumentsContract.isDocumentUri(Application.instance, uri) ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        } catch (Exception e) {
            return null;
        }
        if (docId == null) return null;

        int colon = docId.indexOf(':');
        String volume = colon >= 0 ? docId.substring(0, colon) : docId;
        String relative = colon >= 0 ? docId.substring(colon + 1) : "";
        String root = "primary".equalsIgnoreCase(volume) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + volume;
        return relative.isEmpty() ? root : root + "/" + relative;
    }

    private static String downloadPath() {
        return Application.prefs.getString("dpath", getDefaultPath());
    }

    /**
     * The persisted document tree grant whose folder is the download path, or null.
     */
    private static Uri grantedTree(String path) {
        Context context = Application.instance;
        if (context == null || path == null) return null;
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission permission : permissions) {
            if (permission.isWritePermission() && path.equals(uriToPath(permission.getUri()))) {
                return permission.getUri();
            }
        }
        return null;
    }

    /**
     * The folder downloads are written to: the granted document tree of the download path, else
     * the path itself when it is a writable directory, else null.
     */
    public static DocumentFile getDownloadFolder() {
        String path = downloadPath();
        Uri tree = grantedTree(path);
        if (tree != null) {
            return DocumentFile.fromTreeUri(Application.instance, tree);
        }
        File directory = new File(path);
        if ((directory.isDirectory() || directory.mkdirs()) && directory.canWrite()) {
            return DocumentFile.fromFile(directory);
        }
        return null;
    }

    /** The default Download directory, when it exists. */
    public static DocumentFile getDownloadsDir() {
        File directory = getDefaultDirectory();
        return directory.isDirectory() ? DocumentFile.fromFile(directory) : null;
    }

    /** Used where a stored folder URI can't be opened: the current download folder. */
    public static DocumentFile fallback() {
        return getDownloadFolder();
    }

    /**
     * Whether downloads may write to the download path: through a persisted tree grant, or as a
     * plain directory the app can write to.
     */
    public static boolean hasPermission() {
        String path = downloadPath();
        if (grantedTree(path) != null) return true;
        File directory = new File(path);
        return directory.canWrite() || (!directory.exists() && hasLegacyWriteAccess(Application.instance));
    }

    private static boolean hasLegacyWriteAccess(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checked before a download writes: a tree grant, the storage permission before Android 10, or
     * a writable download directory.
     */
    public static boolean hasStorageAccess(Context context) {
        String path = downloadPath();
        if (grantedTree(path) != null) return true;
        if (hasLegacyWriteAccess(context)) return true;
        return new File(path).canWrite();
    }

    /** External storage is mounted and the download path can be written. */
    public static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasPermission();
    }

    /**
     * DownloadsService goes foreground in onCreate, so it is started as a foreground service; a
     * start refused by the system is logged.
     */
    public static void startService(Context context, Intent intent) {
        try {
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            Log.w(TAG, "DownloadsService could not be started", e);
        }
    }

    /** Stops every download and the service; their entries get the stopped status. */
    public static void stopAll() {
        DownloadsService service = DownloadsService.instance;
        if (service != null) {
            service.stop();
        }
    }

    public static void stopAllDownloads() {
        stopAll();
    }

    /**
     * Drops finished holders (and failed ones when withFailed is set) from the running service, so
     * that their slots in its list of ten come free.
     */
    public static void refreshActiveDownloads(boolean withFailed) {
        DownloadsService service = DownloadsService.instance;
        for (Object element : DownloadsService.downloads) {
            DownloadHolder holder = (DownloadHolder) element;
            DownloadsModel model = holder != null ? holder.getModel() : null;
            if (model == null || !(model.isFinished() || (withFailed && model.isFailed()))) continue;
            DownloadsService.downloads.remove(holder);
            holder.terminate(true);
            if (service != null) service.cancelNotification(model.id);
        }
    }

    /**
     * Applies a changed "simultaneous_downloads" to the running service: queued downloads are
     * offered to it again, and it starts those that fit under the new limit.
     */
    public static void updateDownloads() {
        DownloadsService.maxSimultaneous = Integer.parseInt(Application.prefs.getString("simultaneous_downloads", "1"));
        if (!DownloadsService.isRunning) return;
        for (Object element : DownloadsService.downloads) {
            DownloadHolder holder = (DownloadHolder) element;
            DownloadsModel model = holder != null ? holder.getModel() : null;
            if (model != null && model.isQueue()) {
                Intent intent = new Intent(Application.instance, DownloadsService.class);
                intent.setAction("ADD");
                intent.putExtra("item", model);
                startService(Application.instance, intent);
            }
        }
    }

    /**
     * Removes the entry from the download table and from the downloads list.
     */
    public static void removeEntry(String id) {
        if (id == null) return;
        BackgroundExecutor.getInstance().execute(new DispatchTask(DownloadManager2.getInstance(), id, 17));
        dropFromList(id);
    }

    private static void dropFromList(String id) {
        VideoListViewModel listModel = AppUtils.getListModel(DOWNLOADS_LIST);
        if (listModel == null || listModel.isLocked()) return;
        ArrayList<Object> list = listModel.copyList();
        boolean changed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            Object item = list.get(i);
            if (item instanceof DownloadsModel && id.equals(((DownloadsModel) item).id)) {
                list.remove(i);
                changed = true;
            }
        }
        if (changed) listModel.updateItems(list);
    }

    /**
     * Removes a download from the list; with deleteFile its file goes from the device too. The
     * stored entry is read off the main thread, then deleted as DownloadDeleteCallback does.
     */
    public static void remove(String id, boolean deleteFile) {
        if (id == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.getInstance().execute(() -> {
            DownloadsModel model = DownloadManager2.getInstance().getById(id);
            main.post(() -> {
                if (model != null) {
                    new DownloadDeleteCallback(deleteFile, id).onDeleteSelected(model);
                }
                dropFromList(id);
            });
        });
    }

    public static void removeDownload(String id, boolean deleteFile) {
        remove(id, deleteFile);
    }

    /** Forgets the per-session state when the account is logged out. */
    public static void release() {
        pendingDownloadId = null;
        maxDownloadsWarned = false;
        pickMode = 0;
    }

    /** A transaction on the download table could not be ended. */
    public static void reportError() {
        Log.e(TAG, "download table transaction failed");
    }

    /**
     * Creates the playback notification channel, named by nameResId, unless it exists.
     */
    public static void ensureNotificationChannel(Context context, int nameResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel("Channel_01") != null) return;
        NotificationChannel channel = new NotificationChannel("Channel_01", context.getString(nameResId), NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        manager.createNotificationChannel(channel);
    }

    /** Reads the download settings the running service works by: how many downloads run at once. */
    public static void reloadSettings() {
        DownloadsService.maxSimultaneous = Integer.parseInt(Application.prefs.getString("simultaneous_downloads", "1"));
    }

    /**
     * The download path was changed in the settings: the running downloads write into the old
     * folder, so they are stopped as stopAll does.
     */
    public static void onPathChanged() {
        stopAll();
    }
}
