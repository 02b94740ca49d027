package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per drawable resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class DrawableIds {
    public static int fingerprint_dialog_error   = R.drawable.fingerprint_dialog_error;
    public static int fingerprint_dialog_fp_icon = R.drawable.fingerprint_dialog_fp_icon;
    public static int ic_add                     = R.drawable.ic_add;
}
