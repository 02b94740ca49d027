/*
 * Paged chat message list for one peer, where loadData asks the messages.getHistory API method for
 * 30 messages per page. Removals and favourite changes act on the list returned by copyList() and
 * then hand it to updateItems. Both are skipped while the state is locked, and both touch only the
 * first message whose id matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.messages.models.ChatModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class ChatHistoryController extends PagingState {

    public int layoutPadding;

    @Override
    public final void loadData() {
        // The offset is the current page times 30, so page 2 requests messages 60 to 89.
        VKApiCall pendingRequest = new VKApiCall("messages.getHistory", RequestParams.of(new Object[]{"peer_id", Long.valueOf(extraId), "fields", "friend_status,can_write_private_message,is_favorite,blacklisted,blacklisted_by_me,photo_100", "extended", 1, "count", 30, "offset", Integer.valueOf(dataState.getCurPage() * 30)}), null);
        this.pendingRequest = pendingRequest;
        pendingRequest.setListener(new ResultHandler(2, this));
    }

    @Override
    public final void removeItem(long message_id) {
        if (!isLocked()) {
            List<ChatModel> currentList = currentList();
            // The loop stops at the first match; an id that is not found leaves the list
            // unchanged.
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).message_id == message_id) {
                    ArrayList<Object> copyList = copyList();
                    copyList.remove(i);
                    updateItems(copyList);
                    return;
                }
            }
        }
    }

    @Override
    public final void initLayout() {
        super.initLayout();
        // Refreshed from the attachment parser on every layout setup, after the base class's own
        // setup has run.
        this.layoutPadding = AttachesParser.get(false).layoutPadding;
    }

    @Override
    public final void onVideoChanged(final VideoModel video, final boolean on) {
        // Messages are matched by the video's attachSource itemId; a video without an attach
        // source changes nothing.
        AttachSource attachSource = video.attachSource;
        if (attachSource != null) {
            long itemId = attachSource.itemId;
            if (!isLocked()) {
                List<ChatModel> currentList = currentList();
                for (int i = 0; i < currentList.size(); i++) {
                    ChatModel chatModel = currentList.get(i);
                    if (chatModel != null && chatModel.message_id == itemId) {
                        // The clone, not the listed message, is what goes into the copied list at
                        // the same position.
                        ChatModel clone = chatModel.clone();
                        AttachesModel attachesModel = clone.attaches;
                        if (attachesModel != null) {
                            List<VideoModel> list = attachesModel.videos;
                            if (list != null) {
                                Iterator<VideoModel> it = list.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        VideoModel next = it.next();
                                        // A video matches only when both owner_id and id are
                                        // equal; only the first such video is changed.
                                        if (next.owner_id == video.owner_id && next.id == video.id) {
                                            next.is_favorite = on;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                        ArrayList<Object> copyList = copyList();
                        // Replacing at i keeps the message's position; the clone goes in even when
                        // it has no attaches or no matching video.
                        copyList.set(i, clone);
                        updateItems(copyList);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Field initializers such as canWrite run after this super call returns, so they see
     * extraObject as the base constructor left it.
     */
    public ChatHistoryController(int i, long extraId, Object o) {
        super(i, 0, extraId, o);
    }

    /**
     * Whether the peer can be written to: the value the screen was opened with, until the history's
     * conversation says otherwise. Kept apart from extraObject, which the list's cacheKey reads.
     */
    public Object canWrite = extraObject;

    /** The messages shown so far, with room for extraCapacity more: the parser appends a page to it. */
    @SuppressWarnings("unchecked")
    public final <T> ArrayList<T> createList(int extraCapacity) {
        // The cast is unchecked: the caller's type argument decides the element type, and a
        // mismatch shows up only as a ClassCastException when elements are read.
        return (ArrayList<T>) copyListWithCapacity(extraCapacity);
    }
}
