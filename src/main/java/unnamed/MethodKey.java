/*
 * Pairs an int order with a reflective Method, makes the method accessible on construction, and
 * uses the order plus the method name as its identity.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int order;
    public final Method method;

    public MethodKey(int order, Method method) {
        this.order = order;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey other = (MethodKey) obj;
        // Only the name is compared, not the parameter types or the declaring class, so overloads
        // with equal order count as equal. hashCode uses the same two parts to stay consistent.
        return this.order == other.order && this.method.getName().equals(other.method.getName());
    }

    @Override
    public final int hashCode() {
        return (this.order * 31) + this.method.getName().hashCode();
    }
}
