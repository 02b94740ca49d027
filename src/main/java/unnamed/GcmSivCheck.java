package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Whether an AES-GCM-SIV cipher from the platform works: it must take a 128-bit key, a 96-bit
 * nonce and a 128-bit tag for encryption.
 */
public final class GcmSivCheck {
    public static boolean isValid(Cipher cipher) {
        if (cipher == null) {
            return false;
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new GCMParameterSpec(128, new byte[12]));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
