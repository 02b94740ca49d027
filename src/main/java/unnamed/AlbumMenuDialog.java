package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Options of one album, opened from an album row: Edit opens EditAlbumDialog and Delete the delete
 * confirm (DeleteAlbumDialog). Both are offered for the signed-in user's own albums only, never
 * for a system album (id not above 0). An album with an id also gets "Add to bookmarks" or "Remove
 * from bookmarks", as the favourites' album store answers (PlaylistCacheTask 3). "from" names the
 * list the menu was opened from and "instance_id" the list the change goes back to.
 */
public class AlbumMenuDialog extends DialogFragment implements DialogInterface.OnClickListener, AlbumUpdater {
    public int from;
    public int instanceId;
    public VideoAlbumModel album;
    public ArrayAdapter<String> items;

    public static AlbumMenuDialog newInstance(VideoAlbumModel album, int from, int instanceId) {
        AlbumMenuDialog fragment = new AlbumMenuDialog();
        Bundle args = new Bundle();
        args.putParcelable("album_item", album);
        args.putInt("from", from);
        args.putInt("instance_id", instanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("AlbumDialog");
        album = requireArguments().getParcelable("album_item");
        from = requireArguments().getInt("from");
        instanceId = requireArguments().getInt("instance_id");
    }

    @Override
    public final void onDetach() {
        album = null;
        super.onDetach();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(album.title);

        ArrayList<String> menu = new ArrayList<>();
        if (album.id > 0 && Account2.current != null && album.owner_id == Account2.current.userId) {
            menu.add(getString(StringResourceIds.edit));
            menu.add(getString(StringResourceIds.delete));
        }
        items = new ArrayAdapter<>(context, android.R.layout.select_dialog_item, menu);
        builder.setAdapter(items, this);
        if (album.id > 0) {
            TaskRunner.getInstance().submitTask(new PlaylistCacheTask(null, album, 3), this);
        }
        return builder.create();
    }

    /** The saved album, or null, from the favourites' album store: picks the bookmark item. */
    @Override
    public final void onResult(Object saved) {
        if (items != null && isAdded()) {
            items.add(getString(saved != null ? StringResourceIds.remove_from_bookmarks : StringResourceIds.add_to_bookmarks));
        }
    }

    /**
     * Matches the clicked label, so the items and their actions stay in step.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = getContext();
        if (context == null || album == null || which < 0 || which >= items.getCount()) {
            return;
        }
        String label = items.getItem(which);
        Bundle args = new Bundle();
        args.putInt("instance_id", instanceId);
        if (label.equals(getString(StringResourceIds.edit))) {
            EditAlbumDialog editDialog = new EditAlbumDialog();
            args.putParcelable("album_item", album);
            editDialog.setArguments(args);
            AppUtils.showDialog(context, editDialog);
        } else if (label.equals(getString(StringResourceIds.delete))) {
            DeleteAlbumDialog deleteDialog = new DeleteAlbumDialog();
            args.putLong("album_id", album.id);
            deleteDialog.setArguments(args);
            AppUtils.showDialog(context, deleteDialog);
        } else if (label.equals(getString(StringResourceIds.add_to_bookmarks))) {
            AlbumCacheCallback.requestOwnerName(VideoHelpers.getInstance(), album, 1);
            AppUtils.showToast(context, null, StringResourceIds.added_to_bookmarks);
        } else if (label.equals(getString(StringResourceIds.remove_from_bookmarks))) {
            TaskRunner.getInstance().submitTask(new DatabaseDeleteTask(1, album.owner_id, album.id, null), new AlbumSaveCallback(album, 2));
            AppUtils.showToast(context, null, StringResourceIds.removed_from_bookmarks);
        }
    }
}
