package unnamed;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * The profile or community a tabs screen shows, kept as the one item of its list so that the
 * screen finds it again after being recreated; nothing is loaded. The screen's menu actions (leave,
 * remove a friend or a bookmark) report to it as to any list, and their messages reach the screen;
 * the shown item (the screen's source) takes the new relation or bookmark flag, which its menu reads.
 */
public final class GroupTarget extends PagingState {
    public GroupTarget(int key) {
        super(key);
    }

    @Override
    public void setRelation(long itemId, int relation) {
        ((SourceModel) currentList().get(0)).is_member = relation;
    }

    @Override
    public void updateFavorite(long itemId, boolean favorite) {
        ((SourceModel) currentList().get(0)).is_favorite = favorite;
    }
}
