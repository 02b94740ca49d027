/*
 * RecyclerView adapter that shows one of two row kinds, fixed by viewType at construction. Type 0
 * binds SourceModel rows (avatar, name, extra lines, hidden icon), and other types bind
 * MessageModel rows (avatar, name, date, last-message preview, attachments, unread badge).
 * Submitted lists are copied before being passed to the superclass. Partial binds driven by
 * payloads refresh only the changing views. Focus is shared with the view model through
 * host.dataState: setFocus stores a position and clears focusRestored, and in TV mode the next
 * bind at that position takes focus once and sets focusRestored again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.R;
import org.caldalia.vkvideoapp.messages.models.MessageModel;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.models.SourceModel;

public final class FocusRequest extends BaseRecyclerAdapter {

    /**
     * Fixed for the adapter's life: 0 selects source rows and any other value selects message rows
     * in every switch below.
     */
    public final int viewType;
    /**
     * Set to a Rect for any viewType other than 1 and left null for 1; the message branch of
     * onCreateViewHolder replaces a null value with the message_you string used as the prefix on
     * the user's own messages.
     */
    public Object youLabel;
    /**
     * Built once and applied to every Glide avatar load from this adapter.
     */
    public final RequestOptions requestOptions;
    /**
     * Its dataState carries focus, focusRestored and from, which are read and written during
     * binding.
     */
    public final VideoListViewModel host;

    public FocusRequest(VideoListViewModel host, int viewType) {
        // The diff callback is chosen here: viewType 1 gets MESSAGE and any other value gets
        // SOURCE.
        super(viewType == 1 ? ItemDiffCallbacks.MESSAGE : ItemDiffCallbacks.SOURCE);
        this.viewType = viewType;

        if (viewType != 1) {
            youLabel = new Rect();
        }

        requestOptions = AppUtils.imageRequestOptions(DecodeFormat.DEFAULT, false, true);
        this.host = host;
    }

    /**
     * Both branches do the same thing. They store the target position and reset focusRestored so
     * that the next TV-mode full bind at that position requests focus again.
     */
    public void setFocus(int focus) {
        switch (viewType) {
            case 0 -> {
                var dataState = host.dataState;
                dataState.focus = focus;
                dataState.focusRestored = false;
            }
            default -> {
                var dataState = host.dataState;
                dataState.focus = focus;
                dataState.focusRestored = false;
            }
        }
    }

    @Override
    public void submitList(List list) {
        switch (viewType) {
            case 0 -> submitList(list, null);
            default -> submitList(list, null);
        }
    }

    @Override
    public void submitList(List list, Runnable commitCallback) {
        switch (viewType) {
            case 0 -> super.submitList(list != null ? new ArrayList<>(list) : null, commitCallback);
            default -> super.submitList(list != null ? new ArrayList<>(list) : null, commitCallback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0 -> {
                var inflater = LayoutInflater.from(parent.getContext());
                // Layout depends on Application.tvMode; attachToRoot is false because RecyclerView
                // attaches item views itself.
                var itemView = inflater.inflate(Application.tvMode ? R.layout.fragment_friends_tv : R.layout.fragment_friends,
                        parent, false);
                return new FocusHelper(itemView, host, this);
            }
            default -> {
                var context = parent.getContext();

                // The label is loaded only while youLabel is null, so the string lookup happens at
                // most once per adapter.
                if (youLabel == null) {
                    youLabel = context.getString(R.string.message_you);
                }

                var inflater = LayoutInflater.from(context);
                var itemView = inflater.inflate(Application.tvMode ? R.layout.fragment_messages_tv : R.layout.fragment_messages,
                        parent, false);
                return new MessageHolder(itemView, host, this);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        switch (viewType) {
            case 0 -> {
                var item = (FocusHelper) holder;

                // Only a non-empty payload list takes the partial path; an empty one falls back to
                // the superclass's full bind.
                if (!payloads.isEmpty()) {
                    // Only the first payload is read, and it must be an Integer or the unboxing
                    // cast throws.
                    int command = (int) payloads.get(0);

                    // A positive command refreshes item.model from the current list so the hidden
                    // check below reads new data; zero or negative keeps the old model.
                    if (command > 0) {
                        item.model = (SourceModel) getItem(position);
                    }

                    // Command 1 is the only handled value: it re-evaluates just the hidden icon,
                    // leaving avatar and text untouched.
                    switch (command) {
                        case 1 -> {
                            if (host.dataState.from != 11 && item.model.is_hidden) {
                                item.hiddenIcon.setVisibility(View.VISIBLE);
                            } else {
                                item.hiddenIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
            default -> {
                var item = (MessageHolder) holder;

                if (!payloads.isEmpty()) {
                    // A Boolean payload: true rebinds date, preview and unread badge from the
                    // current item without reloading avatar, name or attachments, while false
                    // changes nothing.
                    boolean start = (boolean) payloads.get(0);

                    if (start) {
                        item.message = (MessageModel) getItem(position);

                        item.dateText.setText(item.message.last_date);

                        String prefixName = "";

                        // Messages sent by the current account get the label plus a space as a
                        // prefix, e.g. label X and message hi display as X hi.
                        if (item.message.from_id == Account2.current.userId) {
                            prefixName = (String) new StringBuilder().append((String) youLabel).append(" ").toString();
                        }

                        // The preview stays visible when either the message or the prefix is
                        // non-empty, so an own message with empty text still shows the bare
                        // prefix.
                        if (!TextUtils.isEmpty(item.message.last_message) || !prefixName.isEmpty()) {
                            var builder = JsonBuilder.createBuilder(prefixName).append(item.message.last_message);
                            var lastMessageText = item.lastMessageText;

                            lastMessageText.setText(builder.toString());
                            lastMessageText.setVisibility(View.VISIBLE);
                        } else {
                            item.lastMessageText.setVisibility(View.GONE);
                        }

                        int counter = item.message.unread_counter;

                        // Only a positive unread_counter shows the badge; 0 or a negative value
                        // hides it.
                        if (counter > 0) {
                            var unreadBadge = item.unreadBadge;
                            unreadBadge.setText(String.valueOf(counter));
                            unreadBadge.setVisibility(View.VISIBLE);
                        } else {
                            item.unreadBadge.setVisibility(View.GONE);
                        }
                    }
                } else {
                    super.onBindViewHolder(item, position, payloads);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0 -> {
                var item = (FocusHelper) holder;
                item.model = (SourceModel) getItem(position);
                var hiddenIcon = item.hiddenIcon;
                var extraText = item.extraText;
                var second = item.secondaryText;

                var itemView = item.itemView;
                Context context = itemView.getContext();

                // When canLoadImages returns false the Glide request is skipped and the avatar
                // view is not touched.
                if (AppUtils.canLoadImages(context)) {
                    Glide.with(context)
                            .load(item.model.photo)
                            .transition(AppUtils.placeholderOptions())
                            .apply(requestOptions)
                            .into(item.avatar);
                }

                // Group rows built by ResponseParseTask have last_name set to an empty string, so
                // their displayed name ends with a single space.
                String name = item.model.first_name + " " + item.model.last_name;
                item.nameText.setText(name);

                // A banned row replaces the secondary line with the banned text in red and hides
                // the extra line.
                if (item.model.is_banned) {
                    second.setText(context.getString(R.string.profile_banned));
                    second.setTextColor(Color.RED);
                    second.setVisibility(View.VISIBLE);
                    extraText.setVisibility(View.GONE);
                } else {
                    extraText.setText(item.model.extra);

                    if (!TextUtils.isEmpty(item.model.extra)) {
                        extraText.setVisibility(View.VISIBLE);
                    } else {
                        extraText.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(item.model.extra2)) {
                        second.setText(item.model.extra2);
                        // Copying extraText's current color resets secondary text that a recycled
                        // holder may still have red from a banned row.
                        second.setTextColor(extraText.getCurrentTextColor());
                        second.setVisibility(View.VISIBLE);
                    } else {
                        second.setVisibility(View.GONE);
                    }
                }

                DataStateModel dataState = host.dataState;

                // The hidden icon shows for hidden sources unless dataState.from equals 11.
                if (dataState.from != 11 && item.model.is_hidden) {
                    hiddenIcon.setVisibility(View.VISIBLE);
                } else {
                    hiddenIcon.setVisibility(View.GONE);
                }

                // Focus is restored once per setFocus. The != -1 test also keeps holders whose
                // absolute position is RecyclerView.NO_POSITION (-1) from matching. For example,
                // with focus 5 the holder bound at 5 sets focusRestored, so later binds leave
                // focus alone.
                if (Application.tvMode && !dataState.focusRestored) {
                    if (dataState.focus != -1 && dataState.focus == item.getAbsoluteAdapterPosition()) {
                        dataState.focusRestored = true;

                        // A stored focus of 29 requests focus at once; any other value defers
                        // scrollView with post until after the current bind.
                        if (dataState.focus == 29) {
                            itemView.requestFocus();
                        } else {
                            itemView.post(() -> item.scrollView());
                        }
                    }
                }
            }
            default -> {
                var item = (MessageHolder) holder;
                item.message = (MessageModel) getItem(position);

                var itemView = item.itemView;
                var context = itemView.getContext();

                if (AppUtils.canLoadImages(context)) {
                    Glide.with(context)
                            .load(item.message.member.photo)
                            .transition(AppUtils.placeholderOptions())
                            .apply(requestOptions)
                            .into(item.avatar);
                }

                String name = item.message.member.first_name + " " + item.message.member.last_name;
                item.nameText.setText(name);
                item.dateText.setText(item.message.last_date);

                String prefixName = "";

                if (item.message.from_id == Account2.current.userId) {
                    prefixName = (String) new StringBuilder().append((String) youLabel).append(" ").toString();
                }

                if (!TextUtils.isEmpty(item.message.last_message) || !prefixName.isEmpty()) {
                    var builder = JsonBuilder.createBuilder(prefixName).append(item.message.last_message);
                    var lastMessageText = item.lastMessageText;

                    lastMessageText.setText(builder.toString());
                    lastMessageText.setVisibility(View.VISIBLE);
                } else {
                    item.lastMessageText.setVisibility(View.GONE);
                }

                // The attachments line is set on every full bind but has no visibility toggle
                // here.
                item.attachesText.setText(item.message.attaches);

                int counter = item.message.unread_counter;
                if (counter > 0) {
                    var unreadBadge = item.unreadBadge;
                    unreadBadge.setText(String.valueOf(counter));
                    unreadBadge.setVisibility(View.VISIBLE);
                } else {
                    item.unreadBadge.setVisibility(View.GONE);
                }

                // Message rows restore focus the same way as source rows, but always call
                // requestFocus directly without posting.
                if (Application.tvMode) {
                    DataStateModel dataState = host.dataState;

                    if (!dataState.focusRestored) {
                        if (dataState.focus != -1 && dataState.focus == item.getAbsoluteAdapterPosition()) {
                            host.dataState.focusRestored = true;
                            item.itemView.requestFocus();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 0 -> {
                var item = (FocusHelper) holder;
            }
            default -> {
                var item = (MessageHolder) holder;
            }
        }
        return true;
    }
}
