/*
 * Continuation that resumes a suspended emit on its flow collector.
 */
package unnamed;

public final class FlowEmitContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final FlowCollector flow;

   public FlowEmitContinuation(FlowCollector flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the label as resumed by setting its sign bit
      int currentLabel = this.label;
      int resumedFlag = Integer.MIN_VALUE;
      this.label = currentLabel | resumedFlag;
      // Re-enters emit with null as the value and this object as the continuation, from which emit
      // can read back the result and label.
      return this.flow.emit((Object)null, this);
   }
}
