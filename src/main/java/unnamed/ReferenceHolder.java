/*
 * Wraps a single ContextRef in a final field.
 */
package unnamed;

public final class ReferenceHolder {
    public final ContextRef target;

    public ReferenceHolder(ContextRef contextRef) {
        this.target = contextRef;
    }
}
