/*
 * Each row gets a MessageViewHolder built around one shared view model and attachment helper, and
 * onBindViewHolder fills it from the ChatModel at that position: attachment grid, collapsible
 * text, sender name, date and avatar. The MessageDiff callback decides which rows rebind after a
 * list update. saveFocus writes into the view model's shared dataState, which the attachment
 * helper also receives while binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.messages.models.ChatModel;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Binds the message rows of a conversation (QueueScreen); one attachment helper, built here, is
 * shared by every row.
 */
public final class MessagesAdapter extends BaseRecyclerAdapter {

    /** Rows stand for the same message by message_id; a changed message is a new (cloned) object. */
    public static final class MessageDiff extends DiffUtil.ItemCallback<Object> {
        /**
         * Both items are cast to ChatModel, so the list must hold only messages.
         */
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((ChatModel) oldItem).message_id == ((ChatModel) newItem).message_id;
        }

        @Override
        @SuppressWarnings("ReferenceEquality")
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Rows are compared by reference, so an unchanged message keeps its row untouched,
            // while any new object, even one with equal fields, is rebound.
            return oldItem == newItem;
        }
    }

    public final VideoListViewModel viewModel;
    public final AttachmentListener attachmentsHelper;

    public MessagesAdapter(VideoListViewModel viewModel) {
        super(new MessageDiff());
        this.viewModel = viewModel;
        this.attachmentsHelper = new AttachmentListener(false);
    }

    /**
     * Keeps the focused attachment of a row for TV mode, keyed message_id * 100 + position as the
     * comment rows do.
     */
    public final void saveFocus(int position, long messageId) {
        DataStateModel dataState = viewModel.dataState;
        // Example: attachment 3 of message 42 gives 42 * 100 + 3 = 4203.
        dataState.focus = (messageId * 100) + position;
        // Marks the newly saved focus as still waiting to be restored.
        dataState.focusRestored = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root is not attached here because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_message, parent, false);
        return new MessageViewHolder(view, viewModel, this, attachmentsHelper);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        // The holder keeps the bound message, so its click and long-click handlers act on the
        // current message, not one from an earlier binding.
        messageHolder.message = (ChatModel) getItem(position);
        ChatModel message = messageHolder.message;
        Context context = messageHolder.view.getContext();

        // Holders are recycled, so the grid is hidden explicitly when a message has no images.
        if (message.attaches == null || message.attaches.isNoImages()) {
            messageHolder.attachedRecycler.setVisibility(View.GONE);
        } else {
            messageHolder.attachedRecycler.setVisibility(View.VISIBLE);
            attachmentsHelper.bindAttachments(message.attaches, messageHolder, viewModel.dataState, message.message_id);
        }

        CollapsibleText.bindText(message.text, messageHolder.textView, messageHolder.showMoreView, false);
        SourceModel member = message.member;
        // A missing sender gives an empty name, which replaces a name left behind by a recycled
        // row.
        messageHolder.nameView.setText(member != null ? member.first_name + " " + member.last_name : "");
        messageHolder.addedView.setText(message.date_format);
        if (member != null && AppUtils.canLoadImages(context)) {
            com.bumptech.glide.Glide.with(context).load(member.photo).transition(AppUtils.transitionOptions()).into(messageHolder.avatarView);
        } else {
            // Clearing cancels any pending load and removes the previous avatar when there is no
            // sender or image loading is not allowed.
            com.bumptech.glide.Glide.with(context).clear(messageHolder.avatarView);
        }
    }
}
