/*
 * Template subclass that only wraps the single value entry given at construction.
 */
package unnamed;

public final class ValueHolder extends ValueTemplate2 {
    public final ValueEntry value;

    public ValueHolder(ValueEntry valueEntry) {
        this.value = valueEntry;
    }
}
