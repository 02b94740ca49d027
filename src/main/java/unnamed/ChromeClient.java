package unnamed;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the sign-in WebView of AuthWebViewController; it keeps the controller it
 * belongs to and leaves the page handling to WebChromeClient.
 */
public final class ChromeClient extends WebChromeClient {
    public final AuthWebViewController controller;

    public ChromeClient(AuthWebViewController controller) {
        this.controller = controller;
    }
}
