/*
 * Continuation for a suspend function. On resume it stores the result, sets the sign bit of
 * labelBits and calls the owning function again with itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public final SuspendFunction owner;
    public Object result;
    public int labelBits;
    public SuspendFunction pendingOwner;
    public boolean pendingFlag;
    public PendingState pendingState;

    public SuspendContinuation(SuspendFunction suspendFunction, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the top bit and leaves the lower label bits as they are.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
