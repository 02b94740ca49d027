/*
 * Picks the WebViewProviderSource shared through factory once, when the class loads. It uses a
 * proxy-backed TypedDelegate when ProviderLoader can build an invocation handler, and a
 * VideoHelpers instance when a class is missing.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviders {
    public static final WebViewProviderSource factory;

    static {
        WebViewProviderSource provider;
        load: {
            InvocationHandler handler;
            try {
                handler = ProviderLoader.createHandler();
            } catch (IllegalAccessException e) {
                // Other reflection failures are wrapped in a RuntimeException, which makes
                // initialization of this class fail.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // A missing class is the one failure that falls back: it selects VideoHelpers
                // instead of failing initialization.
                provider = new VideoHelpers();
                break load;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            // The handler is wrapped in a dynamic proxy of the boundary interface before being
            // handed to TypedDelegate.
            provider =
                    new TypedDelegate(
                            25,
                            (WebViewProviderFactoryBoundaryInterface)
                                    ProxyFactory.createProxy(
                                            WebViewProviderFactoryBoundaryInterface.class,
                                            handler));
        }
        factory = provider;
    }
}
