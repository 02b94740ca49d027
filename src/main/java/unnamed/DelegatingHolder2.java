/*
 * A holder that only keeps the data source passed to its constructor.
 */
package unnamed;

public final class DelegatingHolder2 extends HolderBase {
   public final DataSource3 delegate;

   public DelegatingHolder2(DataSource3 delegate) {
      this.delegate = delegate;
   }
}
