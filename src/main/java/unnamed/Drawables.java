package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per drawable resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class Drawables {
    public static int close_notification         = R.drawable.close_notification;
    public static int download_done_notification = R.drawable.download_done_notification;
    public static int error_notification         = R.drawable.error_notification;
    public static int pause_notification         = R.drawable.pause_notification;
    public static int play_notification          = R.drawable.play_notification;
}
