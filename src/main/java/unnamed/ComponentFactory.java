/*
 * Builds a new object on each get call, chosen by a fixed type code, from a pending request taken
 * from the module and a value pulled from the dependency provider. Types 0 and 2 pair the request
 * with a signals source or a delegate sink, type 1 builds a context listener, and every other code
 * builds a context handler with a new empty set. The two constructors differ only in argument
 * order.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ComponentFactory implements ServiceProvider {
    public final int type;
    public final PendingRequestModule module;
    public final Provider2 dependency;

    public ComponentFactory(InstanceProvider resState, PendingRequestModule adConfig, int type) {
        this.type = type;
        this.module = adConfig;
        this.dependency = resState;
    }

    public ComponentFactory(PendingRequestModule adConfig, Provider2 resState, int type) {
        this.type = type;
        this.dependency = resState;
        this.module = adConfig;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                PendingRequest pendingRequest = this.module.pendingRequest();
                // The cast assumes a type-0 factory was given a SignalsSourceProvider; any other
                // provider fails with ClassCastException here.
                SignalsSource signalSource = ((SignalsSourceProvider) this.dependency).get();
                return new SignalsSourceHandler(pendingRequest, signalSource);
            }
            case 1: {
                Context context = (Context) this.dependency.get();
                PendingRequest pendingRequest = this.module.pendingRequest();
                return new AdContextListener(pendingRequest);
            }
            case 2: {
                PendingRequest pendingRequest = this.module.pendingRequest();
                // The dependency must supply a DelegateSink for type 2, or the cast throws
                // ClassCastException.
                DelegateSink audioManager = (DelegateSink) this.dependency.get();
                return new DelegateSinkHandler(pendingRequest, audioManager);
            }
            // Reached for every type other than 0, 1 and 2.
            default: {
                Context context = (Context) this.dependency.get();
                PendingRequest pendingRequest = this.module.pendingRequest();
                return new ContextHandler(context, new HashSet(), pendingRequest);
            }
        }
    }
}
