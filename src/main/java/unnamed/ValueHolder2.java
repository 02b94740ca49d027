/*
 * ValueUnion variant that carries a single HeldValue, fixed at construction.
 */
package unnamed;

public final class ValueHolder2 extends ValueUnion {

    public final HeldValue value;

    public ValueHolder2(HeldValue value) {
        this.value = value;
    }

}
