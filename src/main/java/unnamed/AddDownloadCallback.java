/*
 * Handles the result of preparing a video download: it registers the download if it is new, then
 * decides whether to start it now. A Bundle result carries either an existing DownloadsModel or
 * the settings for a new one. A new item is written to the database through the task runner and
 * added to the view model's list. The "start_download" preference, the active-download limit and
 * the permission flag are then checked in that order. The item is sent to DownloadsService with
 * action "ADD" only when all three pass.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

public final class AddDownloadCallback implements AlbumUpdater
{
    public final FragmentActivity activity;
    /**
     * Video details that are copied into a new DownloadsModel when the result bundle carries no
     * existing item.
     */
    public final String id, url, title, accessKey, quality, duration, image;
    public final long fileSize, ownerId, videoId;

    public AddDownloadCallback(FragmentActivity activity, String id, String url, long fileSize, String title, long ownerId, long videoId, String accessKey, String quality, String duration, String image)
    {
        this.activity = activity;
        this.id = id;
        this.url = url;
        this.fileSize = fileSize;
        this.title = title;
        this.ownerId = ownerId;
        this.videoId = videoId;
        this.accessKey = accessKey;
        this.quality = quality;
        this.duration = duration;
        this.image = image;
    }

    @Override
    public void onResult(Object data)
    {
        Bundle ext = (Bundle) data;

        // A null result means the download could not be prepared, so nothing is stored or started.
        if (ext == null)
        {
            AppUtils.showMessage(activity, null, AppStrings.failed_init_download);
            return;
        }

        DownloadsModel item = ext.getParcelable("item");
        boolean permission = ext.getBoolean("permission");
        int threads = ext.getInt("threads");
        String path = ext.getString("path");
        String filename = ext.getString("filename");

        // A non-null item already exists, so only its list entry is refreshed and nothing is
        // written to the database.
        if (item != null)
        {
            VideoListViewModel viewModel = AppUtils.findViewModel(42);
            if (viewModel != null) viewModel.updateItem(item);
        } else
        {
            // Filename, path and threads come from the bundle and the video details come from this
            // callback; the remaining constructor arguments are 0 or null for a fresh entry.
            item = new DownloadsModel(id, url, filename, fileSize, path, threads, 0, null, 0, null, 0, 0, title, ownerId, videoId, accessKey, quality, duration, image);

            DownloadManager2 downloadManager = DownloadManager2.getInstance();

            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("url", item.url);
            values.put("filename", item.filename);
            values.put("file_size", item.fileSize);
            values.put("path", item.path);
            values.put("threads", item.threads);
            values.put("title", item.title);
            values.put("owner_id", item.owner_id);
            values.put("video_id", item.video_id);
            values.put("access_key", item.access_key);
            values.put("quality", item.quality);
            values.put("duration", item.duration);
            values.put("image", item.image);
            // Stored in whole seconds: 12,345 ms integer-divided by 1000 gives 12.
            values.put("added", System.currentTimeMillis() / 1000L);

            // The database write runs off the calling thread
            TaskRunner.getInstance().execute(new DispatchTask(downloadManager, values, 18));

            VideoListViewModel viewModel = AppUtils.findViewModel(42);
            if (viewModel != null) viewModel.addItem(item);
        }

        // The preference defaults to true, so the download goes on to start unless it is stored as
        // false.
        if (!Application.prefs.getBoolean("start_download", true))
        {
            AppUtils.showMessage(activity, null, AppStrings.added_to_download_list);
            return;
        }

        boolean isWorkerListFull = DownloadsService.isListFull();

        // Refreshing the active downloads can free a slot, so the limit is checked again before
        // giving up.
        if (isWorkerListFull)
            DownloadsHelper.refreshActiveDownloads(false);

        if (isWorkerListFull && DownloadsService.isListFull())
        {
            // The limit warning is shown once. Later attempts while the list is full only report
            // that the item was added, until a start gets past this check and the flag is cleared
            // below.
            if (!DownloadsHelper.maxDownloadsWarned)
            {
                DownloadsHelper.maxDownloadsWarned = true;
                AppUtils.showMessage(activity, null, AppStrings.warning_max_active_downloads);
            } else
            {
                AppUtils.showMessage(activity, null, AppStrings.added_to_download_list);
            }
            return;
        }

        DownloadsHelper.maxDownloadsWarned = false;

        // Without permission the id is kept as pending and a dialog asks for it, so the service is
        // not started.
        if (!permission)
        {
            DownloadsHelper.setPendingDownload(id);
            AppUtils.showDialog(activity, Strings.permissionDialog(id));
            return;
        }

        Intent msgIntent = new Intent(activity, DownloadsService.class);
        msgIntent.setAction("ADD");
        msgIntent.putExtra("item", item);
        DownloadsHelper.startService(activity, msgIntent);
    }
}
