/*
 * DataSource variant that carries one ValueContent value in a final field.
 */
package unnamed;

public final class WrappedValue extends DataSource {
    public final ValueContent value;

    public WrappedValue(ValueContent value2) {
        this.value = value2;
    }
}
