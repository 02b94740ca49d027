package unnamed;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Takes the result of GroupTask (mode 0: a stored community moved to the top, 1: a community
 * added) and, once a row was written, clears the list of communities saved on the device (list
 * key 9) so it loads afresh when next shown.
 */
public final class SourceTaskCallback implements AlbumUpdater {
    public final SourceModel source;
    public final int mode;

    public SourceTaskCallback(SourceModel source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result)) return;
        VideoListViewModel list = AppUtils.findViewModel(9);
        if (list != null) {
            list.refreshIfEmpty();
        }
    }
}
