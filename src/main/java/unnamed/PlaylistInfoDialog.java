package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Future;

/**
 * Plays an album as a playlist in another app: loads the album's videos ("owner_id", "album_id"),
 * writes them to an m3u8 file (BackgroundTask kind 8) and offers that file to the player apps
 * (CallbackDispatcher2 kind 8), which dismisses this dialog.
 */
public class PlaylistInfoDialog extends DialogFragment {
    public VkVideoAlbumLoader viewModel;
    public Future<?> playlistTask;

    public static PlaylistInfoDialog newInstance(long ownerId, long albumId) {
        PlaylistInfoDialog dialog = new PlaylistInfoDialog();
        Bundle args = new Bundle();
        args.putLong("owner_id", ownerId);
        args.putLong("album_id", albumId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("PlaylistInfoDialog");
        long ownerId = requireArguments().getLong("owner_id");
        long albumId = requireArguments().getLong("album_id");
        // Tab key 0: the list is this dialog's own and stays out of the screens' registry.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new VkVideoAlbumLoader(0, ownerId, albumId, null);
            }
        }).get(VkVideoAlbumLoader.class);
        // Event 2 ends a load: a pending error is shown, else the loaded videos become the file.
        viewModel.stateData.observe(this, state -> {
            if (!(state instanceof LoadState) || ((LoadState) state).event != 2 || playlistTask != null) return;
            if (viewModel.pendingData != null) {
                AppUtils.showError(requireContext(), viewModel.pendingData);
                AppUtils.dismiss(this);
                return;
            }
            playlistTask = TaskRunner.getInstance().submitTask(new BackgroundTask(8, viewModel.currentList()), new CallbackDispatcher2(8, this));
        });
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.playlist_info_title);
        builder.setMessage(StringResourceIds.wait_to_load_list);
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }

    @Override
    public final void onDestroy() {
        if (playlistTask != null) {
            playlistTask.cancel(true);
            playlistTask = null;
        }
        super.onDestroy();
    }
}
