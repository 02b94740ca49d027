package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that the app creates in code: kind 0 for the web sign-in (AuthWebViewController),
 * kind 1 for the embedded web player (VideoPlayerFragment).
 */
public final class AuthWebView extends WebView {
    public final int kind;

    public AuthWebView(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
