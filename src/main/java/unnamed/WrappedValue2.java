/*
 * Value wrapper holding one value source, fixed at construction.
 */
package unnamed;

public final class WrappedValue2 extends ValueBase {

    public final ValueSource value;

    public WrappedValue2(ValueSource value) {
        this.value = value;
    }
}
