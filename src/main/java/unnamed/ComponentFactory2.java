/*
 * A Callable that, on every call, wraps one of its owner's two components in a new
 * ComponentWrapper, chosen by the kind fixed at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ComponentFactory2 implements Callable {
    public final ComponentOwner owner;
    public final int kind;

    public ComponentFactory2(ComponentOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // Kind 0 picks primary; every other value, negatives included, falls through to secondary.
        switch (this.kind) {
            case 0: {
                return new ComponentWrapper(this.owner.primary);
            }
            default: {
                return new ComponentWrapper(this.owner.secondary);
            }
        }
    }
}
