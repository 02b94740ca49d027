package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.caldalia.vkvideoapp.attaches.models.AttachDocModel;

/**
 * Holds the views of an attached document or GIF (AttachesAdapter, type 2): the preview, the GIF
 * icon and the size label. docKey ("owner_id_id") and model tie the holder to the bound document
 * until it is recycled.
 */
public final class DocViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final ImageView gifIcon;
    public final TextView gifLabel;

    public String docKey;
    public AttachDocModel model;

    public DocViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewWithTag("image");
        gifIcon = itemView.findViewWithTag("gif_icon");
        gifLabel = itemView.findViewWithTag("gif_label");
    }
}
