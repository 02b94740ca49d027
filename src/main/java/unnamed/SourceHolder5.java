package unnamed;

/**
 * SourceHolderBase that carries one FieldTemplate, set once in the constructor.
 */
public final class SourceHolder5 extends SourceHolderBase {
   public final FieldTemplate source;

   public SourceHolder5(FieldTemplate source) {
      this.source = source;
   }
}
