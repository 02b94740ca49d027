/*
 * Continuation that StateMachine.resume gets back on each resumption. invokeSuspend stores the
 * result, sets the top bit of label, and calls back into resume with this object.
 */
package unnamed;

public final class ContinuationState extends BaseContinuation {
    public StateMachine stateMachine;
    public Object result;
    public int label;
    public final StateMachine owner;

    public ContinuationState(StateMachine owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set and the lower bits are kept, so label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return StateMachine.resume(owner, this);
    }
}
