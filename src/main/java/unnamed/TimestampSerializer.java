/*
 * A GeneratedBuilder subclass that only passes its default instance to the superclass.
 */
package unnamed;

public final class TimestampSerializer extends GeneratedBuilder {
  public TimestampSerializer(GeneratedMessage2 defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
