/*
 * Immutable pair of an item key and a component provider, both fixed at construction.
 */
package unnamed;

public final class ComponentPair {

    public final ItemKey primary;
    public final ComponentProvider secondary;

    public ComponentPair(ItemKey primary, ComponentProvider secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
