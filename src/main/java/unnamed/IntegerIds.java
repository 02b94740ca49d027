package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per integer resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class IntegerIds {
    public static int sheet_width_percent = R.integer.sheet_width_percent;
}
