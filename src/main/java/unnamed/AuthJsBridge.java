/*
 * Receives messages posted from a page's JavaScript and turns them into a stored access token, or
 * a reload. A valid "okay" message saves the token and its expiry in WebTokenProvider's static
 * fields. If the host is not finished, it then cancels the host and schedules a loader on the main
 * thread. Any other message, including an empty one or one that fails to parse, loads the login
 * form when the "remixnsid" cookie is present, and calls loadUrl(null) otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;


import org.json.JSONObject;

public final class AuthJsBridge
{
    public final WebTokenProvider host;

    public AuthJsBridge(WebTokenProvider host)
    {
        this.host = host;
    }

    @JavascriptInterface
    public void postMessage(String message)
    {
        // Drops every pending callback and message on the host's handler before acting on the new
        // message.
        host.handler.removeCallbacksAndMessages(null);

        if (TextUtils.isEmpty(message) || "null".equals(message))
        {
            if (WebTokenProvider.getCookie2("remixnsid") != null) host.loadLoginForm();
            else host.loadUrl(null);

            return;
        }

        try
        {
            JSONObject response = new JSONObject(message);

            if (response.optString("type").equals("okay"))
            {
                JSONObject data = response.getJSONObject("data");

                WebTokenProvider.token = data.getString("access_token");
                WebTokenProvider.tokenTime = data.getLong("expires");

                if (!host.finished)
                {
                    host.cancel();
                    // Methods marked @JavascriptInterface run off the main thread, so the loader
                    // is posted to it.
                    MainThread.post(new WebViewLoader(host, 2));
                }
                return;
            }
        }
        catch (Exception e)
        {
        }

        if (WebTokenProvider.getCookie2("remixnsid") != null) host.loadLoginForm();
        else host.loadUrl(null);
    }
}
