/*
 * File-picker entry whose title labels a storage root: N/A when there is no file, the dialog's
 * internal-memory label for the external storage directory, and otherwise the file name.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public final class StorageRootItem extends FileEntry {
    public final FilePickerDialog filePickerDialog;

    public StorageRootItem(FilePickerDialog dialog, File file) {
        super(file);
        filePickerDialog = dialog;
    }

    @Override
    public final String getTitle() {
        FilePickerDialog dialog = filePickerDialog;
        File rootFile = file;
        if (rootFile == null) {
            return "N/A";
        }
        // File.equals compares path strings, so a different path to that same directory shows its
        // plain name.
        if (rootFile.equals(Environment.getExternalStorageDirectory())) {
            return dialog.internalMemoryLabel;
        }
        return rootFile.getName();
    }
}
