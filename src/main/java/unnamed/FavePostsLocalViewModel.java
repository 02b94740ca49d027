package unnamed;

import org.caldalia.vkvideoapp.posts.models.PostModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The wall posts saved on the device (bookmarks without an account): pages of 30 rows of the
 * favourites database read by BackgroundTask 5, newest first; CallbackAdapter2 kind 9 then fetches
 * those posts with wall.getById.
 */
public final class FavePostsLocalViewModel extends PagingState {
    /** The space beside a post's text, which CollapsibleText takes from the screen width. */
    public int maxLines;

    /**
     * Built by ViewModelFactory2 kind 8. The list keeps screen code 4, the code under which
     * NewsOptionsDialog offers "delete" for a saved post and ToggleHandler finds this list again.
     */
    public FavePostsLocalViewModel(int kind) {
        super(4);
    }

    @Override
    public void loadData() {
        maxLines = AttachesParser.get(true).layoutPadding;
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(5, this), new CallbackAdapter2(9, this)));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }

    /** A list of the device's own store, registered under its screen code as ListUpdateTask is. */
    @Override
    public final boolean isPrimaryFeed() {
        return true;
    }

    /** Drops the saved post that was deleted from the device (ToggleHandler mode 2). */
    @Override
    public final void removeVideo(long ownerId, long postId) {
        if (isLocked())
            return;
        List<PostModel> posts = currentList();
        for (int i = 0; i < posts.size(); i++) {
            PostModel post = posts.get(i);
            if (post.owner.id == ownerId && post.post_id == postId) {
                ArrayList<PostModel> newItems = copyList();
                newItems.remove(i);
                setItems(newItems);
                return;
            }
        }
    }
}
