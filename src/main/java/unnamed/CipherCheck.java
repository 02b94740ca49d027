package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Whether a ChaCha20-Poly1305 cipher from the platform works: it must take a 256-bit key and a
 * 96-bit nonce for encryption.
 */
public final class CipherCheck {
    public static boolean isValid(Cipher cipher) {
        if (cipher == null) {
            return false;
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[32], "ChaCha20"), new IvParameterSpec(new byte[12]));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
