/*
 * Abstract base for work units that expose one run method with no result.
 */
package unnamed;

public abstract class BaseTask {
    public abstract void run();
}
