package unnamed;

import android.webkit.WebViewClient;

/**
 * The page client of the web token loader's WebView; keeps the loader it serves, which the
 * loader's timeout task reads back.
 */
public final class TokenWebViewClient extends WebViewClient {
    public final WebTokenProvider provider;

    public TokenWebViewClient(WebTokenProvider provider) {
        this.provider = provider;
    }
}
