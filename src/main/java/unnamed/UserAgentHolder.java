package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Holds the user agent that the app's web views send: the device's own WebView user agent, read
 * once at start by {@link #load}; null until then or when the device gives none, in which case
 * the readers store their fixed mobile one here.
 */
public final class UserAgentHolder {

    /** The context load reads the user agent with; Application sets it before calling load. */
    public static Context context;

    public static String userAgent;

    private UserAgentHolder() {
    }

    /** Reads the WebView's default user agent into userAgent; on failure it stays as it was. */
    public static void load() {
        if (context == null) {
            return;
        }
        try {
            String agent = WebSettings.getDefaultUserAgent(context);
            if (agent != null && !agent.isEmpty()) {
                userAgent = agent;
            }
        } catch (Exception ignored) { }
    }
}
