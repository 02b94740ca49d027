package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders list rows; kind selects the order. Kind 14: rows of FilePickerDialog, directories before
 * files, each by name ignoring case.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 14:
            default: {
                File a = ((FileEntry) first).file;
                File b = ((FileEntry) second).file;
                boolean aDirectory = a.isDirectory();
                if (aDirectory != b.isDirectory()) {
                    return aDirectory ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        }
    }
}
