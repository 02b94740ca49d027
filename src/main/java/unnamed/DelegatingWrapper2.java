/*
 * WrappedValue subclass that only holds a fixed ValueSource delegate.
 */
package unnamed;

public final class DelegatingWrapper2 extends WrappedValue {
   public final ValueSource delegate;

   public DelegatingWrapper2(ValueSource delegate) {
      this.delegate = delegate;
   }
}
