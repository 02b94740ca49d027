package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per view id of the fingerprint dialog resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class BiometricViewIds {
    public static int fingerprint_description = R.id.fingerprint_description;
    public static int fingerprint_error       = R.id.fingerprint_error;
    public static int fingerprint_icon        = R.id.fingerprint_icon;
    public static int fingerprint_subtitle    = R.id.fingerprint_subtitle;
}
