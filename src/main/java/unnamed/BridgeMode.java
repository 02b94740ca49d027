/*
 * Three bridge modes, each carrying the lowercase string that toString returns, so JAVASCRIPT
 * prints "javascript".
 */
package unnamed;

public enum BridgeMode {

    NATIVE("native"),

    JAVASCRIPT("javascript"),

    NONE("none");

    public final String value;

    BridgeMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
