/*
 * Builder that only forwards the message it wraps to GeneratedBuilder.
 */
package unnamed;

public final class ProtoWrapper extends GeneratedBuilder {
  public ProtoWrapper(GeneratedMessage2 generatedMessage) {
    super(generatedMessage);
  }
}
