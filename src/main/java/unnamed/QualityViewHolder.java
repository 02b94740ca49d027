package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one quality row in DownloadOptionsAdapter: the quality, the file size, and the
 * loader shown while the size is still unknown.
 */
public final class QualityViewHolder {
    public TextView qualityName;
    public TextView videoSize;
    public View videoSizeLoader;
}
