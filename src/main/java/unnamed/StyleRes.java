package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per style resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class StyleRes {
    public static int AlertDialogStyle = R.style.AlertDialogStyle;
    public static int AppBarOverlay    = R.style.AppBarOverlay;
    public static int AppTheme         = R.style.AppTheme;
    public static int DarkPopupMenu    = R.style.DarkPopupMenu;
    public static int PopupMenu        = R.style.PopupMenu;
    public static int ScaleAnimation   = R.style.ScaleAnimation;
    public static int ViewImageTheme   = R.style.ViewImageTheme;
    public static int CommentsDialog   = R.style.CommentsDialog;
}
