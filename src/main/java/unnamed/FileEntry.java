package unnamed;

import java.io.File;

/**
 * One row of FilePickerDialog: a directory or file, shown by its name, or (type 0) the row that
 * leads up, to the parent directory or, with no file, back to the storage roots.
 */
public class FileEntry {
    public final File file;
    public final int type;

    public FileEntry(File file) {
        this(file, 1);
    }

    public FileEntry(File file, int type) {
        this.file = file;
        this.type = type;
    }

    public String getTitle() {
        if (type == 0) {
            return "..";
        }
        return file.getName();
    }
}
