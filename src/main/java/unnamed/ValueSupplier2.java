/*
 * Returns one field of its ServiceHolder, chosen by kind: 0 gives typeA, 1 gives typeB and any
 * other value gives typeC. The field is read again on every get call.
 */
package unnamed;

public final class ValueSupplier2 implements ServiceProvider {
    public final int kind;
    public final ServiceHolder container;

    public ValueSupplier2(ServiceHolder container, int n) {
        this.kind = n;
        this.container = container;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return (ProtoTypeA) this.container.typeA;
            }
            case 1: {
                return (ProtoTypeB) this.container.typeB;
            }
        }
        return (ProtoTypeC) this.container.typeC;
    }
}
