/*
 * Wraps a LinkedHashMap in the map holder and hands out the holder's map field as its delegate.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMultimapAsMap extends AbstractMapHolder implements MapSource {
  @Override
  public final Object delegate() {
    return this.map;
  }

  public LinkedHashMultimapAsMap(LinkedHashMap map) {
    super(map);
  }
}
