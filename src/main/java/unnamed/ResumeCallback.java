/*
 * Continuation that stores the value it is resumed with, clears its delegate, and always reports
 * LogSettings.context as its context.
 */
package unnamed;

public final class ResumeCallback implements Resumable {

    public Resumable delegate;
    public Object result;
    public JobHandle job;

    @Override
    public final ExecutionContext getContext() {
        return LogSettings.context;
    }

    @Override
    public final void resumeWith(Object value) {
        this.delegate = null;
        this.result = value;
    }
}
