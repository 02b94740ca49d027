/*
 * Serializes connection info as two fields, networkType and then mobileSubtype, through a
 * ValueWriter.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements MarkerInterface {
   public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
   public static final FieldKey NETWORK_TYPE_KEY = FieldKey.of("networkType");
   public static final FieldKey MOBILE_SUBTYPE_KEY = FieldKey.of("mobileSubtype");

   @Override
   public final void encode(Object value, Object output) throws IOException {
      ConnectionInfo info = (ConnectionInfo)value;
      ValueWriter writer = (ValueWriter)output;
      // Requires ConnectionInfoImpl, so another ConnectionInfo implementation fails with
      // ClassCastException.
      ConnectionInfoImpl infoImpl = (ConnectionInfoImpl)info;
      NetworkKind networkType = infoImpl.networkType;
      writer.writeObject(NETWORK_TYPE_KEY, networkType);
      writer.writeObject(MOBILE_SUBTYPE_KEY, infoImpl.mobileSubtype);
   }
}
