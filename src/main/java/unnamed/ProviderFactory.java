/*
 * Returns a new wrapper around delegate.value on each get, with kind choosing the wrapper: 0 casts
 * the value to ServiceProxy5 for ClientInfoWrapper, 1 casts it to LoggerDependency for
 * CompositeParser, and any other kind casts it to ContextDependency for DependencyWrapper. If
 * delegate.value does not match the cast for kind, get throws ClassCastException.
 */
package unnamed;

public final class ProviderFactory implements ValueSupplier {

  public final OptionalHolder delegate;

  public final int kind;

  public ProviderFactory(OptionalHolder delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
      {
        ServiceProxy5 phenotypeFlagFactory = (ServiceProxy5) delegate.value;
        return new ClientInfoWrapper(9, phenotypeFlagFactory);
      }

      case 1:
      {
        LoggerDependency clearcutEventsLogger = (LoggerDependency) delegate.value;
        return new CompositeParser(12, clearcutEventsLogger);
      }

      default:
      {
        ContextDependency googleApiContext = (ContextDependency) delegate.value;
        return new DependencyWrapper(3, googleApiContext);
      }
    }
  }
}
