/*
 * Turns a serialized string back into an object, failing with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ValueDecoder {
    public Object decode(String serializedValue) throws GeneralSecurityException;
}
