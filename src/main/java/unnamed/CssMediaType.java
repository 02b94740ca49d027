package unnamed;

/**
 * The media types specified in CSS.
 * A media type can be specified in a stylesheet to target output media formats.
 * For example, a stylesheet specified with "screen" will be applied when the output is a screen.
 */
public enum CssMediaType {
    all,
    aural,
    braille,
    embossed,
    handheld,
    print,
    projection,
    screen,
    speech,
    tty,
    tv
}
