/*
 * Runs one multi-part HTTP download on its own Looper, driven by start, pause, cancel, retry and
 * end messages. start2 checks the folder and the cache file, then either sends a HEAD request when
 * the size is unknown or calls prepareFile, which checks free space, sizes the cache file and
 * sends one ranged GET per part. Bytes done per part are kept in partProgress and saved in the
 * model as a '|'-joined string, so a later handler can resume each range. handleResult turns the
 * first failure into a status, and onPartEnded renames the cache file once every part is done.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.StructStatVfs;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.AccessDeniedException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class DownloadHandler extends Handler {


    /**
     * Used as the starting value of both counters below.
     */
    public static final int STATE_UNSET = 0;
    /**
     * Message codes read by handleMessage; MSG_CANCEL and MSG_WORKER_END are also passed to
     * sendError as result codes, and handleResult treats MSG_WORKER_END apart.
     */
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_CANCEL = 3;
    private static final int MSG_WORKER_END = 4;
    private static final int MSG_RETRY = 5;


    public final HttpClient httpClient;
    public final DownloadsModel downloadModel;
    public final Handler mainHandler;
    public final int threadCount;
    /**
     * Bytes already written for each part, indexed by part number; the constructor restores it
     * from the model and prepareFile clamps it to each part's length.
     */
    public final AtomicLongArray partProgress;
    public final DocumentFile storage;
    /**
     * Shared by handleResult and onPartEnded to count parts that have ended; prepareFile sets it
     * back to 0 before it sends requests.
     */
    public final AtomicInteger finishedParts = new AtomicInteger(STATE_UNSET);
    /**
     * Starts from the model's saved total, then prepareFile rebuilds it as the sum of
     * partProgress.
     */
    public final AtomicLong downloadedBytes = new AtomicLong(STATE_UNSET);

    /**
     * The "<filename>.download" file in storage that all parts write into; onPartEnded renames it
     * to the final name.
     */
    public DocumentFile cacheFile;

    /**
     * Runs the link refresh after an HTTP 400; reset interrupts it.
     */
    public Thread refreshThread;

    /**
     * running keeps start2 from starting twice; once stopped is set, handleMessage, postIfActive
     * and notifyModelChanged do nothing more.
     */
    public volatile boolean running;
    public volatile boolean paused;
    public volatile boolean completed;
    public volatile boolean failed;
    public volatile boolean stopped;
    public volatile boolean cancelled;
    /**
     * The first failure that handleResult keeps, either an Exception or an Integer HTTP status.
     */
    public Serializable result;

    public long startTime;
    /**
     * Set by saveState each time the model is persisted.
     */
    public long lastUpdate;
    /**
     * Baseline for getSpeedText; start2 and reset set it back to 0 together with lastBytes and
     * speed.
     */
    public long lastSpeedTime;
    public long lastBytes;
    public double speed = 0;
    public String speedText = "0 B/s";

    /**
     * While false, an HTTP 400 starts a link refresh; once true, a 400 ends the download with
     * error code 10.
     */
    public boolean refreshed;

    /**
     * Request holders must be DownloadHolder instances, as the cast at the end throws otherwise.
     */
    public DownloadHandler(Looper looper, DownloadsModel downloadModel, DownloadRequest request) {
        super(looper);
        this.downloadModel = downloadModel;
        mainHandler = new Handler(Looper.getMainLooper());
        threadCount = downloadModel.threads;
        downloadedBytes.set(downloadModel.downloaded);
        partProgress = new AtomicLongArray(threadCount);

        storage = DownloadsHelper.getDownloadFolder();

        HttpClient httpClient = new HttpClient(3, false);
        // Each request path calls prepare again and throws SocketException when it returns false.
        httpClient.prepare();
        this.httpClient = httpClient;


        if (downloadModel.path == null && storage != null) downloadModel.path = storage.getUri().toString();

        String saved = downloadModel.parts;

        // Saved entries map to parts in order: "100|0|250" with 3 threads gives parts 0, 1 and 2
        // the values 100, 0 and 250. Extra entries are ignored, and parts without an entry stay at
        // 0.
        if (saved != null) {
            String[] parts = saved.split("\\|");
            for (int i = 0; i < parts.length && i < threadCount; i++) {
                partProgress.set(i, AppUtils.parseLong(parts[i]));
            }
        }

        DownloadHolder holder = (DownloadHolder) request.holder;
        holder.listener = new ModelHolder(this);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (stopped) return;
        // A worker end stops the handler for good: reset cancels the calls in flight, and the
        // looper is quit.
        if (msg.what == MSG_WORKER_END) {
            stopped = true;
            reset();
            stopped = true;
            getLooper().quit();
            return;
        }

        if (msg.what == MSG_RETRY) {

            // running is cleared so that start2 passes its guard; a retry that arrives while
            // paused, cancelled or stopped is dropped.
            running = false;
            if (!isActive()) return;

            start2();
            return;
        }
        if (completed) {
            downloadModel.setStatus(7);
            notifyModelChanged();
            return;
        }
        if (cancelled) {
            downloadModel.setStatus(6);
            notifyModelChanged();
            return;
        }

        switch (msg.what) {
            case MSG_START:
                start2();
                break;
            case MSG_PAUSE:
                // reset cancels the calls in flight before pause saves the progress; pause clears
                // running, so a later MSG_START can resume.
                paused = true;
                downloadModel.setStatus(4);
                reset();
                pause();
                break;
            case MSG_CANCEL:
                // Unlike pause, cancel also quits the looper, so the handler takes no more
                // messages.
                cancelled = true;
                downloadModel.setStatus(6);
                reset();
                cancel();
                stopped = true;
                getLooper().quit();
                break;
        }
    }


    public final void start2() {
        // Returns at once if already running or finished; otherwise it clears the error, speed and
        // failed state left by a previous attempt.
        if (running || cancelled || completed || stopped) return;
        running = true;
        paused = false;

        failed = false;
        downloadModel.setStatus(1);
        downloadModel.errorCode = 0;
        downloadModel.speed = null;

        lastSpeedTime = 0;
        lastBytes = downloadedBytes.get();
        speed = 0;
        speedText = "0 B/s";

        DocumentFile storage = this.storage;
        if (storage == null || !storage.exists()) {
            sendError(MSG_CANCEL, 3);
            return;
        }
        // A ".download" file left by an earlier run is reused rather than recreated, so the
        // progress saved for its parts still applies.
        if (cacheFile == null) {
            String cacheName = downloadModel.filename + ".download";
            DocumentFile existing = storage.findFile(cacheName);
            cacheFile = (existing != null && existing.exists()) ? existing : storage.createFile("application/octet-stream", cacheName);
        }
        DocumentFile cache = cacheFile;
        if (cache == null || !cache.exists()) {
            sendError(MSG_CANCEL, 2);
            return;
        }

        // Without a known size, the size is asked for first
        if (downloadModel.fileSize <= 0) {
            try {
                // A SocketException from sendHeadRequest is an IOException, so it ends here as a
                // cancel error carrying the exception.
                sendHeadRequest();
            } catch (IOException e) {
                sendError(MSG_CANCEL, e);
            }
        } else {
            prepareFile();
        }
    }

    public final void prepareFile() {
        DocumentFile existingFile = storage.findFile(downloadModel.filename);

        // A target file that already has the expected length counts as done, and no request is
        // sent.
        if (existingFile != null && existingFile.length() == downloadModel.fileSize) {
            completed = true;
            reset();
            downloadModel.setStatus(7);
            downloadModel.downloaded = downloadModel.fileSize;
            downloadModel.parts = null;
            downloadModel.progress = 100;
            saveState();
            notifyModelChanged();
            running = false;
            return;
        }

        if (!DownloadsHelper.hasStorageAccess(Application.instance)) {
            sendError(MSG_CANCEL, 3);
            return;
        }

        // Free space is f_bavail times f_bsize of the folder's volume; if reading it fails,
        // available stays 0, which cancels with code 5. Example: a 500 MB file with 200 MB
        // downloaded needs more than 400 MB free.
        long available = 0;
        try (ParcelFileDescriptor pfd = Application.instance.getContentResolver().openFileDescriptor(storage.getUri(), "r")) {
            StructStatVfs stat = Os.fstatvfs(pfd.getFileDescriptor());
            available = stat.f_bavail * stat.f_bsize;
        } catch (Exception ignored) {
            available = 0;
        }

        // The remaining bytes plus a 100 MB reserve must fit on the volume
        if (available <= 0 || available < 100L * 1024 * 1024 + Math.max(0, downloadModel.fileSize - downloadModel.downloaded)) {
            sendError(MSG_CANCEL, 5);
            return;
        }

        try (ParcelFileDescriptor pfd = Application.instance.getContentResolver().openFileDescriptor(cacheFile.getUri(), "rw")) {
            if (pfd == null) {
                sendError(MSG_CANCEL, 2);
                return;
            }
            FileDescriptor fd = pfd.getFileDescriptor();
            // Saved progress only holds for a cache file that already has the full expected size.
            long currentSize = Os.fstat(fd).st_size;

            // A file of another size can't be resumed: resize it and start all parts over
            if (currentSize != downloadModel.fileSize) {

                // Sets the file to exactly fileSize bytes, so each part can write at its own
                // offset.
                Os.ftruncate(fd, downloadModel.fileSize);
                for (int i = 0; i < threadCount; i++) {
                    partProgress.set(i, 0);
                }
            }
        } catch (Exception e) {
            sendError(MSG_CANCEL, 2);
            return;
        }

        // Example: fileSize 1000 with 3 threads gives partSize 333 and the ranges 0-332, 333-665
        // and 666-999; the last part takes the remainder.
        long partSize = downloadModel.fileSize / threadCount;
        // Both counters are rebuilt here because prepareFile runs again on every retry.
        finishedParts.set(0);
        downloadedBytes.set(0);

        for (int i = 0; i < threadCount; i++) {
            long start = i * partSize;
            long end = (i == threadCount - 1) ? downloadModel.fileSize - 1 : start + partSize - 1;
            long partLen = end - start + 1;
            long progress = partProgress.get(i);
            if (progress > partLen) {
                partProgress.set(i, partLen);
                progress = partLen;
            }

            long resumeStart = start + progress;
            downloadedBytes.addAndGet(progress);
            // A part that already has all its bytes gets no request; a runnable carrying 2 is
            // posted for it instead.
            if (resumeStart > end) {
                postIfActive(new ScrollRestoreRunnable(this, 2, 7));
                continue;
            }

            try {
                requestPart(i, resumeStart, end);
            } catch (IOException e) {
                // A failure to enqueue one part is reported with the end code, and the loop goes
                // on with the remaining parts.
                sendError(MSG_WORKER_END, e);
            }
        }
    }

    public final void sendHeadRequest() throws SocketException {
        // The response goes to the DispatchTask2 callback; if prepare fails, the SocketException
        // reaches start2.
        String url = downloadModel.url;
        DispatchTask2 callback = new DispatchTask2(18, this);
        HttpClient client = httpClient;
        if (!client.prepare()) {
            throw new SocketException();
        }
        Request.Builder req = new Request.Builder();
        req.url(url);
        req.method("HEAD", null);
        client.enqueue(req.build(), callback);
    }

    public final void requestPart(int index, long start, long end) throws SocketException {
        // Both ends of the Range header are inclusive, for example "bytes=333-665"; the callback
        // is given the part index and its starting offset.
        String url = downloadModel.url;
        DownloadPart callback = new DownloadPart(this, start, index);
        HttpClient client = this.httpClient;
        if (!client.prepare()) {
            throw new SocketException();
        }
        Request.Builder req = new Request.Builder();
        req.header("Range", "bytes=" + start + "-" + end);
        req.url(url);
        client.enqueue(req.build(), callback);
    }

    /**
     * Closes each non-null entry, ignores close errors, and then empties the array.
     */
    public static void closeAll(DownloadHandler dl, Closeable[] closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
        Arrays.fill(closeables, null);
    }

    public static String getSpeedText(DownloadHandler dl) {
        // Recomputes at most once per second. Example: 2,000,000 new bytes over 2000 ms gives
        // 1,000,000 B/s, and with a previous speed of 500,000 the result is 0.7 × 500,000 + 0.3 ×
        // 1,000,000 = 650,000.
        synchronized (dl) {
            long now = System.currentTimeMillis();
            long diff = now - dl.lastSpeedTime;
            if (diff >= 1000) {
                double current = (double) (dl.downloadedBytes.get() - dl.lastBytes) / (diff / 1000.0);
                // Smoothed with a moving average
                dl.speed = (dl.speed == 0) ? current : (dl.speed * 0.7 + current * 0.3);
                dl.lastSpeedTime = now;
                dl.lastBytes = dl.downloadedBytes.get();
                dl.speedText = AppUtils.formatSize((long) dl.speed) + "/s";
            }
            return dl.speedText;
        }
    }

    public final boolean isActive() {
        // Paused, cancelled or stopped each make the handler inactive; completed and failed do
        // not.
        return !paused && !cancelled && !stopped;
    }

    public final void postIfActive(Runnable r) {
        if (!stopped) post(r);
    }

    /**
     * The code and result are posted to this handler's thread rather than handled on the caller's
     * thread.
     */
    public final void sendError(int code, Serializable result) {
        postIfActive(new ScrollAction(this, code, result, 10));
    }

    public static void handleResult(DownloadHandler dl, int code, Serializable result) {
        // For the end code, the status is mapped only once finishedParts reaches threadCount; for
        // any other code it is mapped at once.
        if (dl.stopped) return;
        // Only the first result is kept; it stops all other parts
        if (!dl.failed) {
            dl.failed = true;
            dl.result = result;
            dl.reset();
        }
        // A finished part only counts once every part is done
        if (code != MSG_WORKER_END || dl.finishedParts.incrementAndGet() >= dl.threadCount) {
            boolean refresh = false;
            boolean retry = false;
            // Access-denied and security errors give code 3. Network errors give status 6 when the
            // message mentions "closed", and otherwise a retry with code 1. Other errors give code
            // 5 when the message mentions "space", and code 11 otherwise.
            if (dl.result instanceof Exception) {
                Exception ex = (Exception) dl.result;
                String msg = ex.getMessage();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ex instanceof AccessDeniedException) {
                    dl.downloadModel.errorCode = 3;
                    dl.downloadModel.setStatus(8);
                } else if (ex instanceof SecurityException) {
                    dl.downloadModel.errorCode = 3;
                    dl.downloadModel.setStatus(8);
                } else if (ex instanceof SocketException || ex instanceof SocketTimeoutException || ex instanceof UnknownHostException || ex instanceof SSLException) {
                    if (AppUtils.contains(msg, "closed")) {
                        dl.downloadModel.setStatus(6);
                    } else {
                        retry = true;
                        dl.downloadModel.errorCode = 1;
                        dl.downloadModel.setStatus(1);
                    }
                } else {
                    if (AppUtils.contains(msg, "space")) {
                        dl.downloadModel.errorCode = 5;
                        dl.downloadModel.setStatus(8);
                    } else {
                        dl.downloadModel.errorCode = 11;
                        dl.downloadModel.setStatus(8);
                    }
                }
            } else if (dl.result instanceof Integer) {
                // 400 leads to a refresh or code 10, and 404 gives code 4. Any other status of 200
                // or more, except 200 and 206, gives code 11: for example, 403 gives 11. Below
                // 200, or for 200 and 206, the status itself becomes the error code.
                int http = (Integer) dl.result;
                if (http == 400) {
                    // The link is refreshed once before giving up
                    if (!dl.refreshed) {
                        // A refresh thread that is still running is not started a second time.
                        if (dl.refreshThread == null || !dl.refreshThread.isAlive()) {
                            VideoModel video = new VideoModel();
                            video.owner_id = dl.downloadModel.owner_id;
                            video.id = dl.downloadModel.video_id;
                            video.access_key = dl.downloadModel.access_key;
                            Runnable r = new DispatchTask(dl, video, 19);
                            (dl.refreshThread = new Thread(r)).start();
                        }
                        refresh = true;
                        dl.downloadModel.setStatus(1);
                    } else {
                        refresh = false;
                        dl.downloadModel.errorCode = 10;
                        dl.downloadModel.setStatus(8);
                    }
                } else if (http == 404) {
                    dl.downloadModel.errorCode = 4;
                    dl.downloadModel.setStatus(8);
                } else if (http >= 200 && http != 200 && http != 206) {
                    dl.downloadModel.errorCode = 11;
                    dl.downloadModel.setStatus(8);
                } else {
                    dl.downloadModel.errorCode = http;
                    dl.downloadModel.setStatus(8);
                }
            }

            // Progress is saved in every branch, before the code decides whether to stop, wait or
            // retry.
            dl.downloadModel.downloaded = dl.downloadedBytes.get();
            dl.downloadModel.parts = dl.serializeParts();
            dl.downloadModel.progress = dl.getProgress();
            dl.saveState();
            dl.notifyModelChanged();

            // During a refresh the looper keeps running and the handler is not marked stopped.
            if (refresh) return;

            if (!retry || !dl.isActive()) {
                dl.running = false;
                dl.stopped = true;
                dl.getLooper().quit();
                return;
            }

            // Network errors are retried after 5 seconds
            if (dl.stopped ? retry : !dl.hasMessages(MSG_RETRY)) {
                dl.reset();
                if (!dl.stopped) dl.sendEmptyMessageDelayed(MSG_RETRY, 5000);
            }
        }
    }

    /**
     * Example: progress [100, 0, 250] becomes "100|0|250", which is the form the constructor
     * parses; with no parts the result is "".
     */
    public final String serializeParts() {
        StringBuilder sb = new StringBuilder();
        int length = partProgress.length();

        for (int i = 0; i < length; i++) {
            sb.append(partProgress.get(i));
            if (i < length - 1) {
                sb.append("|");
            }
        }

        return sb.toString();
    }

    public final int getProgress() {
        if (completed || downloadModel.isFinished()) return 100;
        // Example: 1000 of 3000 bytes gives 33; the result is capped at 99, so 100 appears only
        // once the download is completed or finished.
        int pct = (int) (1.0f * downloadedBytes.get() / downloadModel.fileSize * 100);
        return pct >= 100 ? 99 : pct;
    }

    /**
     * Cancels queued and running calls and evicts pooled connections, then drops the client
     * instance; errors during this are ignored. It also interrupts the refresh thread and resets
     * the speed baseline.
     */
    public final void reset() {
        removeMessages(MSG_RETRY);
        HttpClient client = httpClient;
        try {
            OkHttpClient activeClient = (OkHttpClient) client.client;
            if (activeClient != null) {
                activeClient.dispatcher().cancelAll();
                ((OkHttpClient) client.client).connectionPool().evictAll();
                client.client = null;
            }
        } catch (Exception ignored) {
        }
        if (refreshThread != null) refreshThread.interrupt();
        downloadModel.speed = null;

        lastSpeedTime = 0;
        lastBytes = downloadedBytes.get();
        speed = 0;
        speedText = "0 B/s";
    }

    /**
     * Persists the byte total and progress, then clears running so that a later MSG_START can
     * restart.
     */
    public final void pause() {
        downloadModel.setStatus(4);
        downloadModel.downloaded = downloadedBytes.get();
        downloadModel.progress = getProgress();
        saveState();
        notifyModelChanged();
        running = false;
    }

    public final void cancel() {
        downloadModel.setStatus(6);
        downloadModel.downloaded = downloadedBytes.get();
        downloadModel.progress = getProgress();
        saveState();
        notifyModelChanged();
        cancelled = true;
        running = false;
    }

    public final void notifyModelChanged() {
        // Posts a clone to the main thread, so the UI gets a snapshot instead of the live model.
        if (stopped) return;
        DownloadsModel clone = downloadModel.clone();
        mainHandler.post(new ModelTask(14, clone));
    }

    public final void saveState() {
        // Persists the model through the DownloadManager2 singleton and records the time.
        DownloadManager2.getInstance().update(downloadModel);
        lastUpdate = System.currentTimeMillis();
    }

    /**
     * Runs on this handler's thread when one part has ended: 0 paused and 1 cancelled need nothing
     * more, as the pause or cancel message already saved the state; 2 means the part wrote all its
     * bytes. Once every part has, the cache file takes the download's file name and the download
     * is complete, as in prepareFile for a file that is already there.
     */
    public final void onPartEnded(int reason) {
        if (reason != 2 || stopped || failed || completed) return;
        // With 3 parts, only the third call with reason 2 gets past this point.
        if (finishedParts.incrementAndGet() < threadCount) return;

        DocumentFile cache = cacheFile;
        if (cache == null || !cache.renameTo(downloadModel.filename)) {
            sendError(MSG_CANCEL, 2);
            return;
        }
        completed = true;
        reset();
        downloadModel.setStatus(7);
        downloadModel.downloaded = downloadModel.fileSize;
        downloadModel.parts = null;
        downloadModel.progress = 100;
        saveState();
        notifyModelChanged();
        running = false;
    }
}
