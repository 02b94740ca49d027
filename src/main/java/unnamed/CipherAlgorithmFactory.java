package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Creates crypto engine instances for a transformation from a given provider.
 */
public interface CipherAlgorithmFactory {
  Object createCipher(String transformation, Provider provider)
      throws NoSuchAlgorithmException, NoSuchPaddingException;
}
