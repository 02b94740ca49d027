/*
 * Mutable pair of a count and an enabled flag, with public fields.
 */
package unnamed;

public final class ItemState {
    public int count;
    public boolean enabled;
}
