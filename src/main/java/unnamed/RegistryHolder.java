package unnamed;

/**
 * The shared registry instance that TaskRunner's version-1 setup reads before it builds its
 * composite of message schemas.
 */
public final class RegistryHolder {
    public static final RegistryHolder INSTANCE = new RegistryHolder();
}
