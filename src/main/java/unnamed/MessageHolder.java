package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.messages.models.MessageModel;

/**
 * One conversation row of the messages tab (FocusRequest, row kind 1): the peer's photo and name,
 * the last message, its date, its attachments and the unread counter. A tap opens the
 * conversation (QueueScreen).
 */
public final class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView avatar;
    public final TextView nameText;
    public final TextView lastMessageText;
    public final TextView dateText;
    public final TextView attachesText;
    public final TextView unreadBadge;

    public final VideoListViewModel host;
    public final FocusRequest adapter;

    public MessageModel message;

    public MessageHolder(View itemView, VideoListViewModel host, FocusRequest adapter) {
        super(itemView);
        this.host = host;
        this.adapter = adapter;
        avatar = itemView.findViewById(ViewIds.photo);
        nameText = itemView.findViewById(ViewIds.title);
        lastMessageText = itemView.findViewById(ViewIds.last_message);
        dateText = itemView.findViewById(ViewIds.last_date);
        attachesText = itemView.findViewById(ViewIds.attaches);
        unreadBadge = itemView.findViewById(ViewIds.unread_counter);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (message == null) return;
        // In TV mode the row gets focus back when the list is shown again.
        if (Application.tvMode) {
            adapter.setFocus(getAbsoluteAdapterPosition());
        }
        String name = message.member.first_name + " " + message.member.last_name;
        AppUtils.openFragment(view.getContext(), QueueScreen.newInstance(name, message.peer_id, message.can_write));
    }
}
