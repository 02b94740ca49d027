/*
 * Four phases, each carrying its lowercase string label.
 */
package unnamed;

public enum Phase {
    NONE("none"),
    START("start"),
    END("end"),
    MIDDLE("middle");

    public final String label;

    Phase(String label) {
        this.label = label;
    }
}
