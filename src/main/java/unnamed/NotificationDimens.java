/*
 * Holds named integer ids, one public static int per name; the class is abstract and has no
 * instance state, so the values are read only through the class.
 */
package unnamed;

public abstract class NotificationDimens {
    /**
     * These fields are not final, so they are not compile-time constants: any code can overwrite
     * one at runtime, every reader then sees the new value, and none can serve as a switch case
     * label.
     */
    public static int compat_button_inset_horizontal_material = 2131165311;
    public static int compat_button_inset_vertical_material = 2131165312;
    public static int compat_button_padding_horizontal_material = 2131165313;
    public static int compat_button_padding_vertical_material = 2131165314;
    public static int compat_control_corner_material = 2131165315;
    public static int compat_notification_large_icon_max_height = 2131165316;
    public static int compat_notification_large_icon_max_width = 2131165317;
    public static int notification_action_icon_size = 2131166531;
    public static int notification_action_text_size = 2131166532;
    public static int notification_big_circle_margin = 2131166533;
    public static int notification_content_margin_start = 2131166534;
    public static int notification_large_icon_height = 2131166535;
    public static int notification_large_icon_width = 2131166536;
    public static int notification_main_column_padding_top = 2131166537;
    public static int notification_media_narrow_margin = 2131166538;
    public static int notification_right_icon_size = 2131166539;
    public static int notification_right_side_padding_top = 2131166540;
    public static int notification_small_icon_background_padding = 2131166541;
    public static int notification_small_icon_size_as_large = 2131166542;
    public static int notification_subtext_size = 2131166543;
    public static int notification_top_pad = 2131166544;
    public static int notification_top_pad_large_text = 2131166545;
}
