/*
 * Runnable that picks its action by taskId: 0 calls notifyStart on the target, 1 only checks the
 * target, and any other value calls notifyFinish.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {

    public final int taskId;
    public final NotifyTarget target;

    public DispatchRunnable2(TaskOwner owner, NotifyTarget target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                this.target.notifyStart();
                break;
            case 1:
                // getClass() has no effect here beyond throwing NullPointerException when target
                // is null.
                target.getClass();
                break;
            default:
                this.target.notifyFinish();
                break;
        }
    }

    public DispatchRunnable2(TaskOwner owner, NotifyTarget target, TaskToken token) {
        // This form always runs the case-1 branch.
        this.taskId = 1;
        this.target = target;
    }
}
