/*
 * Two edge behaviours, each carrying the lowercase string it is written as.
 */
package unnamed;

public enum EdgeMode {
    CLAMP("clamp"),

    RING("ring");

    public final String value;

    private EdgeMode(String value) {
        this.value = value;
    }
}
