/*
 * Registers a RegistryEntry built with 2, once, when the class is first initialized.
 */
package unnamed;

public final class StaticRegistrar implements Registrant {
    static {
        Registry.register(new RegistryEntry(2));
    }
}
