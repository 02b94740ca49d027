/*
 * Builder tied to the given default message instance, adding nothing to GeneratedBuilder.
 */
package unnamed;

public final class ProtoBuilderWrapper extends GeneratedBuilder {
  public ProtoBuilderWrapper(ProtoMessage defaultInstance) {
    super(defaultInstance);
  }
}
