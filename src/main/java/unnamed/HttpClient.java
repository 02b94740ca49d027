package unnamed;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the OkHttp client that a download's requests go through. prepare() builds the client when
 * there is none (at first and after DownloadHandler.reset dropped it) and tells whether one is
 * there; enqueue sends a request asynchronously to its callback. kind and flag keep the values of
 * the constructing call (DownloadHandler passes 3 and false).
 */
public final class HttpClient {
    public final int kind;
    public final boolean flag;

    public OkHttpClient client;

    public HttpClient(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public final synchronized boolean prepare() {
        if (client == null) {
            // Through the proxy saved in ProxyDialog while it is used, with its credentials when a
            // 407 asks for them (once).
            String authorization = TaskResultCodes.proxyAuthorization();
            client = new OkHttpClient.Builder().proxy(TaskResultCodes.proxy())
                    .proxyAuthenticator((route, response) -> authorization == null || response.request().header("Proxy-Authorization") != null
                            ? null : response.request().newBuilder().header("Proxy-Authorization", authorization).build())
                    .build();
        }
        return client != null;
    }

    public final void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
