/*
 * Encodes a PrequestContainer by writing its one prequest value under the "prequest" field key,
 * through a shared singleton instance.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements MarkerInterface {
  public static final PrequestEncoder INSTANCE = new PrequestEncoder();

  public static final FieldKey PREQUEST_DESCRIPTOR =
      FieldKey.create("prequest");

  @Override
  public void encode(Object value, Object writer) throws IOException {
    PrequestContainer container = (PrequestContainer) value;
    ValueWriter valueWriter = (ValueWriter) writer;
    // The cast requires the container to be a PrequestContainerImpl; any other implementation
    // throws ClassCastException.
    PrequestContainerImpl impl = (PrequestContainerImpl) container;
    Prequest prequest = impl.prequest;
    valueWriter.writeObject(PREQUEST_DESCRIPTOR, prequest);
  }
}
