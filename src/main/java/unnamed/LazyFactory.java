/*
 * An InstanceFactory whose kind picks between building an object and handing back a stored one.
 */
package unnamed;

import android.content.Context;

public final class LazyFactory implements InstanceFactory {
    public final Object value;
    public final int kind;

    public LazyFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // For kind 0, value must be another LazyFactory whose own value is a Context. Each
                // get builds a fresh CueList around it, so nothing is cached between calls.
                Context context = (Context) ((LazyFactory) this.value).value;
                ControllerFactory controllerFactory = new ControllerFactory(12);
                MultiTypeHandler handler = new MultiTypeHandler(10);
                return new CueList(context, controllerFactory, handler, 11);
            }
            default: {
                return this.value;
            }
        }
    }
}
