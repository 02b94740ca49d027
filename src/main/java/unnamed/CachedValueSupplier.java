/*
 * Supplies source.value, read anew on every get call rather than stored when the supplier is
 * built.
 */
package unnamed;

public final class CachedValueSupplier implements ServiceProvider {
  public final ValueSource source;

  public CachedValueSupplier(ValueSource source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    return this.source.value;
  }
}
