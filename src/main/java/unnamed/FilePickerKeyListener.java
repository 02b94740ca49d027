package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.File;

/**
 * Back in FilePickerDialog goes one directory up, and from a storage root back to the list of
 * roots; only at that list does back close the dialog.
 */
public final class FilePickerKeyListener implements DialogInterface.OnKeyListener {

    public final FilePickerDialog dialog;

    public FilePickerKeyListener(FilePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        File current = dialog.currentDirectory;
        if (current == null) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (dialog.storageRoots.contains(current)) {
                dialog.refreshItems();
            } else {
                dialog.openDirectory(current.getParentFile());
            }
        }
        return true;
    }
}
