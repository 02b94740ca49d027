/*
 * Base for comparing two items; subclasses supply the identity and content checks.
 */
package unnamed;

public abstract class ItemDiffCallback {
    /**
     * Gives no payload unless a subclass overrides it.
     */
    public Object getChangePayload(Object oldItem, Object newItem) {
        return null;
    }

    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);
}
