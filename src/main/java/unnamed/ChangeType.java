/*
 * Three change kinds, each carrying a lowercase string in value.
 */
package unnamed;

public enum ChangeType {
    DATA_CHANGE("data_change"),
    STATE_CHANGE("state_change"),
    VISIBILITY_CHANGE("visibility_change");
    
    public final String value;

    ChangeType(String value) {
        this.value = value;
    }
}
