package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * The one-row header that VideoPlayerFragment places before the comment list (joined with a
 * ConcatAdapter): the video's title (a long tap copies it), its owner (a tap opens the owner through
 * ClickActionListener kind 12), the like control with the video's like count (a tap toggles the
 * like through ClickDispatcher kind 8), the comments line with its count, a status text, a retry
 * view and a loader, in a VideoInfoHolder. The player fragment sets the fields and calls
 * notifyDataSetChanged; headerMode 0 shows no row.
 */
public final class CommentsStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The player's presenter, whose video and source the row shows. */
    public final VideoPlayerPresenter item;
    /** 0: no row; any other value: the row is shown. */
    public int headerMode;
    /** Whether the comments line is shown (the video can be commented on). */
    public boolean commentsEnabled;
    /** Text shown under the comments line, or null for none. */
    public String statusText;
    /** Comment count shown in the comments line; 0 shows the video's own count. */
    public int count;
    /** Whether the retry view is shown. */
    public boolean retryVisible;
    /** Whether the row's loader is shown. */
    public boolean headerVisible;

    public CommentsStatusAdapter(VideoPlayerPresenter item) {
        this.item = item;
    }

    @Override
    public int getItemCount() {
        return headerMode != 0 ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_comments_header, parent, false);
        VideoInfoHolder holder = new VideoInfoHolder(view, item);
        holder.titleView.setOnLongClickListener(new VideoTitleCopyListener(this, context));
        holder.ownerView.setOnClickListener(new ClickActionListener(this, context, 12));
        holder.likeButton.setOnClickListener(new ClickDispatcher(8, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoInfoHolder header = (VideoInfoHolder) holder;
        Context context = header.itemView.getContext();
        VideoModel video = item.video;
        SourceModel source = item.source;
        header.titleView.setText(video != null ? video.title : "");
        header.ownerView.setText(source != null ? source.getOwnerName() : null);
        // The like control shows the video's like count, in the heart colour while the user likes it.
        if (video != null && video.likes != null) {
            header.likeButton.setIconTintResource(video.likes.user_likes ? AttrRes.iconHeart : AttrRes.iconGray);
            header.likeButton.setText(video.likes.countStr);
        }
        if (commentsEnabled) {
            String shown = count > 0 ? String.valueOf(count) : (video != null && video.comments != null ? video.comments : "");
            header.commentsView.setText(context.getString(StringResourceIds.comments) + " " + shown);
            header.commentsView.setVisibility(View.VISIBLE);
        } else {
            header.commentsView.setVisibility(View.GONE);
        }
        if (statusText != null) {
            header.statusView.setText(statusText);
            header.statusView.setVisibility(View.VISIBLE);
        } else {
            header.statusView.setVisibility(View.GONE);
        }
        header.retryView.setVisibility(retryVisible ? View.VISIBLE : View.GONE);
        header.loaderView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
    }
}
