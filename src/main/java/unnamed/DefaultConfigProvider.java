/*
 * Holds one shared instance whose get returns the value of a Memoizer built over a fresh
 * ValueFactory, cast to ConfigProvider.
 */
package unnamed;

/**
 * Supplies the shared default {@link ConfigProvider}.
 */
public final class DefaultConfigProvider implements Supplier {

  public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

  public final Memoizer memoizer;

  public DefaultConfigProvider() {
    ValueFactory factory = new ValueFactory();
    memoizer = new Memoizer(factory);
  }

  @Override
  public final ConfigProvider get() {
    return (ConfigProvider) memoizer.value;
  }

}
