package unnamed;

public abstract class TaskScheduler extends TokenGate {
    public static final int INITIAL_STATE = 0;

    // Packed use counter: calls with isBlocking add 1 << 32, all others add 1.
    public long packedCount;

    // Set once a non-blocking acquire has happened; allows shutdown when the count drops to zero.
    public boolean closing;

    // A queue that holds the tasks to be executed in sequence.
    public ObjectDeque taskQueue;

    // Decrements the packed count and shuts down once it reaches zero while closing is set.
    public final void release(boolean isBlocking) {
        // Blocking uses count in the upper 32 bits and others in the lower bits. For example, two
        // blocking plus one non-blocking gives 2 * 4294967296 + 1 = 8589934593.
        long adjustment = isBlocking ? 4294967296L : 1L;
        this.packedCount -= adjustment;
        // Shutdown needs closing as well. A count at or below zero with no earlier non-blocking
        // acquire leaves the scheduler running.
        if (this.packedCount <= 0L && this.closing) {
            shutdown();
        }
    }

    // Increments the packed count; a non-blocking acquire also sets the closing flag.
    public final void acquire(boolean isBlocking) {
        long adjustment = isBlocking ? 4294967296L : 1L;
        this.packedCount += adjustment;
        // Nothing here clears closing, so once it is set every later drop to zero calls shutdown
        // again.
        if (!isBlocking) {
            this.closing = true;
        }
    }

    // Attempts to run the next task in the queue.
    // Returns true if a task was run, false if there is no queue or it is empty.
    public final boolean runNextTask() {
        ObjectDeque currentTaskQueue = this.taskQueue;
        if (currentTaskQueue == null) {
            return false; // No task queue available
        }
        // Checking isEmpty first means an empty queue gives null instead of calling removeFirst on
        // it.
        QueuedTask nextTask = (QueuedTask) (currentTaskQueue.isEmpty() ? null : currentTaskQueue.removeFirst());
        if (nextTask == null) {
            return false; // No task found in the queue
        }
        nextTask.run(); // Execute the task
        return true;
    }

    // Hands the task over to the shared scheduler.
    public void scheduleDelayed(long delayMillis, TimedTask action) {
        SharedScheduler.INSTANCE.schedule(delayMillis, action);
    }

    // Returns the thread in which the tasks are executed.
    public abstract Thread getThread();

    public abstract long getDelay();

    // Stops the task scheduler.
    public abstract void shutdown();
}
