package unnamed;

/**
 * The date formats an HTTP date may come in (RFC 7231, 7.1.1.1): the preferred one first, then the
 * obsolete RFC 850 and asctime forms; ThreadLocalFactory type 3 keeps one parser slot per format.
 */
public final class DateFormats {
    public static final String[] PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "EEEE, dd-MMM-yy HH:mm:ss zzz",
            "EEE MMM d HH:mm:ss yyyy",
    };
}
