package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.messages.models.MessageModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * Result of messages.markAsRead for one peer, sent when a conversation's history is loaded (kind
 * 0): once the server has marked it read, that conversation's row in the messages tab (the list
 * kept under key 32) loses its unread counter. A failure changes nothing; the row stays unread.
 * Kind 1 is the result of wall.delete for one post (peerId holds the post id): once deleted, the
 * post leaves the user's wall list (key 24).
 */
public final class MarkReadListener extends CommonUtils {
    /** The key the messages tab's conversation list is registered under. */
    public static final int CONVERSATIONS_KEY = 32;

    public final long peerId;
    public final int kind;

    public MarkReadListener(long peerId, int kind) {
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (!AppUtils.isSuccessful(response)) return;
        if (kind == 1) {
            removeWallPost();
            return;
        }
        VideoListViewModel conversations = AppUtils.getActivity(CONVERSATIONS_KEY);
        if (conversations == null) return;
        List<MessageModel> rows = conversations.currentList();
        for (int i = 0; i < rows.size(); i++) {
            MessageModel row = rows.get(i);
            if (row != null && row.peer_id == peerId) {
                if (row.unread_counter > 0) {
                    // The change goes on a clone in a copied list, so the shown row is replaced
                    // rather than edited in place.
                    MessageModel read = row.clone();
                    read.unread_counter = 0;
                    ArrayList<Object> copy = conversations.copyList();
                    copy.set(i, read);
                    conversations.updateItems(copy);
                }
                return;
            }
        }
    }

    /** Kind 1: drops the deleted post from the wall list, when that list is open. */
    private void removeWallPost() {
        VideoListViewModel wall = AppUtils.getViewModel(WALL_KEY);
        if (wall == null) return;
        ArrayList<Object> copy = wall.copyList();
        for (int i = 0; i < copy.size(); i++) {
            Object row = copy.get(i);
            if (row instanceof PostModel && ((PostModel) row).post_id == peerId) {
                copy.remove(i);
                wall.updateItems(copy);
                return;
            }
        }
    }

    /** The key the user's own wall list is registered under. */
    public static final int WALL_KEY = 24;
}
