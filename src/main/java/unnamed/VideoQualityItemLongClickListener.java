package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.models.DownloadDataModel;

/**
 * Long press on a quality of VideoQualityDialog when downloading: copies that file's direct link,
 * for a download elsewhere, and leaves the dialog open.
 */
public final class VideoQualityItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final VideoQualityDialog dialog;
    public final Context context;

    public VideoQualityItemLongClickListener(VideoQualityDialog dialog, Context context, boolean isDownloadStart) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<DownloadDataModel> downloads = dialog.viewModel.downloads;
        if (position < 0 || position >= downloads.size()) return false;
        AppUtils.copyText(context, downloads.get(position).url, StringResourceIds.link_copied);
        return true;
    }
}
