/*
 * Base for lambdas built on a continuation that records a fixed arity. When no completion
 * continuation is attached, the lambda renders itself through LambdaRenderer instead of the
 * inherited string form.
 */
package unnamed;

public abstract class CoroutineLambdaBase extends BaseContinuation implements ArityFunction {
    private final int arity;

    public CoroutineLambdaBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // A lambda that already has a completion keeps the superclass string; only a detached
        // lambda uses the rendered form.
        if (getCompletion() == null) {
            ClassIdentity identity = ClassIdentity.instance;
            identity.getClass();
            String rendered = LambdaRenderer.render(this);
            Preconditions.checkValueNotNull(rendered, "renderLambdaToString(...)");
            return rendered;
        }
        return super.toString();
    }
}
