package unnamed;

/**
 * BaseViewContext that carries one SourceItem, set once in the constructor.
 */
public final class SourceHolder4 extends BaseViewContext {
   public final SourceItem source;

   public SourceHolder4(SourceItem source) {
      super();
      this.source = source;
   }
}
