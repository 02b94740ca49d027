/*
 * Pages through a group's board topics, 30 per request. It also keeps a topic's message count in
 * the shown list in step by swapping in an edited copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.board.models.BoardModel;

public final class TopicsLoader extends PagingState {

    public TopicsLoader(int sourceId, long ownerId) {
        super(sourceId, ownerId);
    }

    @Override
    public final void loadData() {
        // Offset equals current page times 30; for example, page 2 requests topics 60 to 89.
        pendingRequest = new VKApiCall("board.getTopics", RequestParams.of("group_id", ownerId, "count", 30, "offset", dataState.getCurPage() * 30), null);
        pendingRequest.setListener(new ResultHandler(1, this));
    }

    @Override
    public final void updateTopicMessages(long groupId, long topicId, boolean increment) {
        // While the state is locked, count updates are dropped, not queued.
        if (isLocked()) return;

        List<BoardModel> topics = currentList();
        for (int i = 0; i < topics.size(); ++i) {
            BoardModel topic = topics.get(i);
            if (topic != null && topic.id == topicId) {
                // The topic is cloned and the count changed on the clone, so the item in the
                // current list stays untouched. A copied list carrying the clone is then
                // submitted.
                topic = topic.clone();
                if (increment) {
                    topic.messages++;
                } else {
                    topic.messages--;
                }

                ArrayList<BoardModel> mutableTopics = copyList();
                mutableTopics.set(i, topic);
                submitList(mutableTopics);
                // Only the first topic whose id matches is updated.
                break;
            }
        }
    }

}
