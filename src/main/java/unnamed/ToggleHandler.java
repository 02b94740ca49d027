/*
 * A callback that, once an operation reports Boolean.TRUE, tells one or two video list view models
 * to remove the entry identified by startValue and endValue. The mode chosen at construction picks
 * which view models are looked up by numeric key through AppUtils.findViewModel and notified.
 * Nothing is notified on any other result.
 */
package unnamed;

public final class ToggleHandler implements AlbumUpdater {

    /**
     * Both values are passed unchanged as the two arguments of every removeVideo call.
     */
    public final long startValue, endValue;
    /**
     * Only 0, 1 and 2 have their own branches; any other value, such as 3 or -1, takes the default
     * branch.
     */
    public final int mode;

    public ToggleHandler(long startValue, long endValue, int mode) {
        this.mode = mode;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    // On a positive result, notifies the list view models picked by the mode.
    @Override
    public final void onResult(Object o) {
        // A non-Boolean argument makes this cast throw ClassCastException. A null result passes
        // the cast and simply counts as not true.
        Boolean result = (Boolean) o;
        switch (this.mode) {
            case 0:

                if (Boolean.TRUE.equals(result)) {
                    VideoListViewModel groupAlbumsViewModel = AppUtils.findViewModel(38);

                    // Each lookup result is checked before use, so a view model that is not found
                    // is skipped and the other one is still notified.
                    if (groupAlbumsViewModel != null) {
                        groupAlbumsViewModel.removeVideo(startValue, endValue);
                    }

                    VideoListViewModel groupVideosViewModel = AppUtils.findViewModel(39);

                    // This instanceof test also rejects null, and it further requires the
                    // VideoListUpdater type before removeVideo is called.
                    if (groupVideosViewModel instanceof VideoListUpdater) {
                        groupVideosViewModel.removeVideo(startValue, endValue);
                    }
                }

                break;
            case 1:

                if (Boolean.TRUE.equals(result)) {
                    VideoListViewModel vkAlbumsViewModel = AppUtils.findViewModel(7);

                    if (vkAlbumsViewModel != null) {
                        vkAlbumsViewModel.removeVideo(startValue, endValue);
                    }

                    VideoListViewModel myAlbumsViewModel = AppUtils.findViewModel(8);

                    if (myAlbumsViewModel != null) {
                        myAlbumsViewModel.removeVideo(startValue, endValue);
                    }
                }

                break;
            case 2:

                if (Boolean.TRUE.equals(result)) {
                    VideoListViewModel ownerViewModel = AppUtils.findViewModel(4);

                    if (ownerViewModel != null) {
                        ownerViewModel.removeVideo(startValue, endValue);
                    }
                }

                break;
            default:

                if (Boolean.TRUE.equals(result)) {
                    VideoListViewModel vkVideosViewModel = AppUtils.findViewModel(5);

                    if (vkVideosViewModel != null) {
                        vkVideosViewModel.removeVideo(startValue, endValue);
                    }

                    VideoListViewModel myVideosViewModel = AppUtils.findViewModel(6);

                    if (myVideosViewModel != null) {
                        myVideosViewModel.removeVideo(startValue, endValue);
                    }
                }

                break;
        }
    }
}
