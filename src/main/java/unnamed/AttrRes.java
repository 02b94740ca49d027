package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per theme attribute resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class AttrRes {
    public static int CardColor                                    = R.attr.CardColor;
    public static int colorAccent                                  = R.attr.colorAccent;
    public static int dragBackground                               = R.attr.dragBackground;
    public static int iconGray                                     = R.color.iconGray;
    public static int iconHeart                                    = R.color.iconHeart;
    public static int lightGray                                    = R.color.lightGray;
    public static int listSelectorMedium                           = R.attr.listSelectorMedium;
    public static int motionDurationMedium4                        = R.attr.motionDurationMedium4;
    public static int motionDurationShort4                         = R.attr.motionDurationShort4;
    public static int motionEasingEmphasizedDecelerateInterpolator = R.attr.motionEasingEmphasizedDecelerateInterpolator;
    public static int motionEasingLinearInterpolator               = R.attr.motionEasingLinearInterpolator;
    public static int navBarColor                                  = R.attr.navBarColor;
    public static int videoHighlight                               = R.attr.videoHighlight;
    public static int videoHighlight_off                           = R.attr.videoHighlight_off;
    public static int videoStampBackground                         = R.attr.videoStampBackground;
    public static int videoStampLive                               = R.attr.videoStampLive;
    public static int webViewBg                                    = R.color.webViewBg;
    public static int white                                        = R.color.white;
    public static int whiteGray                                    = R.attr.whiteGray;
}
