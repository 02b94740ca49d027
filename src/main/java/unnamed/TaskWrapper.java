/*
 * Builder that only passes its GeneratedMessage2 scope to GeneratedBuilder.
 */
package unnamed;

public final class TaskWrapper extends GeneratedBuilder {

    public TaskWrapper(GeneratedMessage2 scope) {
        super(scope);
    }
}
