package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;

/**
 * Makes VideoPlayerFragment's VideoPlayerPresenter for the starting video, its source, its album and
 * the id of the screen that opened the player.
 */
public final class PlayerViewModelFactory implements ViewModelProvider.Factory {
    public final VideoModel video;
    public final SourceModel source;
    public final PlayerAlbumModel album;
    public final int sourceId;

    public PlayerViewModelFactory(VideoModel video, SourceModel source, PlayerAlbumModel album, int sourceId) {
        this.video = video;
        this.source = source;
        this.album = album;
        this.sourceId = sourceId;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new VideoPlayerPresenter(video, source, album, sourceId));
    }
}
