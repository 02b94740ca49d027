/*
 * Three alignment choices, each holding its lowercase text form in value.
 */
package unnamed;

public enum Alignment {
    START("start"),
    CENTER("center"),
    END("end");

    public final String value;

    Alignment(String str) {
        this.value = str;
    }
}
