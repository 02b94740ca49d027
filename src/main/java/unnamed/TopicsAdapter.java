/*
 * Binds BoardModel topics from the list to item_topic rows and handles their clicks. The list
 * diffing runs through DIFF, handed to the base adapter. The click handler is set once per holder
 * in onCreateViewHolder and looks up its topic only when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.board.models.BoardModel;

/**
 * Rows of a community's board: each topic's title, message count and last message; a tap opens the
 * topic's comments.
 */
public final class TopicsAdapter extends BaseRecyclerAdapter {

    /**
     * Rows match by topic id, but contents count as equal only for the same object, so a fresh
     * BoardModel with an equal id still rebinds its row.
     */
    public static final DiffUtil.ItemCallback<Object> DIFF = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((BoardModel) oldItem).id == ((BoardModel) newItem).id;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }
    };

    /** The topics' loader; its owner id is the community the board belongs to. */
    public final TopicsLoader viewModel;

    public TopicsAdapter(TopicsLoader viewModel) {
        super(DIFF);
        this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_topic, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
        };
        itemView.setOnClickListener(view -> {
            // The position is read at tap time because holders are reused for other rows; it is
            // NO_POSITION while the row is pending removal or an adapter update, and such taps are
            // ignored.
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            BoardModel topic = (BoardModel) getItem(position);
            // The community id comes from the loader, not the topic, so every row opens comments
            // under the same owner.
            AppUtils.openFragment(view.getContext(), CommentsFragment.newInstance(viewModel.ownerId, topic.id,
                    topic.title, topic.is_closed, 0));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BoardModel topic = (BoardModel) getItem(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(ViewIds.title)).setText(topic.title);
        ((TextView) itemView.findViewById(ViewIds.message_count)).setText(topic.messagesStr);
        ((TextView) itemView.findViewById(ViewIds.last_message)).setText(topic.last_message);
    }
}
