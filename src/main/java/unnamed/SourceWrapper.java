/*
 * Stores the TemplateHolder given to its constructor in the final source field of this
 * ValueTemplate2 subclass.
 */
package unnamed;

public final class SourceWrapper extends ValueTemplate2 {

  public final TemplateHolder source;

  public SourceWrapper(TemplateHolder source) {
    this.source = source;
  }

}
