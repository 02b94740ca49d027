package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import org.caldalia.vkvideoapp.messages.models.MessageModel;
import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Diff callbacks of list adapters: SOURCE matches users and communities by id; a row's content is
 * unchanged while it holds the same object, since lists replace a changed item with a copy.
 */
public final class ItemDiffCallbacks {
    public static final DiffUtil.ItemCallback<Object> SOURCE = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((SourceModel) oldItem).id == ((SourceModel) newItem).id;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }
    };

    private ItemDiffCallbacks() {
    }

    /**
     * Conversations of the messages tab (FocusRequest kind 1), matched by peer_id. A changed row
     * whose member and attachments line stay the same gets the payload true, so only its date, last
     * message and unread badge are bound again.
     */
    public static final DiffUtil.ItemCallback<Object> MESSAGE = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((MessageModel) oldItem).peer_id == ((MessageModel) newItem).peer_id;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public Object getChangePayload(Object oldItem, Object newItem) {
            MessageModel oldMessage = (MessageModel) oldItem;
            MessageModel newMessage = (MessageModel) newItem;
            if (oldMessage.member.id == newMessage.member.id && TextUtils.equals(oldMessage.attaches, newMessage.attaches)) {
                return Boolean.TRUE;
            }
            return null;
        }
    };
}
