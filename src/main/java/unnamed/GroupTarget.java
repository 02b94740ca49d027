package unnamed;

/**
 * The profile or community a tabs screen shows, kept as the one item of its list so that the
 * screen finds it again after being recreated; nothing is loaded.
 */
public final class GroupTarget extends VideoListViewModel {
    public GroupTarget(int key) {
        super(key);
    }
}
