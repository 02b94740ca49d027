package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per view id of the player view resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class ExoIdRes {
    public static int exo_content_frame = R.id.exo_content_frame;
    public static int exo_controller    = R.id.exo_controller;
    public static int exo_play_pause    = R.id.exo_play_pause;
    public static int exo_progress      = R.id.exo_progress;
}
