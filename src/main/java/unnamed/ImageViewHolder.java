/*
 * RecyclerView holder whose imageView is the item view itself when that is an ImageView, or else
 * its descendant tagged "image".
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        if (!(itemView instanceof ImageView)) {
            itemView = itemView.findViewWithTag("image");
        }
        this.imageView = (ImageView) itemView;
    }
}
