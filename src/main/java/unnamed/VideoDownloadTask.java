/*
 * Lists the downloadable qualities of a cloned video and looks up each entry's file size in turn,
 * posting each changed position to liveData. The constructor either lists the links at once or,
 * when they have expired, reloads the video first. downloads and qualities are parallel lists that
 * startDownload walks by index. cancel stops the walk, cancels the running task, drops the
 * connection and empties both lists.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.DownloadDataModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VideoDownloadTask extends DownloadTaskBase {
    public final ArrayList<DownloadDataModel> downloads = new ArrayList<>();
    public final ArrayList<String> qualities = new ArrayList<>();
    public final androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();

    public boolean cancelled;
    public Future task;
    public volatile HttpURLConnection connection;
    public final VideoModel video;
    public final boolean isDownload;
    public final int position;

    public VideoDownloadTask(VideoModel video, boolean isDownload, int position) {
        this.video = video.clone();
        this.isDownload = isDownload;
        this.position = position;

        if (this.video.isExpiredLinks()) {
            // Expired links are not listed here; the reload callback receives this task.
            VideoPlaybackHelper.loadVideo(this.video, new ActionDispatcher2(17, this));
        } else {
            buildDownloadList();
        }
    }

    @Override
    public final void cancel() {
        // Set first, so that any step still running stops at its cancelled check.
        cancelled = true;

        if (task != null) {
            task.cancel(true);
            task = null;
        }

        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception ignored) {
                Pattern pattern = AppUtils.PATTERN;
            }
            connection = null;
        }

        downloads.clear();
        qualities.clear();
    }

    /**
     * Looks up the file size of each entry in turn, starting at the given index.
     */
    public final void startDownload(final int position) {
        // Each call handles one index: null and HLS entries are filled at once and recurse to the
        // next index, while a URL starts a size lookup and returns without advancing.
        if (cancelled) return;
        int listSize = downloads.size();
        if (position >= listSize) return;

        final String quality = qualities.get(position);
        if (quality == null) {
            updateFileSize(position, null, null);
            startDownload(position + 1);
        } else if ("HLS".equals(quality)) {
            updateFileSize(position, "--", null);
            startDownload(position + 1);
        } else {
            // The future is kept so that cancel can stop the lookup; the callback receives this
            // position.
            task = TaskRunner.getInstance().submitTask(new LoadTask(this, quality, 21), new DownloadCallback(this, position, 4));
        }
    }

    public final void buildDownloadList() {
        // A capacity of 9 fits the HLS entry plus the eight MP4 qualities.
        ArrayList<DownloadDataModel> arrayList = new ArrayList<>(9);

        if (video != null && video.links != null) {
            // Order is HLS first (not for a download), then MP4 from highest to lowest. That order
            // fixes the positions reported through liveData.
            if (!isDownload) {
                if (video.links.hls != null) {
                    arrayList.add(new DownloadDataModel(video.links.hls, 0,0, video.title,video.owner_id,video.id,video.access_key, "HLS", video.duration, video.image));
                }
            }
            // For a non-download video with HLS, 1080p and 360p links, the positions are 0 HLS, 1
            // 1080p and 2 360p; as a download, the same video gives 0 1080p and 1 360p.
            if (video.links.mp4_2160p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_2160p, 0,0, video.title, video.owner_id, video.id, video.access_key, "2160p 4K", video.duration, video.image));
            }
            if (video.links.mp4_1440p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_1440p, 0,0, video.title, video.owner_id, video.id, video.access_key, "1440p QHD", video.duration, video.image));
            }
            if (video.links.mp4_1080p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_1080p, 0,0, video.title, video.owner_id, video.id, video.access_key, "1080p FHD", video.duration, video.image));
            }
            if (video.links.mp4_720p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_720p, 0,0, video.title, video.owner_id, video.id, video.access_key, "720p HD", video.duration, video.image));
            }
            if (video.links.mp4_480p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_480p, 0,0, video.title, video.owner_id, video.id, video.access_key, "480p", video.duration, video.image));
            }
            if (video.links.mp4_360p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_360p, 0,0, video.title, video.owner_id, video.id, video.access_key, "360p", video.duration, video.image));
            }
            if (video.links.mp4_240p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_240p, 0,0, video.title, video.owner_id, video.id, video.access_key, "240p", video.duration, video.image));
            }
            if (video.links.mp4_144p != null) {
                arrayList.add(new DownloadDataModel(video.links.mp4_144p, 0,0, video.title, video.owner_id, video.id, video.access_key, "144p", video.duration, video.image));
            }
        }
        downloads.addAll(arrayList);

        // With no entries, -1 is posted and no lookups start.
        int listSize = arrayList.size();
        if (listSize == 0) {
            liveData.setValue(-1);
            return;
        }

        // qualities holds either the marker "HLS" or the link URL, not the label, at the same
        // index as downloads.
        for (int i = 0; i < listSize; i++) {
            if (AppUtils.equalsQuality(arrayList.get(i).quality, "HLS")) {
                qualities.add("HLS");
            } else {
                qualities.add(arrayList.get(i).url);
            }
        }

        startDownload(0);
    }

    public final void updateFileSize(int pos, String sizeStr, String length) {
        // Updates for a cancelled task, or for an index outside downloads, are dropped.
        if (cancelled || pos < 0) return;
        ArrayList<DownloadDataModel> downloads = this.downloads;
        if (pos >= downloads.size()) return;

        DownloadDataModel downloadDataModel = downloads.get(pos);

        // An empty size shows the localized unknown text in lower case and leaves file_size
        // unchanged; for HLS, "--" with no length also leaves file_size unchanged.
        if (TextUtils.isEmpty(sizeStr)) {
            Application context = Application.instance;
            sizeStr = context.getString(StringResourceIds.unknown).toLowerCase();
        } else if (video != null && length != null) {
            try {
                downloadDataModel.file_size = Long.parseLong(length);
            } catch (NumberFormatException e) {
                // A length that is not a number records a size of 0.
                downloadDataModel.file_size = 0;
            }
        }

        downloadDataModel.sizeStr = sizeStr;

        // LiveData.setValue must run on the main thread, so callers of this method and of
        // buildDownloadList must run there too.
        liveData.setValue(pos);
    }
}
