/*
 * Cancels, through WorkRunnableBase.cancelWork, each id in a list read from the processor's work
 * database, with the list query chosen by mode. Both modes wrap the reads and cancels between
 * workDatabase.c() and a finally call to f(). Mode 0 then schedules through SchedulerHelper with
 * the processor's configuration, database and schedulers; other modes stop after cancelling.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class WorkRunnable extends WorkRunnableBase {

    public final WorkProcessor processor;
    public final int mode;

    public WorkRunnable(WorkProcessor processor, int mode) {
        this.mode = mode;
        this.processor = processor;
    }

    @Override
    public final void runInternal() {
        switch (mode) {
            case 0: {
                WorkProcessor workProcessor = processor;
                WorkDatabase workDatabase = workProcessor.workDatabase;
                // c() runs before the reads; f() in the finally block runs even if reading or
                // cancelling throws, while h() is reached only after every id was cancelled
                // without error.
                workDatabase.c();
                try {
                    ArrayList ids = workDatabase.n().i();
                    int size = ids.size();
                    int index = 0;
                    while (index < size) {
                        Object id = ids.get(index);
                        index++;
                        // Each id is cast to String, so a non-String entry throws
                        // ClassCastException and skips h().
                        WorkRunnableBase.cancelWork(workProcessor, (String) id);
                    }
                    workDatabase.h();
                } finally {
                    workDatabase.f();
                }
                // Scheduling runs after f(), outside the try, and only in mode 0; an exception
                // earlier in the block skips it.
                SchedulerHelper.schedule(workProcessor.configuration, workProcessor.workDatabase, workProcessor.schedulers);
                return;
            }
            default: {
                WorkProcessor workProcessor = processor;
                WorkDatabase workDatabase = workProcessor.workDatabase;
                workDatabase.c();
                try {
                    // The default mode reads its ids from h() on the same n() object instead of
                    // i(), and schedules nothing afterward.
                    ArrayList ids = workDatabase.n().h();
                    int size = ids.size();
                    int index = 0;
                    while (index < size) {
                        Object id = ids.get(index);
                        index++;
                        WorkRunnableBase.cancelWork(workProcessor, (String) id);
                    }
                    workDatabase.h();
                } finally {
                    workDatabase.f();
                }
                return;
            }
        }
    }
}
