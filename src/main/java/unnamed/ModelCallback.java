package unnamed;

/**
 * Takes the result of a task that saved a model on the device and, once it was written, clears the
 * list with key listKey (8: the saved wall posts) so it loads afresh when next shown.
 */
public final class ModelCallback implements AlbumUpdater {
    public final int listKey;
    public final Object model;

    public ModelCallback(int listKey, Object model) {
        this.listKey = listKey;
        this.model = model;
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result)) return;
        VideoListViewModel list = AppUtils.findViewModel(listKey);
        if (list != null) {
            list.refreshIfEmpty();
        }
    }
}
