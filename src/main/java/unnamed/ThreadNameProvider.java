/*
 * invoke selects its action by kind. Kinds 0 and 1 report whether the current thread's name starts
 * with one of two fixed prefixes. Kind 2 passes the receiver to a static current-thread check.
 * Kind 3 and any other value call updateEnabledCallbacks on the receiver as an
 * OnBackPressedDispatcher and return UnitValue.INSTANCE.
 */
package unnamed;

// Bound function reference; kind selects which target is invoked
public final class ThreadNameProvider extends BoundFunctionReference implements NoArgFunction {
    public final int kind;

    public ThreadNameProvider(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String name = Thread.currentThread().getName();
                return StringExtensions.startsWith(name, "Firebase Background Thread #", false);
            }
            case 1: {
                String name = Thread.currentThread().getName();
                return StringExtensions.startsWith(name, "Firebase Blocking Thread #", false);
            }
            case 2:
                return FirebaseThreadChecks.checkCurrentThread((FirebaseThreadChecks) receiver);
            case 3:
                ((androidx.activity.OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
                return UnitValue.INSTANCE;
            default:
                ((androidx.activity.OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
                return UnitValue.INSTANCE;
        }
    }
}
