package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per colour resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class ColorAttrs {
    public static int green = R.color.green;
    public static int red   = R.color.red;
}
