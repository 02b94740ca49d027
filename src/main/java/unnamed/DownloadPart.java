/*
 * Handles one byte range of a download as an OkHttp callback. A 206 response is streamed into the
 * shared cache file starting at this part's offset. Written bytes are added to the handler's
 * per-part and total counters, and the download model is refreshed at most every 1.5 seconds.
 * shouldStop runs before writing and after each read. It turns the handler's stopped, paused,
 * cancelled or failed flags into a one-time finished state and posts or sends the matching event.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.caldalia.vkvideoapp.Application;

public final class DownloadPart implements Callback {
    /**
     * Typed as Object, but every method here casts it to DownloadHandler.
     */
    public final Object owner;
    public final long offset;
    public final int index;
    /**
     * Once true, shouldStop returns true at once without notifying again, so each part reports a
     * stop cause at most once.
     */
    public boolean finished;

    public DownloadPart(DownloadHandler downloadManager, long offset, int index) {
        owner = downloadManager;
        this.offset = offset;
        this.index = index;
        finished = false;
    }

    public DownloadPart(DownloadSource task, long offset, int index) {
        owner = task;
        this.offset = offset;
        this.index = index;
        // Starts finished when the source is a ResumableDownloadSource whose resumable flag is
        // set.
        finished = (task instanceof ResumableDownloadSource source) && source.resumable;
    }

    /**
     * Flags are checked in a fixed order and the first one set wins. For example, with paused and
     * cancelled both set, only the paused runnable (argument 0) is posted. A plain stop is silent.
     */
    public boolean shouldStop() {
        if (finished) return true;

        DownloadHandler downloadManager = (DownloadHandler) owner;
        if (downloadManager.stopped) {
            finished = true;
            return true;
        }
        if (downloadManager.paused) {
            finished = true;
            downloadManager.postIfActive(new ScrollRestoreRunnable(downloadManager, 0, 7));
            return true;
        }
        if (downloadManager.cancelled) {
            finished = true;
            downloadManager.postIfActive(new ScrollRestoreRunnable(downloadManager, 1, 7));
            return true;
        }
        if (downloadManager.failed) {
            finished = true;
            downloadManager.sendError(4, 8);
            return true;
        }
        return false;
    }

    public void updateProgress() {
        DownloadHandler downloadManager = (DownloadHandler) owner;
        synchronized (downloadManager) {
            // No refresh while any stop flag is set, so a stopping download's model is not
            // overwritten.
            if (downloadManager.stopped || downloadManager.cancelled || downloadManager.paused || downloadManager.failed) return;

            long currentTime = System.currentTimeMillis();
            // startTime is used as the time of the last refresh. With startTime 10000: at 11000,
            // 11500 > 11000 so it returns; at 11500 the check fails and the refresh proceeds.
            if (downloadManager.startTime + 1500L > currentTime) return;
            downloadManager.startTime = currentTime;

            if (!downloadManager.downloadModel.isRunning()) return;

            downloadManager.downloadModel.downloaded = downloadManager.downloadedBytes.get();
            downloadManager.downloadModel.parts = downloadManager.serializeParts();
            downloadManager.downloadModel.progress = downloadManager.getProgress();
            downloadManager.downloadModel.speed = DownloadHandler.getSpeedText(downloadManager);
            // When lastUpdate is more than 60 seconds old, a RefreshRunnable is also posted.
            if (downloadManager.lastUpdate + 60000L < currentTime) {
                downloadManager.postIfActive(new RefreshRunnable(12, this));
            }
            downloadManager.notifyModelChanged();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int statusCode = response.code();
        final DownloadHandler downloadManager = (DownloadHandler) owner;
        if (shouldStop()) {
            DownloadHandler.closeAll(downloadManager, new Closeable[]{response});
            return;
        }
        ResponseBody body = response.body();
        // Only 206 Partial Content is accepted, because this part writes at its own offset. Any
        // other code, 200 included, is sent as the error detail.
        if (statusCode != 206 || body == null) {
            DownloadHandler.closeAll(downloadManager, new Closeable[]{response});
            downloadManager.sendError(4, statusCode);
            return;
        }

        // Status 2 is set before the file is opened, so it also holds if opening fails below.
        downloadManager.downloadModel.setStatus(2);
        final Uri targetUri = downloadManager.cacheFile.getUri();
        try {
            try (InputStream inputStream = body.source().inputStream()) {
                try (ParcelFileDescriptor pfd = Application.instance.getContentResolver().openFileDescriptor(targetUri, "rw")) {
                    // openFileDescriptor can return null; this is reported as error detail 3.
                    if (pfd == null) {
                        downloadManager.sendError(4, 3);
                        return;
                    }

                    final FileDescriptor nativeHandle = pfd.getFileDescriptor();
                    final byte[] chunk = new byte[8192];
                    // Absolute file position of the next write. It advances only by bytes actually
                    // written.
                    long ptr = offset;

                    while (true) {
                        int bytesRead = inputStream.read(chunk);
                        // read returns -1 at end of stream, which also counts as end here. The
                        // completion runnable (argument 2) is posted only if the part was not
                        // stopped.
                        if (bytesRead <= 0) {
                            if (!shouldStop()) downloadManager.postIfActive(new ScrollRestoreRunnable(
                                    downloadManager, 2, 7));
                            return;
                        } else if (shouldStop()) {
                            return;
                        } else {
                            // Write the chunk at this part's current position in the file
                            int written = 0;

                            // pwrite can write fewer bytes than requested, so it loops until the
                            // whole chunk is written. It writes at an explicit position without
                            // using the descriptor's file offset.
                            while (written < bytesRead) {
                                int bytesWritten = Os.pwrite(nativeHandle, chunk, written, bytesRead - written, ptr);
                                written += bytesWritten;
                                ptr += bytesWritten;
                                downloadManager.partProgress.addAndGet(index, (long) bytesWritten);
                            }

                            // The total counter moves once per chunk, after the whole chunk is on
                            // disk; the per-part counter moves with each pwrite.
                            downloadManager.downloadedBytes.addAndGet(bytesRead);
                            updateProgress();
                        }
                    }
                }
            } catch (Exception exception) {
                // Errors that arrive after a stop are dropped instead of reported.
                if (!shouldStop()) downloadManager.sendError(4, exception);
            }
        } finally {
            // The response is closed on every path, including the early returns inside the try.
            DownloadHandler.closeAll(downloadManager, new Closeable[]{response});
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // Network failures are reported only when the part has not already stopped.
        if (!shouldStop()) ((DownloadHandler) owner).sendError(4, exception);
    }
}
