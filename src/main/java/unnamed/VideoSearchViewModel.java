package unnamed;

/**
 * The list behind the video search screens: VideoSearchFragment's search (built with its screen
 * code) and VideoSearchFragment2's search inside one owner's videos (built with that owner's id);
 * lastKey holds the query. instanceId is the cache key of the list that opened the owner search.
 */
public final class VideoSearchViewModel extends VideoListViewModel {
    public int instanceId;

    public VideoSearchViewModel(int tabKey) {
        super(tabKey);
    }

    public VideoSearchViewModel(int tabKey, long ownerId, long extraId, Object extraObject) {
        super(tabKey, ownerId, extraId, extraObject);
    }
}
