package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per string of the biometric prompt resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class BiometricStringIds {
    public static int default_error_msg          = R.string.default_error_msg;
    public static int fingerprint_not_recognized = R.string.fingerprint_not_recognized;
}
