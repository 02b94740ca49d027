/*
 * Keeps one ParentNode reference, fixed at construction, as a ParentHolderBase.
 */
package unnamed;

public final class ParentHolder extends ParentHolderBase {
  public final ParentNode parent;

  public ParentHolder(ParentNode parent) {
    this.parent = parent;
  }
}
