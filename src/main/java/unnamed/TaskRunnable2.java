/*
 * Runnable that calls one of three static methods of yads.x02 on the stored target, chosen by
 * action: 0 calls b, 1 calls a, and any other value calls c.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int action;
    public final yads.x02 target;

    public TaskRunnable2(yads.x02 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                yads.x02.b(this.target);
                return;
            case 1:
                yads.x02.a(this.target);
                return;
            default:
                yads.x02.c(this.target);
                return;
        }
    }
}
