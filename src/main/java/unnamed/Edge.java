/*
 * Lists four sides, each carrying its lowercase name as label.
 */
package unnamed;

public enum Edge {
    LEFT("left"),
    TOP("top"),
    RIGHT("right"),
    BOTTOM("bottom");

    public final String label;

    Edge(String label) {
        this.label = label;
    }
}
