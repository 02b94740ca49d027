/*
 * Pairs a Throwable with an ExecutionContext. fold, get, minusKey and plus each forward straight
 * to the wrapped context, so none of their results include this object, and the exception is only
 * kept as a field.
 */
package unnamed;

public final class ExceptionCoroutineContext implements ExecutionContext {
    public final Throwable exception;
    public final ExecutionContext context;

    public ExceptionCoroutineContext(ExecutionContext context, final Throwable exception) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return context.fold(initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.context.get(key);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return context.minusKey(key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return this.context.plus(context);
    }
}
