package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.messages.models.ChatModel;

/**
 * One message row of a conversation (QueueScreen): sender's photo and name, date, text and the
 * attachments grid, whose taps go through MultiCallback kind 7. A tap on the row expands or
 * collapses a long text; a long tap opens the message's options (MessageMenuDialog).
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, AttachedRecyclerProvider {

    public final View view;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView addedView;
    public final TextView textView;
    public final TextView showMoreView;
    public final RecyclerView attachedRecycler;

    /** The conversation's list view model. */
    public final VideoListViewModel callbacks;
    /** The adapter that binds this row. */
    public final MessagesAdapter actions;

    public ChatModel message;

    public MessageViewHolder(View view, VideoListViewModel callbacks, MessagesAdapter actions, AttachmentListener attachmentsHelper) {
        super(view);
        this.view = view;
        this.callbacks = callbacks;
        this.actions = actions;
        avatarView = view.findViewById(ViewIds.avatar);
        nameView = view.findViewById(ViewIds.name);
        addedView = view.findViewById(ViewIds.added);
        textView = view.findViewById(ViewIds.text);
        showMoreView = view.findViewById(ViewIds.show_more);
        attachedRecycler = view.findViewById(ViewIds.attached_recycler);
        // Taps on the nested attachment grid are reported back through this holder.
        attachmentsHelper.attach(attachedRecycler, new MultiCallback(7, this));
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View clicked) {
        if (message != null && message.text != null) {
            CollapsibleText.toggleText(message.text, textView, showMoreView, false);
        }
    }

    @Override
    public final boolean onLongClick(View clicked) {
        if (message == null) return false;
        AppUtils.showDialog(clicked.getContext(), MessageMenuDialog.newInstance(message, callbacks.cacheKey()));
        return true;
    }

    @Override
    public final RecyclerView getAttachedRecycler() {
        return attachedRecycler;
    }
}
