/*
 * Serves as the invocation handler of a dynamic proxy and forwards every call to a
 * FragmentResultListener target through reflection. It looks up the method again by its declaring
 * class name, through the class loader of FragmentResultListener, and invokes it on the target.
 * Exceptions thrown by the target are rethrown unchanged, and lookup or access failures are
 * wrapped in RuntimeException.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler implements InvocationHandler {
    public final FragmentResultListener target;

    public ReflectiveProxyHandler(FragmentResultListener target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        FragmentResultListener target = this.target;
        ClassLoader classLoader = FragmentResultListener.class.getClassLoader();
        try {
            // Resolving the class by name through that loader finds the class as the target's
            // loader sees it, so the lookup can succeed even when the proxy's Method object comes
            // from a different loader. The true argument initializes the class.
            Class<?> cls = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class<?>[] parameterTypes = method.getParameterTypes();
            Method declaredMethod = cls.getDeclaredMethod(method.getName(), parameterTypes);
            return declaredMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the exception, so callers see the target's own throwable instead of
            // InvocationTargetException.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}
