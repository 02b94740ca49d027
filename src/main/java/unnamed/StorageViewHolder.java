package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one storage row in DownloadOptionsAdapter: its title, how full it is, and its free
 * space.
 */
public final class StorageViewHolder {
    public TextView title;
    public ProgressBar memoryBar;
    public TextView memoryStatus;
}
