package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per notification drawable of the player resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class PlayerDrawables {
    public static int exo_notification_fastforward = R.drawable.exo_notification_fastforward;
    public static int exo_notification_next        = R.drawable.exo_notification_next;
    public static int exo_notification_pause       = R.drawable.exo_notification_pause;
    public static int exo_notification_play        = R.drawable.exo_notification_play;
    public static int exo_notification_previous    = R.drawable.exo_notification_previous;
    public static int exo_notification_rewind      = R.drawable.exo_notification_rewind;
    public static int exo_notification_small_icon  = R.drawable.exo_notification_small_icon;
    public static int exo_notification_stop        = R.drawable.exo_notification_stop;
}
