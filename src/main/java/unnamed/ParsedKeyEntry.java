/*
 * Holds a parsed key with its index, label and value set in final fields; the set is kept exactly
 * as passed in.
 */
package unnamed;

import java.util.Set;

public final class ParsedKeyEntry {
    public final int index;
    public final String key;
    public final String label;
    public final Set values;

    public ParsedKeyEntry(String key, int index, String label, Set values) {
        this.index = index;
        this.key = key;
        this.label = label;
        this.values = values;
    }
}
