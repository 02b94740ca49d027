/*
 * Declares a lookup that returns a Fragment for a given name string.
 */
package unnamed;

public interface FragmentLookup {
    androidx.fragment.app.Fragment findFragment(String name);
}
