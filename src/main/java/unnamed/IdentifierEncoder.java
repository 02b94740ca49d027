/*
 * Writes a user's identifier string under the key "identifier" through a ValueWriter, and INSTANCE
 * is the shared encoder.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements MarkerInterface {
   public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
   public static final FieldKey IDENTIFIER_KEY = FieldKey.of("identifier");

   @Override
   public final void encode(Object value, Object output) throws IOException {
      User user = (User)value;
      ValueWriter writer = (ValueWriter)output;
      // Casts to UserImpl, so any other User implementation fails with ClassCastException.
      String identifier = ((UserImpl)user).identifier;
      writer.writeObject(IDENTIFIER_KEY, identifier);
   }
}
