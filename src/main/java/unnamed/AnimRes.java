package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per animation resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class AnimRes {
    public static int from_left       = R.anim.from_left;
    public static int refresh         = R.anim.refresh;
    public static int slide_enter     = R.anim.slide_enter;
    public static int slide_exit      = R.anim.slide_exit;
    public static int slide_pop_enter = R.anim.slide_pop_enter;
    public static int slide_pop_exit  = R.anim.slide_pop_exit;
    public static int stay_from_left  = R.anim.stay_from_left;
    public static int stay_to_left    = R.anim.stay_to_left;
    public static int to_left         = R.anim.to_left;
}
