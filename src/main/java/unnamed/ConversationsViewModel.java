package unnamed;

import java.util.ArrayList;

/**
 * The signed-in user's conversations, loaded 30 a page by offset (messages.getConversations); the
 * messages tab of the drawer shows them. LoadTask 13 parses each page into MessageModel rows.
 */
public final class ConversationsViewModel extends PrimaryFeedViewModel {
    public ConversationsViewModel(int key) {
        super(key);
    }

    @Override
    public void loadData() {
        pendingRequest = new VKApiCall("messages.getConversations", RequestParams.of("count", 30,
                "offset", dataState.getCurPage() * 30, "extended", 1, "fields",
                "friend_status,can_write_private_message,is_favorite,blacklisted,blacklisted_by_me,photo_200"), null);
        pendingRequest.setListener(new ResultHandler(17, this));
    }

    /** The rows shown so far, with room for extraCapacity more: the parser appends a page to it. */
    @SuppressWarnings("unchecked")
    public final <T> ArrayList<T> createList(int extraCapacity) {
        return (ArrayList<T>) copyListWithCapacity(extraCapacity);
    }
}
