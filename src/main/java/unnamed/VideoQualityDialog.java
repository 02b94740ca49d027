/*
 * Dialog fragment that lists download or playback quality options for a video. newInstance packs
 * the arguments, onCreate reads them into a view model built by a factory, and onCreateDialog
 * builds the list from that view model and observes its live data. onCreate must produce the view
 * model first; when the arguments are missing the fragment dismisses and onCreateDialog falls back
 * to a plain dialog. onDestroyView drops the view references while the fragment itself lives on.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AlertDialog;

public class VideoQualityDialog extends DialogFragment {

    public VideoDownloadTask viewModel;
    public View rootView;
    public ListView listView;
    public ProgressBar progressBar;
    public TextView messageView;
    public DownloadOptionsAdapter adapter;

    /**
     * The fragment keeps its arguments in a Bundle so that a recreated instance can read them
     * again in onCreate.
     */
    public static VideoQualityDialog newInstance(VideoModel video, boolean isDownload, int id) {

        VideoQualityDialog dialogFragment = new VideoQualityDialog();

        Bundle arg = new Bundle();
        arg.putParcelable("video_item", video);
        arg.putBoolean("is_download", isDownload);
        arg.putInt("instance_id", id);

        dialogFragment.setArguments(arg);

        return dialogFragment;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logScreen("VideoQualityDialog");

        Bundle args = getArguments();

        // Missing arguments or a missing video leave viewModel null, which onCreateDialog checks.
        if (args == null) {
            dismiss();
            return;
        }

        VideoModel video = args.getParcelable("video_item");

        if (video == null) {
            dismiss();
            return;
        }

        boolean isDownload = args.getBoolean("is_download");
        int id = args.getInt("instance_id");

        // ViewModelProvider scoped to this fragment returns the same instance after a
        // configuration change, so the factory arguments apply only on the first creation.
        viewModel = (VideoDownloadTask) new ViewModelProvider(this, new VideoQualityViewModelFactory(video, isDownload, id)).get(VideoDownloadTask.class);
    }

    @Override
    public final void onDestroyView() {

        // Clears the adapter and view fields so nothing holds the old views after they are
        // destroyed.
        if (listView != null)
            listView.setAdapter(null);

        listView = null;
        progressBar = null;
        messageView = null;
        adapter = null;
        rootView = null;

        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        Context context = requireContext();

        if (viewModel == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // The preference holds a number as a string; a non-numeric value makes parseInt throw.
        // Zero is the variant that shows the start-download checkbox.
        final int saveVariant = Integer.parseInt(Application.prefs.getString("download_manager", "0"));

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(StringResourceIds.select_quality);

        rootView = getLayoutInflater().inflate(LayoutRes.dialog_video_quality_list, null);
        builder.setView(rootView);

        final boolean isDownloadStart = Application.prefs.getBoolean("start_download", true);

        CheckBox startDownloadCheckBox = rootView.findViewById(ViewIds.checkbox);

        progressBar = rootView.findViewById(ViewIds.progress);
        messageView = rootView.findViewById(ViewIds.message);

        // An empty list shows the progress bar until data arrives through the observer.
        if (viewModel.downloads.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (viewModel.isDownload && saveVariant == 0) {

            startDownloadCheckBox.setChecked(isDownloadStart);
            rootView.findViewById(ViewIds.checkbox_frame).setVisibility(View.VISIBLE);

        }

        // The adapter wraps the view model's list itself, so changes to that list show up once the
        // adapter is notified.
        adapter = new DownloadOptionsAdapter(context, viewModel.downloads, 1);

        listView = rootView.findViewById(ViewIds.video_quality_list_view);
        listView.setDivider(null);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new VideoQualityItemClickListener(this, saveVariant, context, startDownloadCheckBox, isDownloadStart));

        if (viewModel.isDownload) {
            // Long-press handling is added only in download mode.
            listView.setOnItemLongClickListener(new VideoQualityItemLongClickListener(this, context, isDownloadStart));
        }

        // Observes with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        viewModel.liveData.observe(this, new CallbackAdapter(17, this));

        return builder.create();
    }
}
