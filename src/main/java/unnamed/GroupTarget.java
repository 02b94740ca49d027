package unnamed;

/**
 * The profile or community a tabs screen shows, kept as the one item of its list so that the
 * screen finds it again after being recreated; nothing is loaded. The screen's menu actions (leave,
 * remove a friend or a bookmark) report to it as to any list, and their messages reach the screen.
 */
public final class GroupTarget extends PagingState {
    public GroupTarget(int key) {
        super(key);
    }
}
