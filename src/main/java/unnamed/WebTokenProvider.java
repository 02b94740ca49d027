/*
 * Loads a page in a WebView on the main thread to get a token, keeping the token and its time in
 * static fields shared by all instances. The constructor posts a WebViewLoader to the main looper.
 * loadLoginForm makes the WebView submit a hidden form to the login endpoint. cancel marks the
 * provider finished, drops queued handler work and posts a second WebViewLoader when a WebView
 * exists. Subclasses implement the success and failure callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

public abstract class WebTokenProvider {

    public static String token;
    /**
     * Held in seconds; isTokenExpired multiplies it by 1000 to compare against milliseconds.
     */
    public static long tokenTime;

    public static final String feedUrl = MainThread.buildUrl("m", "/feed", true);

    public WebView webView;
    public int retryCount;
    public boolean loading;
    public boolean finished;
    public final Handler handler;
    public final TokenWebViewClient timeoutTask;
    public final TokenCallback retryTask;

    public WebTokenProvider() {
        // Bound to the main looper so posted work runs on the UI thread that WebView requires.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new TokenWebViewClient(this);
        this.retryTask = new TokenCallback(1, this);
        this.handler.post(new WebViewLoader(this, 0));
    }

    /**
     * Returns the value of the named cookie for the mobile host, or null. Example: with "a=1; b=2"
     * and name "b", the pair "b=2" gives "2". A value holding "=" stays whole because the split
     * stops after the first one.
     */
    public static String getCookie2(String name) {
        String url = MainThread.buildUrl("m", null, true);
        String cookies = CookieManager.getInstance().getCookie(url);
        if(cookies != null) {
            int length = cookies.length();
            int codePoint;
            // Only look for the cookie when the header is not blank.
            for(int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                codePoint = cookies.codePointAt(offset);
                if(!Character.isWhitespace(codePoint)) {
                    for(String part : cookies.split(";")) {
                        String pair = part.trim();
                        if(pair.startsWith(name.concat("="))) {
                            String[] keyValue = pair.split("=", 2);
                            if(keyValue.length == 2) {
                                return keyValue[1];
                            }

                            return null;
                        }
                    }

                    // A non-blank header without the named cookie gives null.
                    return null;
                }
            }

            return null;
        }

        return null;
    }

    // The token counts as expired two minutes before its actual expiry time.
    public static boolean isTokenExpired() {
        // Example: tokenTime 1000 s means expiry at 1,000,000 ms, treated as 880,000 ms, so at
        // 900,000 ms the token is expired. The initial zero time or an empty token also counts as
        // expired.
        return WebTokenProvider.tokenTime * 1000L - 120000L < System.currentTimeMillis() || TextUtils.isEmpty(WebTokenProvider.token);
    }

    public final void cancel() {
        // The finished flag makes repeat calls do nothing.
        if(!this.finished) {
            this.finished = true;
            this.handler.removeCallbacksAndMessages(null);
            if(this.webView != null) {
                MainThread.runOnUiThread(new WebViewLoader(this, 1));
            }
        }
    }

    public final void loadUrl(String url) {
        if(!this.finished) {
            // cancel sets finished, so only the first call to loadUrl loads anything; later calls
            // stop at the guard.
            this.cancel();
            MainThread.runOnUiThread(new DispatchRunnable4(15, this, url, false));
        }
    }

    public final void loadLoginForm() {
        this.loading = false;
        // The page submits its form as soon as it loads, so no user input is needed.
        String html = "<html><body onload='dataForm.submit()'><form id='dataForm' action='" + MainThread.buildUrl("login", "/?act=web_token", true) + "' method='POST'><input name='version' type='hidden' value='1' /><input name='app_id' type='hidden' value='YOUR_APP_ID' /></form></body></html>";
        WebView webView = this.webView;
        if(webView != null) {
            // The feed URL serves as the page's base and origin; if no WebView exists yet, nothing
            // is loaded.
            webView.loadDataWithBaseURL(WebTokenProvider.feedUrl, html, "text/html", "UTF-8", null);
        }
    }

    public abstract void onTokenReceived(String token);

    public abstract void onTokenFailed();
}
