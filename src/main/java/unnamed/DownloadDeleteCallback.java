/*
 * Holds a flag and an album image for two callbacks. applyToAlbum adjusts an album's cover and
 * item count. onDeleteSelected removes a download, through the download service when it is running
 * and otherwise by queuing background tasks.
 */
package unnamed;

import android.content.Intent;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class DownloadDeleteCallback implements AlbumModelUpdater, ResultConsumer2 {

    public final boolean isVideo;
    public final String albumImage;

    public DownloadDeleteCallback(boolean isVideo, String albumImage) {
        this.isVideo = isVideo;
        this.albumImage = albumImage;
    }

    @Override
    public void applyToAlbum(VideoAlbumModel album) {
        // With the flag set, the album takes the stored image and gains one item; without it, the
        // cover is cleared and the count drops by one.
        if(this.isVideo) {
            album.image = this.albumImage;
            ++album.count;
            return;
        }

        album.image = null;
        --album.count;
    }

    @Override
    public void onDeleteSelected(Object obj) {
        boolean isVideo = this.isVideo;
        String albumImage = this.albumImage;
        DownloadsModel item = (DownloadsModel)obj;
        // A null selection is ignored.
        if(item != null) {
            // While the service runs, deletion is handed to it as a DELETE intent carrying the
            // item and the flag.
            if(DownloadsService.isRunning) {
                Application app = Application.instance;
                Intent intent = new Intent(app, DownloadsService.class);
                intent.setAction("DELETE");
                intent.putExtra("item", item);
                intent.putExtra("video", isVideo);
                DownloadsHelper.startService(app, intent);
            }
            else {
                // Without the service, two tasks go to the shared runner: one dispatched with the
                // album image, and a cleanup of the item's path and filename.
                DownloadManager2 downloadManager = DownloadManager2.getInstance();
                TaskRunner.getInstance().execute(new DispatchTask(downloadManager, albumImage, 17));
                String path = item.path;
                String filename = item.filename;
                TaskRunner.getInstance().execute(new CacheCleanupTask(0, path, filename, isVideo));
            }
        }
    }
}
