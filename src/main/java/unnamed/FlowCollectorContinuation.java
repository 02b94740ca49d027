/*
 * Continuation tied to a CollectingFlow: resuming it through invokeSuspend saves the incoming
 * result, sets the sign bit of label, and calls owner.collect again with a null first argument and
 * this same continuation.
 */
package unnamed;

public final class FlowCollectorContinuation extends BaseContinuation {
    public FlowEndpoint upstream;
    public FlowEndpoint downstream;
    public ValueCollector collector;
    public Object result;
    public int label;
    public final CollectingFlow owner;

    public FlowCollectorContinuation(CollectingFlow flow, BaseContinuation completion) {
        super(completion);
        this.owner = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
