/*
 * File subclass carrying a cachedLength field that starts at -1.
 */
package unnamed;

import java.io.File;

public final class SizedFile extends File {
    public long cachedLength;

    public SizedFile(File parent, String name) {
        super(parent, name);
        this.cachedLength = -1L;
    }
}
