package unnamed;

import android.text.TextUtils;
import android.util.MalformedJsonException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Credentials;

import org.caldalia.vkvideoapp.Application;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the HTTP side of web API calls: the thread pool the calls run on, and the request itself
 * (a form POST to the call's URL whose answer must be a JSON object). The parameter
 * "headers_token" carries the access token and goes out as the Authorization header.
 */
public final class TaskResultCodes {

    /** The threads the web API calls run on. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Hands a finished call to its listener on the thread that finished it; VKApiCall then posts
     * the answer to the caller's looper.
     */
    public static final Executor DEFAULT = Runnable::run;

    private TaskResultCodes() {
    }

    /**
     * Sends the call and reads its answer. Throws SocketTimeoutException on a timeout,
     * MalformedJsonException when the body is no JSON object, and IOException on other failures.
     */
    public static HttpResult execute(HttpCall call) throws IOException {
        StringBuilder form = new StringBuilder();
        String token = null;
        if (call.params != null) {
            for (Map.Entry<String, Object> entry : call.params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) continue;
                if ("headers_token".equals(entry.getKey())) {
                    token = String.valueOf(value);
                    continue;
                }
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

        Proxy proxy = proxy();
        URL url = new URL(call.url);
        HttpURLConnection connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
        call.connection = connection;
        try {
            if (proxyAuthorization() != null) {
                connection.setRequestProperty("Proxy-Authorization", proxyAuthorization());
            }
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (UserAgentHolder.userAgent != null) {
                connection.setRequestProperty("User-Agent", UserAgentHolder.userAgent);
            }
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            String raw;
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                raw = bytes.toString("UTF-8");
            }
            try {
                return new HttpResult(raw, new JSONObject(raw));
            } catch (JSONException e) {
                throw new MalformedJsonException(e.getMessage());
            }
        } finally {
            connection.disconnect();
            call.connection = null;
        }
    }

    /**
     * The HTTP proxy saved in ProxyDialog while "use_proxy" is on with a host and a port; null
     * otherwise, when connections are made as without it.
     */
    public static Proxy proxy() {
        String host = Application.prefs.getString("proxy_host", "");
        String port = Application.prefs.getString("proxy_port", "");
        if (!Application.prefs.getBoolean("use_proxy", false) || TextUtils.isEmpty(host) || TextUtils.isEmpty(port) || !TextUtils.isDigitsOnly(port)) {
            return null;
        }
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return null;
        }
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, portNumber));
    }

    /**
     * The Basic credentials of the saved proxy's user and password while the proxy is used and
     * both are set; null otherwise.
     */
    public static String proxyAuthorization() {
        String user = Application.prefs.getString("proxy_user", "");
        String pass = Application.prefs.getString("proxy_pass", "");
        return proxy() == null || TextUtils.isEmpty(user) || TextUtils.isEmpty(pass) ? null : Credentials.basic(user, pass);
    }
}
