/*
 * Runs one step of a WebView-based login on a WebTokenProvider, chosen by action. Action 0 builds
 * and configures the provider's WebView and loads the login form. Action 1 tears that WebView
 * down, and any other value reports a token failure. The first two steps share the provider's
 * webView field.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.caldalia.vkvideoapp.Application;

public final class WebViewLoader implements Runnable {

    public final int action;
    public final WebTokenProvider loader;

    public WebViewLoader(WebTokenProvider loader, int action) {
        this.action = action;
        this.loader = loader;
    }

    @Override
    public final void run() {
        WebTokenProvider loader = this.loader;
        switch (action) {
            case 0:
                // Setup is skipped once the provider is finished. Without a remixsid cookie,
                // Application.logout is called and the provider is cancelled instead of creating a
                // WebView.
                if (!loader.finished) {
                    try {
                        String sidCookie = WebTokenProvider.getCookie2("remixsid");

                        if (sidCookie == null) {
                            Application.logout(-3L, false);
                            loader.cancel();
                            return;
                        }

                        loader.webView = new WebView(Application.instance);
                        loader.webView.setWebViewClient(loader.timeoutTask);

                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setAcceptThirdPartyCookies(loader.webView, true);

                        WebSettings webSettings = loader.webView.getSettings();
                        // Scripts run, but network images are blocked and not loaded
                        // automatically, and media waits for a user gesture.
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setBlockNetworkImage(true);
                        webSettings.setLoadsImagesAutomatically(false);
                        webSettings.setMediaPlaybackRequiresUserGesture(true);

                        loader.webView.getContext();
                        // Cached user agent, falling back to a default mobile Chrome one
                        String userAgent = UserAgentHolder.userAgent;
                        if (userAgent == null) {
                            userAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36";
                            // Storing the default makes later runs reuse the same string.
                            UserAgentHolder.userAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36";
                        }
                        webSettings.setUserAgentString(userAgent);

                        // The bridge is added before the form loads because a JavaScript interface
                        // becomes visible to pages only from the next page load on.
                        loader.webView.addJavascriptInterface(new AuthJsBridge(loader), "AndroidBridge");

                        loader.loadLoginForm();
                    } catch (Exception ex) {
                        // A message naming MissingWebViewPackageException selects the
                        // not-installed string; any other failure selects the unknown-error one.
                        String error = ex.getMessage() != null && ex.getMessage().contains("MissingWebViewPackageException") ?
                                Application.instance.getString(StringResourceIds.web_view_not_installed)
                                :
                                Application.instance.getString(StringResourceIds.unknown_error);
                        loader.loadUrl(error);
                    }
                }
                break;
            case 1:
                // Teardown stops loading, detaches the view from any parent and destroys it.
                // Failures are ignored and the field is cleared regardless, even when webView was
                // already null.
                try {
                    loader.webView.stopLoading();
                    ViewGroup parent = (ViewGroup) loader.webView.getParent();
                    if (parent != null) parent.removeView(loader.webView);
                    loader.webView.destroy();
                } catch (Exception ignored) {
                }
                loader.webView = null;
                break;
            default:
                loader.onTokenFailed();
        }
    }
}
