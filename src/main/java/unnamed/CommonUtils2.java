/*
 * Static helpers with no fields and no shared state: lookups that turn small ordinals into phrases
 * or names, a linear rescale, two seeded hash steps, StringBuilder concatenation shortcuts, a
 * RecyclerView divider helper and small throw helpers. Each method stands alone, and none of them
 * calls another method of this class.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.RecyclerView;


import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

/**
 * Declared abstract and holding only static members, so it is used without creating instances.
 */
public abstract class CommonUtils2 {

    /**
     * Returns 1, 2, 3 or 4 unchanged. Every other value, including 0 and negatives, reaches throw
     * null, which raises a NullPointerException. The byte local holds the result and is widened
     * back to int on return.
     */
    public static int normalizeIndex(int value) {
        byte result = 1;
        switch (value) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            default:
                throw null;
        }
        return result;
    }

    /**
     * Maps ordinals 1 through 47 to status reason phrases, for example 4 gives "OK" and 24 gives
     * "Not Found". The outer switch handles 1 to 14, and anything else falls to the inner switch
     * for 15 to 47. Any value outside 1 to 47 throws a NullPointerException.
     */
    public static String httpReasonPhrase(int status) {
        String phrase;
        switch (status) {
            case 1:
                phrase = "Continue";
                break;
            case 2:
                phrase = "Switching Protocols";
                break;
            case 3:
                phrase = "Processing";
                break;
            case 4:
                phrase = "OK";
                break;
            case 5:
                phrase = "Created";
                break;
            case 6:
                phrase = "Accepted";
                break;
            case 7:
                phrase = "Non Authoritative Information";
                break;
            case 8:
                phrase = "No Content";
                break;
            case 9:
                phrase = "Reset Content";
                break;
            case 10:
                phrase = "Partial Content";
                break;
            case 11:
                phrase = "Multi-Status";
                break;
            case 12:
                phrase = "Multiple Choices";
                break;
            case 13:
                phrase = "Moved Permanently";
                break;
            case 14:
                phrase = "Moved Temporarily";
                break;
            default:
                switch (status) {
                    case 15:
                        phrase = "Found";
                        break;
                    case 16:
                        phrase = "See Other";
                        break;
                    case 17:
                        phrase = "Not Modified";
                        break;
                    case 18:
                        phrase = "Use Proxy";
                        break;
                    case 19:
                        phrase = "Temporary Redirect";
                        break;
                    case 20:
                        phrase = "Bad Request";
                        break;
                    case 21:
                        phrase = "Unauthorized";
                        break;
                    case 22:
                        phrase = "Payment Required";
                        break;
                    case 23:
                        phrase = "Forbidden";
                        break;
                    case 24:
                        phrase = "Not Found";
                        break;
                    case 25:
                        phrase = "Method Not Allowed";
                        break;
                    case 26:
                        phrase = "Not Acceptable";
                        break;
                    case 27:
                        phrase = "Proxy Authentication Required";
                        break;
                    case 28:
                        phrase = "Request Timeout";
                        break;
                    case 29:
                        phrase = "Conflict";
                        break;
                    case 30:
                        phrase = "Gone";
                        break;
                    case 31:
                        phrase = "Length Required";
                        break;
                    case 32:
                        phrase = "Precondition Failed";
                        break;
                    case 33:
                        phrase = "Request Entity Too Large";
                        break;
                    case 34:
                        phrase = "Request-URI Too Long";
                        break;
                    case 35:
                        phrase = "Unsupported Media Type";
                        break;
                    case 36:
                        phrase = "Requested Range Not Satisfiable";
                        break;
                    case 37:
                        phrase = "Expectation Failed";
                        break;
                    case 38:
                        phrase = "Unprocessable Entity";
                        break;
                    case 39:
                        phrase = "Locked";
                        break;
                    case 40:
                        phrase = "Failed Dependency";
                        break;
                    case 41:
                        phrase = "Server Error";
                        break;
                    case 42:
                        phrase = "Not Implemented";
                        break;
                    case 43:
                        phrase = "Bad Gateway";
                        break;
                    case 44:
                        phrase = "Service Unavailable";
                        break;
                    case 45:
                        phrase = "Gateway Timeout";
                        break;
                    case 46:
                        phrase = "HTTP Version Not Supported";
                        break;
                    case 47:
                        phrase = "Insufficient Storage";
                        break;
                    default:
                        throw null;
                }
        }

        return phrase;
    }

    /**
     * Shifts value by offset, scales the difference, then adds base. For example, value 5, offset
     * 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    /**
     * Float.floatToIntBits folds every NaN into one bit pattern, so all NaNs hash alike. The int
     * sum and product wrap on overflow instead of failing.
     */
    public static int hashFloat(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    /**
     * Example: seed 1, multiplier 31 and value "a" give (97 + 1) * 31 = 3038. A null value throws
     * a NullPointerException from hashCode, and overflow wraps.
     */
    public static int hashString(int seed, int multiplier, String value) {
        return (value.hashCode() + seed) * multiplier;
    }

    /**
     * The getClass call makes a null argument fail with NullPointerException before the exception
     * is built. The exception is returned, not thrown, so the caller must throw it.
     */
    public static ClassCastException newClassCastException(Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    /**
     * Ints are appended in decimal. For example, ("x=", 3, ", y=", 4, ")") returns "x=3, y=4)".
     */
    public static String concatMixed(String prefix, int first, String middle, int second, String suffix) {
        return (new StringBuilder(prefix)).append(first).append(middle).append(second).append(suffix).toString();
    }

    /**
     * The fragment is appended through its toString, and a null fragment appears as the text
     * "null".
     */
    public static String concatWithFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return (new StringBuilder(prefix)).append(fragment).append(suffix).toString();
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return (new StringBuilder(first)).append(second).append(third).append(fourth).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return (new StringBuilder(first)).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * The cast to Object selects append(Object), which takes the builder's current text through
     * toString. Later edits to builder do not change the returned string.
     */
    public static String concatBuilder(String prefix, StringBuilder builder) {
        return (new StringBuilder(prefix)).append((Object) builder).toString();
    }

    /**
     * Mutates the caller's builder in place, then returns its whole content, including any text it
     * held before the call.
     */
    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    /**
     * Like appendIntString, the caller's builder keeps the added value and char, and the returned
     * string includes its earlier content.
     */
    public static String appendStringChar(StringBuilder builder, String value, char suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    /**
     * Builds the same text as concatMixed but returns the builder unfinished, so callers can keep
     * appending before toString.
     */
    public static StringBuilder startBuilder(String prefix, int first, String middle, int second, String suffix) {
        return (new StringBuilder(prefix)).append(first).append(middle).append(second).append(suffix);
    }

    /**
     * Orientation 1 is DividerItemDecoration.VERTICAL, which draws dividers between rows of a
     * vertical list. Each call adds another decoration, so calling it twice on one RecyclerView
     * draws the dividers twice.
     */
    public static void addDivider(Context context, RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(context, 1));
    }

    /**
     * Throws ClassCastException for any non-null value and returns normally only for null.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Writes into the caller's builder and returns nothing, so the caller reads the result from
     * its own builder.
     */
    public static void appendMixed(StringBuilder builder, int first, String middle, int second, String suffix) {
        builder.append(first).append(middle).append(second).append(suffix);
    }

    public static void appendStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Turns stage ordinals 1 to 6 into names, for example 3 gives "DATA_CACHE". Any other value,
     * including 0, returns the four-letter text "null" rather than a null reference.
     */
    public static String cacheStageName(int stage) {
        String name;
        switch (stage) {
            case 1:
                name = "INITIALIZE";
                break;
            case 2:
                name = "RESOURCE_CACHE";
                break;
            case 3:
                name = "DATA_CACHE";
                break;
            case 4:
                name = "SOURCE";
                break;
            case 5:
                name = "ENCODE";
                break;
            case 6:
                name = "FINISHED";
                break;
            default:
                name = "null";
        }

        return name;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast to T, so the throwable passes out unchanged and the compiler
        // does not require checked exceptions to be declared. The RuntimeException return type
        // lets callers write throw rethrow(e) to end a code path.
        throw (T) thrown;
    }
}
