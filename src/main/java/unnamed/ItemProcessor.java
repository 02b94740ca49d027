/*
 * Base for processors of WorkItems holding a callback and a session.
 */
package unnamed;

public abstract class ItemProcessor {

    public ComponentHolder callback;
    public Session session;

    public abstract void process(WorkItem item);

    public abstract void start();
}
