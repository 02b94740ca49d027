package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Makes VideoQualityDialog's VideoDownloadTask for the video, whether the list is for a download,
 * and the id of the screen that opened the dialog.
 */
public final class VideoQualityViewModelFactory implements ViewModelProvider.Factory {
    public final VideoModel video;
    public final boolean isDownload;
    public final int instanceId;

    public VideoQualityViewModelFactory(VideoModel video, boolean isDownload, int instanceId) {
        this.video = video;
        this.isDownload = isDownload;
        this.instanceId = instanceId;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new VideoDownloadTask(video, isDownload, instanceId));
    }
}
