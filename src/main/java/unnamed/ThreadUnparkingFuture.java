/*
 * Task whose completion wakes a given parked waiter thread through LockSupport.unpark. The
 * constructor passes the owner and true to AbstractTask, and the scheduler is only stored.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkingFuture extends AbstractTask {

    public final Thread waiterThread;
    public final TaskScheduler future;

    @Override
    public final void complete(Object object) {
        // wake the waiting thread unless it is the one completing
        if (!Checks.areEqual(Thread.currentThread(), this.waiterThread)) {
            LockSupport.unpark(this.waiterThread);
        }

    }


    public ThreadUnparkingFuture(TaskContext owner, Thread waiterThread, TaskScheduler future) {
        super(owner, true);
        this.waiterThread = waiterThread;
        this.future = future;
    }


}
