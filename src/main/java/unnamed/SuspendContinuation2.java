/*
 * A continuation frame for SuspendingTask.execute. Its fields hold the suspended call's state and
 * saved values, and invokeSuspend resumes the call by passing this frame back in.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
        public Object result;
        public int resumeState;
        public Object L$0;
        public SuspendingTask l$1;
        public ValueHolder l$2;
        public Object L$3;
        /**
         * The task whose execute is re-entered on each resume.
         */
        public final SuspendingTask target;

        public SuspendContinuation2(SuspendingTask target, BaseContinuation completion) {
            super(completion);
            this.target = target;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Stored on the frame so that execute can read the resumed value.
            this.result = result;
            // The sign bit marks the call as a resumption.
            resumeState |= Integer.MIN_VALUE;
            return target.execute(null, this);
        }
    }
