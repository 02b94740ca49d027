/*
 * Runs one job chosen by kind on key. Through call, kinds 0 to 3 read the stored DownloadsModel
 * from DownloadManager2 (kind 0 also resets it, and kind 2 pairs it with storage readiness). Every
 * other kind deletes favorites "video" rows owned by key. Kind 5 is driven by start and stop
 * instead: start runs download on its own thread, stop cancels it, and the worker field lets an
 * old thread see that it has been replaced.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.text.format.Formatter;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.download.models.DownloadModel;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * The kind chosen at construction selects the work done on key. Kind 5 is one download of
 * DownloadService: it fetches model's url over HttpURLConnection into the download folder,
 * resuming from the bytes already there, and keeps the model's progress, speed and status current
 * for the service's polling.
 */
public final class DownloadTask implements Callable {
    public final String key;
    public final int kind;

    /**
     * Kind 4: call deletes the favorites rows whose owner is key and reports whether any went.
     */
    public DownloadTask(MediaHelper mediaHelper, String key) {
        this.kind = 4;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        int kind = this.kind;
        boolean deleted = false;
        // Kind 0 resets a stored download to status 0 with nothing downloaded and no parts, then
        // saves it; when storage is not ready nothing is touched and the result is null.
        if (kind == 0) {
            DownloadsModel model = null;
            if (DownloadsHelper.isStorageReady()) {
                model = DownloadManager2.getInstance().getById(this.key);
                model.setStatus(0);
                model.downloaded = 0L;
                model.parts = null;
                model.progress = 0;
                DownloadManager2.getInstance().update(model);
            }
            result = model;
        } else if (kind == 1) {
            result = DownloadManager2.getInstance().getById(this.key);
        } else if (kind == 2) {
            result = new Pair(DownloadManager2.getInstance().getById(this.key), Boolean.valueOf(DownloadsHelper.isStorageReady()));
        } else if (kind != 3) {
            String key = this.key;
            SQLiteDatabase writableDatabase = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
            // The delete commits only if setTransactionSuccessful is reached; endTransaction in
            // finally ends the transaction either way.
            writableDatabase.beginTransaction();
            try {
                if (writableDatabase.delete("video", "owner=?", new String[]{key}) > 0) {
                    deleted = true;
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                // failures are ignored; the result reflects what was deleted so far
            } finally {
                writableDatabase.endTransaction();
                AppUtils.closeQuietly(writableDatabase);
            }
            result = Boolean.valueOf(deleted);
        } else {
            // Kind 3 returns the same lookup as kind 1.
            String key = this.key;
            result = DownloadManager2.getInstance().getById(key);
        }
        return result;
    }

    public DownloadTask(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    /** Kind 5: the download's model; null for the other kinds. */
    public DownloadModel model;
    private volatile Thread worker;
    private volatile boolean cancelled;

    public DownloadTask(DownloadModel model) {
        this.kind = 5;
        this.key = model.id;
        this.model = model;
        // Each kind 5 task registers its model with DownloadRegistry as soon as it is built.
        DownloadRegistry.getInstance().put(model);
    }

    public String getId() {
        return model != null ? model.id : key;
    }

    public DownloadModel getModel() {
        return model;
    }

    /** Downloaded share in percent; 100 only once finished. */
    public int getProgress() {
        // An unknown size (0 or less) reads as 0%. Otherwise the result is capped at 99: 995 of
        // 1000 bytes gives 99, and so does 1000 of 1000 until the model is finished.
        if (model.isFinished()) return 100;
        if (model.fileSize <= 0) return 0;
        int percent = (int) (model.downloaded * 100 / model.fileSize);
        return Math.min(percent, 99);
    }

    /** Starts fetching on a thread of its own, unless it is already running. */
    public synchronized void start() {
        // Synchronized with stop, so two calls cannot start two live workers. cancelled is cleared
        // for the new run.
        if (worker != null && worker.isAlive()) return;
        cancelled = false;
        worker = new Thread(this::download, "DownloadTask");
        worker.start();
    }

    /** Ends the fetch; the partial file stays, so a later start resumes it. */
    public synchronized void stop() {
        // Clearing worker also stops a thread left over from before: its loop sees worker !=
        // currentThread even after a later start resets cancelled.
        cancelled = true;
        if (worker != null) worker.interrupt();
        worker = null;
    }

    /**
     * None of these three removes the partial file.
     */
    public void pause() {
        stop();
    }

    public void delete() {
        stop();
    }

    public void release() {
        stop();
    }

    private void download() {
        DownloadModel model = this.model;
        File folder = DownloadStorage.folder();
        // Bytes go to "<filename>.download" and get the final name only after a complete read.
        File partial = new File(folder, model.filename + ".download");
        HttpURLConnection connection = null;
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("no download folder");
            // The partial length is the resume point: 4096 bytes on disk sends "Range:
            // bytes=4096-".
            long offset = partial.exists() ? partial.length() : 0L;
            connection = (HttpURLConnection) new URL(model.url).openConnection();
            // A timeout raises an IOException, which ends the download with status 9 unless it was
            // cancelled.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = connection.getResponseCode();
            // Any reply other than 200 or 206 stores its code in errorCode and sets status 9.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                model.errorCode = code;
                model.setStatus(9);
                return;
            }
            // A server that ignores the range sends the whole file again.
            if (code == HttpURLConnection.HTTP_OK) offset = 0;
            long length = connection.getContentLengthLong();
            model.setStatus(2);
            // Content length counts only the bytes still to come: offset 4096 plus length 6000
            // gives fileSize 10096. An unknown length (-1) keeps the old size.
            if (length > 0) model.fileSize = offset + length;
            model.downloaded = offset;

            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial, offset > 0)) {
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastBytes = offset;
                model.setStatus(3);
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read and before the write, so a stopped task writes
                    // nothing more and leaves its status as it was.
                    if (cancelled || worker != Thread.currentThread()) return;
                    out.write(buffer, 0, read);
                    model.downloaded += read;
                    model.progress = getProgress();
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 1000) {
                        // Average over the last second or more: 2,000,000 bytes in 1250 ms gives
                        // 1,600,000 bytes per second, formatted with "/s".
                        long perSecond = (model.downloaded - lastBytes) * 1000 / (now - lastTime);
                        model.speed = Formatter.formatShortFileSize(Application.instance, perSecond) + "/s";
                        lastTime = now;
                        lastBytes = model.downloaded;
                    }
                }
            }
            // Checked again because the stream can end normally just after stop; a stopped task
            // must not rename the file.
            if (cancelled || worker != Thread.currentThread()) return;
            File target = new File(folder, model.filename);
            // A failed rename goes to the IOException handler, setting errorCode 1 and status 9.
            if (!partial.renameTo(target)) throw new IOException("rename failed");
            // Replaces the announced size with the bytes actually written, which also fills in an
            // unknown length.
            model.fileSize = model.downloaded;
            model.speed = null;
            model.setStatus(8);
            model.progress = 100;
        } catch (IOException e) {
            // I/O errors caused by stopping, such as from the interrupt, are not reported as
            // failures.
            if (!cancelled) {
                model.errorCode = 1;
                model.setStatus(9);
            }
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
