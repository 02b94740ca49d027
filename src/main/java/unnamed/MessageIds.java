package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per message string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class MessageIds {
    public static int upload_completed = R.string.upload_completed;
    public static int upload_failed    = R.string.upload_failed;
}
