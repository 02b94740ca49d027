/*
 * Holds a SourceProvider in a final field on top of SourceBase.
 */
package unnamed;

public final class ProviderWrapper extends SourceBase {

  public final SourceProvider provider;

  public ProviderWrapper(SourceProvider provider) {
    super();
    this.provider = provider;
  }
}
