/*
 * Accepts file names by a fixed prefix or suffix rule picked by filterType in the constructor;
 * types 0 to 3 test prefixes, and any other value tests for playlist .m3u8 names.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter{
    public final int filterType;

    public FileNameFilter(int filterType){
        this.filterType = filterType;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (filterType){
            case 0:
                return name.startsWith("aqs.");
            case 1:
                return name.startsWith(".ae");
            case 2:
                return name.startsWith("event");
            case 3:
                // Same prefix as type 2, but a name such as "event_" is rejected here and accepted
                // there.
                return name.startsWith("event") && !name.endsWith("_");
            default:
                return name.startsWith("playlist") && name.endsWith(".m3u8");
        }
    }
}
