/*
 * Defers one call on a yads.gk3 object until run() is invoked. The chosen constructor sets mode:
 * the (int, long) form later calls b(int, long), and the (long, int) form calls a(long, int), with
 * the stored arguments.
 */
package unnamed;

public final class DualArgTask implements Runnable {

    public final int mode;
    public final yads.gk3 target;
    public final int intArg;
    public final long longArg;

    public DualArgTask(yads.gk3 target, int intArg, long longArg) {
        this.mode = 0;
        this.target = target;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    public DualArgTask(yads.gk3 target, long longArg, int intArg) {
        this.mode = 1;
        this.target = target;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int intValue = this.intArg;
                this.target.b(intValue, this.longArg);
                break;
            default:
                long longValue = this.longArg;
                this.target.a(longValue, this.intArg);
                break;
        }
    }
}
