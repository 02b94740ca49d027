package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per style resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class StyleIds {
    public static int BottomSheetDialogAlpha = R.style.BottomSheetDialogAlpha;
    public static int TvAvatarRoundStyle     = R.style.TvAvatarRoundStyle;
    public static int TvAvatarStyle          = R.style.TvAvatarStyle;
}
