/*
 * Receives string results from a WebView, with kind choosing how the target and result are used.
 * Kind 0 parses a login reply for an AuthWebViewController, checks its state, stores the user and
 * token fields, and finishes login once. Any other kind parses a token payload for
 * WebTokenProvider, stores the access token and expiry in static fields, logs out on an
 * unauthorized reply, and otherwise retries. The result arrives as quoted JSON text, so each
 * branch unwraps it before parsing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.caldalia.vkvideoapp.Application;

public final class TokenCallback
        implements ValueCallback {

    public final int kind;
    public final Object target;

    public TokenCallback(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onReceiveValue(Object obj) {
        AuthWebViewController authWebViewController;
        View view;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                AuthWebViewClient authWebViewClient = (AuthWebViewClient) this.target;
                // Empty input and the literal text null are ignored and leave the controller
                // unchanged.
                if (!TextUtils.isEmpty(str) && !"null".equals(str)) {
                    try {
                        // Removes every backslash and one leading and one trailing double quote.
                        // For example, "{\"a\":1}" becomes {"a":1}.
                        String replaceAll = str.replaceAll("\\\\|^\"|\"$", "");
                        JSONObject jSONObject = new JSONObject(replaceAll);
                        authWebViewController = authWebViewClient.auth;
                        view = authWebViewController.webView;
                        if (view != null) {
                            // The view task is posted before the reply is inspected, so it runs on
                            // both error and success.
                            view.post(new TaskRunnable(24, this));
                        }
                        if (jSONObject.has("error")) {
                            authWebViewController.finishWithError();
                            return;
                        }
                        if (jSONObject.has("refresh_token")) {
                            // A state that differs from the stored one ends with an error before
                            // any token is written; a missing state throws JSONException, which is
                            // caught below.
                            if (!jSONObject.getString("state").equals(authWebViewController.state)) {
                                authWebViewController.finishWithError();
                                return;
                            }
                            authWebViewController.userId = jSONObject.getString("user_id");
                            authWebViewController.accessToken = jSONObject.getString("access_token");
                            authWebViewController.refreshToken = jSONObject.getString("refresh_token");
                            // A missing field throws JSONException, which is swallowed; fields
                            // assigned before it stay set.
                            authWebViewController.expiresIn = jSONObject.getInt("expires_in");
                            // The completed flag ensures finishLogin and the value 3 happen at
                            // most once.
                            if (!authWebViewController.completed) {
                                authWebViewController.completed = true;
                                authWebViewController.finishLogin();
                                authWebViewController.resultLiveData.setValue(3);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException unused) {
                    }
                    Pattern pattern = AppUtils.DEFAULT_PATTERN;
                    return;
                }
                return;
            default:
                String str2 = (String) obj;
                WebTokenProvider webTokenProvider = (WebTokenProvider) this.target;
                if (!TextUtils.isEmpty(str2) && !"null".equals(str2)) {
                    try {
                        // nextValue first decodes the outer JSON string literal; if the result is
                        // not a string, the cast throws and the exception is caught.
                        JSONObject jSONObject2 = new JSONObject((String) new JSONTokener(str2).nextValue());
                        if (jSONObject2.optString("type").equals("okay")) {
                            JSONObject jSONObject3 = jSONObject2.getJSONObject("data");
                            // Static fields, so the token is shared by every provider instance.
                            WebTokenProvider.token = jSONObject3.getString("access_token");
                            WebTokenProvider.tokenTime = jSONObject3.getLong("expires");
                            // Only an unfinished provider is cancelled and has a WebViewLoader
                            // posted to the main thread.
                            if (!webTokenProvider.finished) {
                                webTokenProvider.cancel();
                                MainThread.post(new WebViewLoader(webTokenProvider, 2));
                            }
                            return;
                        } else if (jSONObject2.optString("error_info").equals("unauthorized")) {
                            // After logout the provider is cancelled, and this path skips any
                            // retry.
                            Application.logout(-3L, false);
                            webTokenProvider.cancel();
                            return;
                        }
                    } catch (Exception unused2) {
                        Pattern pattern = AppUtils.DEFAULT_PATTERN;
                    }
                    // Any other failure gets one retry on the fallback URL, then finishes with
                    // null; retryCount becomes 1 even with no WebView.
                    if (webTokenProvider.retryCount == 0) {
                        webTokenProvider.retryCount = 1;
                        WebView webView = webTokenProvider.webView;
                        if (webView != null) {
                            webView.loadUrl(WebTokenProvider.feedUrl);
                            return;
                        }
                        return;
                    }
                    webTokenProvider.loadUrl(null);
                    return;
                } else if (webTokenProvider.retryCount == 0) {
                    webTokenProvider.retryCount = 1;
                    WebView webView2 = webTokenProvider.webView;
                    if (webView2 != null) {
                        webView2.loadUrl(WebTokenProvider.feedUrl);
                        return;
                    }
                    return;
                } else {
                    webTokenProvider.loadUrl(null);
                    return;
                }
        }
    }

}
