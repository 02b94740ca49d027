/*
 * Shows an add-to-album dialog for one video. newInstance packs the video, a selection id and an
 * instance id into the arguments, and onCreate reads them back to get a fragment-scoped
 * AlbumListController and set its pick mode. onCreateDialog then builds an AlertDialog with a
 * header add button, a RecyclerView of albums and a close or cancel button. It hands this fragment
 * to the view model as its listener and observes the view model's state and error data.
 * onDestroyView undoes the listener, animation, scroll listener and adapter links and drops the
 * view references.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

public class AddToAlbumDialog extends DialogFragment {

    public AlbumListController viewModel;
    public AdapterStateView stateView;
    public ImageView buttonImage;
    public Animation loadingAnimation;
    public View v;
    public LoadMoreTrigger scrollListener;
    public AlbumsAdapter albumsAdapter;
    public CustomLinearLayoutManager layoutManager;
    public RecyclerView albumList;

    /**
     * The single_select value doubles as a flag: 0 opens the list in normal mode, while any other
     * value turns on pick mode in onCreate and is kept as the view model's lastUpdateId.
     */
    public static AddToAlbumDialog newInstance(int instanceId, long single_select, VideoModel videoModel) {
        AddToAlbumDialog fragment = new AddToAlbumDialog();
        Bundle args = new Bundle();
        args.putParcelable("video_item", videoModel);
        args.putLong("single_select", single_select);
        args.putInt("instance_id", instanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("AlbumsDialog");

        VideoModel video = getArguments().getParcelable("video_item");

        long single_select = getArguments().getLong("single_select");
        int userId = getArguments().getInt("instance_id");
        // ViewModelProvider keeps one controller per fragment across configuration changes, so the
        // factory only builds it when none exists yet, while the two fields below are reassigned
        // on every onCreate.
        viewModel = (AlbumListController) new ViewModelProvider(this, new ViewModelFactory(video, userId, 0)).get(AlbumListController.class);
        // A non-zero id means the dialog only picks a single album
        viewModel.isPickMode = (single_select != 0);
        viewModel.lastUpdateId = single_select;
    }

    @Override
    public final void onDestroyView() {

        // The view model can outlive the view, so its listener is cleared here to stop it calling
        // back into a fragment that has no views.
        if(viewModel != null) {
            viewModel.listener = null;
        }
        if(buttonImage != null) {
            buttonImage.clearAnimation();
        }
        // Detaching the scroll listener and the adapter before nulling the fields leaves the
        // RecyclerView holding none of this fragment's objects.
        if (albumList != null && scrollListener != null) {
            albumList.removeOnScrollListener(scrollListener);
        }
        if(albumList != null) {
            albumList.setAdapter(null);
        }
        scrollListener = null;
        albumsAdapter = null;

        stateView = null;
        albumList = null;
        layoutManager = null;
        buttonImage = null;
        loadingAnimation = null;
        v = null;
        super.onDestroyView();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();

        View headerView = getLayoutInflater().inflate(LayoutRes.dialog_header_button, null);
        ((TextView) headerView.findViewById(ViewIds.title)).setText(StringResourceIds.add_to_album);
        // Custom title view of the dialog
        dialog.setCustomTitle(headerView);
        // The header's context is reused below for the header click listener and the loading
        // animation.
        Context context = headerView.getContext();

        v = getLayoutInflater().inflate(LayoutRes.dialog_albums_list, null);

        albumList = v.findViewById(ViewIds.album_list);
        stateView = v.findViewById(ViewIds.adapter_state);

        layoutManager = new CustomLinearLayoutManager();
        albumList.setLayoutManager(layoutManager);
        albumList.setHasFixedSize(true);
        albumsAdapter = new AlbumsAdapter(viewModel);
        albumList.setAdapter(albumsAdapter);
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 0);
        albumList.addOnScrollListener(scrollListener);

        View headerButton = headerView.findViewById(ViewIds.button);
        ((ImageView) headerButton.findViewById(ViewIds.button_image)).setImageResource(DrawableIds.ic_add);
        headerButton.setOnClickListener(new ClickActionListener(this, context, 1));

        buttonImage = headerButton.findViewById(ViewIds.button_image);
        loadingAnimation = AnimationUtils.loadAnimation(context, AnimRes.refresh);
        // The animation repeats indefinitely once started; this method only loads it and does not
        // start it.
        loadingAnimation.setRepeatCount(Animation.INFINITE);

        dialog.setView(v);
        // The positive button reads Cancel in pick mode and Close otherwise.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(viewModel.isPickMode ? StringResourceIds.cancel : StringResourceIds.close), new CancelListener(5));

        viewModel.listener = new ActionDispatcher2(3, this);
        viewModel.stateData.observe(this, new CallbackAdapter3(4, this));
        viewModel.errorData.observe(this, new CallbackDispatcher(4, this));
        return dialog;
    }
}
