/*
 * Handles the JSON string that a WebView returns from script evaluation. It first decrements the
 * collector's pending count under the collector's lock. It then adds the extracted text, with the
 * page title prepended when allowed, together with the view's position and size. Whenever the
 * collector reports it is finished, the request owner is notified.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for handling JS evaluation results from WebView
 * <p>
 * This class processes the JSON string returned from JavaScript
 * and extracts text content from the WebView
 */
public final class WebContentCallback implements ValueCallback {
    public final RequestHolder request;
    public final ContentRequestParams collector;
    public final WebView webView;
    public final boolean includeTitle;

    public WebContentCallback(RequestHolder request, ContentRequestParams collector, WebView webView, boolean includeTitle) {
        this.request = request;
        this.collector = collector;
        this.webView = webView;
        this.includeTitle = includeTitle;
    }

    @Override
    public final void onReceiveValue(Object o) {
        ContentRequest contentRequest = (ContentRequest) request.contentRequest;
        ContentRequestParams collector = this.collector;
        WebView webView = this.webView;
        String jsonString = (String) o;
        boolean includeTitle = this.includeTitle;
        // The decrement happens before parsing, so a failed parse still counts as a finished
        // reply.
        synchronized (collector.lock) {
            collector.pendingCount--;
        }

        try {
            // An empty or null reply adds nothing, but the finished check below still runs.
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject json = new JSONObject(jsonString);
                // optString yields an empty string when the text key is missing.
                String text = json.optString("text");

                // A non-empty title is prepended unless the request ignores titles: title "Home"
                // and text "Hi" become "Home\nHi".
                if (contentRequest.ignoreTitle || TextUtils.isEmpty(webView.getTitle())) {
                    collector.addContent(text, includeTitle, webView.getX(), webView.getY(),
                            webView.getWidth(), webView.getHeight());
                } else {
                    String title = webView.getTitle();
                    collector.addContent(title + "\n" + text, includeTitle, webView.getX(),
                            webView.getY(), webView.getWidth(), webView.getHeight());
                }
            }
            if (collector.isFinished()) {
                contentRequest.owner.onContentReady(collector);
            }
        } catch (JSONException e) {
            HashUtil.warn("Json string may be malformed.");
            if (collector.isFinished()) {
                contentRequest.owner.onContentReady(collector);
            }
        } catch (Throwable th) {
            AppGlobals.instance.errorReporter.reportError("ContentFetchTask.processWebViewContent", th);
        }
    }
}
