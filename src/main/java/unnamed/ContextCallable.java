/*
 * Wraps one of two creation calls on the owner's service as a Callable, so it can run later, for
 * example on another thread, with the stored context.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {

    public final int mode;
    public final ServiceHolder owner;
    public final Context context;

    public ContextCallable(ServiceHolder owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        // Mode 0 calls createPrimary; every other value, not just 1, calls createSecondary.
        switch (mode) {
            case 0:
                return owner.service.createPrimary(context);
            default:
                return owner.service.createSecondary(context);
        }
    }
}
