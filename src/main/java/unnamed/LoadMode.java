/*
 * Two load modes, each carrying its lowercase string form in value.
 */
package unnamed;

public enum LoadMode {
    PAGING("paging"), DEFAULT("default");

    public final String value;

    LoadMode(String str) {
        this.value = str;
    }
}
