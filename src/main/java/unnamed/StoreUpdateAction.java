/*
 * Coroutine body that writes one key into a PreferenceStore. A non-null value is put under the
 * key, a null value removes the key, and then StoreUpdater.applyUpdate receives the owner and the
 * store. create binds a fresh copy to the given store as scope, and invoke runs that copy at once.
 */
package unnamed;

public final class StoreUpdateAction extends CoroutineLambdaBase implements BinaryFunction {
    public Object scope;

    public final Object value;
    public final TagKey key;
    public final StoreUpdater owner;

    public StoreUpdateAction(Object value, TagKey key, StoreUpdater owner, ContinuationHandle continuation) {
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        StoreUpdateAction action = new StoreUpdateAction(this.value, this.key, this.owner, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The copy runs rather than this instance, so the scope set by create belongs to that call
        // alone.
        return ((StoreUpdateAction) create((PreferenceStore) obj, (ContinuationHandle) obj2)).invokeSuspend(ReportedState.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        PreferenceStore scope = (PreferenceStore) this.scope;
        TagKey key = this.key;
        Object obj2 = this.value;
        if (obj2 != null) {
            // getClass throws a NullPointerException when scope is null, before the key check.
            scope.getClass();
            NullChecks.checkArgumentNotNull(key, "key");
            scope.put(key, obj2);
        } else {
            scope.getClass();
            NullChecks.checkArgumentNotNull(key, "key");
            scope.checkMutable();
            scope.entries.remove(key);
        }
        StoreUpdater.applyUpdate(owner, scope);
        return ReportedState.INSTANCE;
    }
}
