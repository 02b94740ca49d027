/*
 * Base WebViewClient that passes each WebView callback on to the delegate field of
 * WrappingWebViewClient, reached by casting this. Every override reads the delegate afresh, so it
 * can be swapped or cleared at any time and the change applies from the next callback. With no
 * delegate, void callbacks do nothing, boolean ones return false and interception ones return
 * null, leaving the WebView to its own handling. Only onPageStarted and onPageFinished are left
 * open for subclasses; all the other overrides are final.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Forwards every callback to the subclass's delegate client, if one is set
public abstract class DelegatingWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // The cast requires every instance to be a WrappingWebViewClient; any other subclass
        // throws ClassCastException on its first callback.
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override // android.webkit.WebViewClient
    public final void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onFormResubmission(webView, dontResend, resend);
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String url) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onLoadResource(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String url) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onPageCommitVisible(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onPageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onPageStarted(webView, url, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return false;
        }
        return webViewClient.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override // android.webkit.WebViewClient
    public final void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
    }

    @Override // android.webkit.WebViewClient
    public final void onScaleChanged(WebView webView, float oldScale, float newScale) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onScaleChanged(webView, oldScale, newScale);
    }

    @Override // android.webkit.WebViewClient
    public final void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    @Override // android.webkit.WebViewClient
    public final void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return null;
        }
        return webViewClient.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return false;
        }
        return webViewClient.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return false;
        }
        return webViewClient.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return;
        }
        webViewClient.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return null;
        }
        return webViewClient.shouldInterceptRequest(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebViewClient webViewClient = ((WrappingWebViewClient) this).delegate;
        if (webViewClient == null) {
            return false;
        }
        return webViewClient.shouldOverrideUrlLoading(webView, url);
    }
}
