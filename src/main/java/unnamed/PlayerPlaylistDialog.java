/*
 * Shows a player's playlist as a list inside an alert dialog. onCreate reads the album model from
 * the arguments and looks up the matching player controller, and the dialog dismisses itself if
 * either is missing. onCreateDialog builds the list, adapter and scroll listener, then links the
 * controller back to this dialog through its playlist listener and two observed data sources, and
 * sets isOpen. onDestroyView undoes those links and drops every view reference, so the controller
 * stops calling into a view hierarchy that is gone.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;
import androidx.appcompat.app.AlertDialog;

public class PlayerPlaylistDialog extends DialogFragment {
    // Set while the playlist dialog is attached to a player.
    public static boolean isOpen;
    public PlayerAlbumBase playerController;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public PlaylistAdapter adapter;
    public AdapterStateView adapterStateView;
    public ScrollStateListener scrollListener;
    public View rootView;
    public PlayerAlbumModel albumModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("PlayerPlaylistDialog");
        albumModel = getArguments().getParcelable("album_data");
        // The controller is looked up only when an album model exists, using its instance_id to
        // find the player the dialog belongs to.
        PlayerAlbumBase controller = playerController = albumModel != null ? AppUtils.findPlayer(albumModel.instance_id) : null;
        if (albumModel != null && controller != null) {
            // This fragment is passed as lifecycle owner, so results under this key reach the
            // dialog only while it is alive.
            getParentFragmentManager().setFragmentResultListener("PlayerPlaylistDialog", this, new TypedDelegate(10, this));
            return;
        }
        AppUtils.dismissDialog(this);
    }

    @Override
    public final void onDestroy() {
        albumModel = null;
        // Marks the lifecycle callback as completed.
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // isOpen is cleared first, before any teardown, whether or not a controller was found.
        isOpen = false;
        PlayerAlbumBase controller = this.playerController;
        if (controller != null) {
            controller.playlistListener = null;
        }
        RecyclerView list = this.recyclerView;
        if (list != null) {
            ScrollStateListener listener = this.scrollListener;
            if (listener != null) {
                // The listener removal and the adapter detach below both depend on the list
                // reference, which is why it is nulled only after them.
                list.removeOnScrollListener(listener);
            }
        }
        RecyclerView currentList = this.recyclerView;
        if (currentList != null) {
            currentList.setAdapter(null);
        }
        this.scrollListener = null;
        adapter = null;
        adapterStateView = null;
        this.recyclerView = null;
        layoutManager = null;
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppUtils.applyDialogWindow(getDialog());
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        AppUtils.setupDialog(alertDialog, requireActivity());
        // A non-null bundle means the dialog is being restored, and then it dismisses itself
        // instead of rebuilding the list.
        if (albumModel != null && this.playerController != null && bundle == null) {
            View view = getLayoutInflater().inflate(Layouts.dialog_playlist_video_list, null);
            Context context = view.getContext();
            recyclerView = view.findViewById(ViewIds.video_list);
            adapterStateView = view.findViewById(ViewIds.adapter_state);
            recyclerView.setHasFixedSize(true);
            CustomLinearLayoutManager manager = layoutManager = new CustomLinearLayoutManager();
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
            PlaylistAdapter playlistAdapter = adapter = new PlaylistAdapter(this.playerController);
            recyclerView.setAdapter(playlistAdapter);
            ScrollStateListener listener = scrollListener = new ScrollStateListener(this, layoutManager, new boolean[0], 0);
            recyclerView.addOnScrollListener(listener);
            rootView = view;
            alertDialog.setView(view);
        } else {
            AppUtils.dismissDialog(this);
        }
        // This block runs whenever a controller exists, even in the branch that just dismissed the
        // dialog.
        PlayerAlbumBase controller = this.playerController;
        if (controller != null) {
            controller.playlistListener = new DispatchHolder(9, this);
            // Both observers use this fragment as lifecycle owner, so they are removed when the
            // fragment is destroyed.
            controller.stateData.observe(this, new ResultDispatcher(25, this));
            this.playerController.errorData.observe(this, new CallbackAdapter(8, this));
            isOpen = true;
        }
        return alertDialog;
    }
}
