/*
 * Builds the main-thread coroutine dispatcher once, when the class is first initialized. The
 * static block reads a system property, collects a single Android dispatcher factory, takes the
 * first factory found, and wraps a handler for the main looper in a LooperDispatcher. Because this
 * runs in a static initializer, any exception here makes class initialization fail and the field
 * unusable for the life of the class loader.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherHolder {
    public static final LooperDispatcher mainDispatcher;

    static {
        // The value is not used.
        int availableProcessors = SystemProps.AVAILABLE_PROCESSORS;
        Object factory = null;
        String property = null;
        // A SecurityException is swallowed, leaving the property treated as unset.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator factories;
        try {
            // Errors while gathering factories are rethrown as ServiceConfigurationError, the same
            // error type service loading reports.
            factories = Arrays.asList(new AndroidMainDispatcherFactory[]{new AndroidMainDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator it = ((Iterable) Sequences.toList(Sequences.asSequence(factories))).iterator();
        // The first factory is chosen; any later ones are only checked for null through getClass.
        if (it.hasNext()) {
            factory = it.next();
            if (it.hasNext()) {
                ((AndroidMainDispatcherFactory) factory).getClass();
                do {
                    ((AndroidMainDispatcherFactory) it.next()).getClass();
                } while (it.hasNext());
            }
        }
        AndroidMainDispatcherFactory mainFactory = (AndroidMainDispatcherFactory) factory;
        // Without a factory there is no way to build the dispatcher, so initialization stops with
        // this message.
        if (mainFactory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        Looper mainLooper = Looper.getMainLooper();
        // Looper.getMainLooper can return null where no main looper has been set up, as in plain
        // JVM tests.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new LooperDispatcher(false, Handlers.forLooper(mainLooper));
    }
}
