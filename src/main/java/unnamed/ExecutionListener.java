/*
 * A node in a singly linked list that pairs a Runnable with the Executor meant to run it, while
 * EMPTY is a shared node whose two fields are null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionListener {
    public static final ExecutionListener EMPTY = new ExecutionListener();
    /**
     * The only field that can change after construction; it links this node to the next one.
     */
    public ExecutionListener next;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutionListener() {
        runnable = null;
        executor = null;
    }

    public ExecutionListener(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
