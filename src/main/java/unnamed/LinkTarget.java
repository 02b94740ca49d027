/*
 * Lists link targets, each carrying its HTML frame name string.
 */
package unnamed;

public enum LinkTarget {
    SELF("_self"),
    BLANK("_blank");

    public final String frameName;

    LinkTarget(String frameName) {
        this.frameName = frameName;
    }
}
