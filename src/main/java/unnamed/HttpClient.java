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
            client = new OkHttpClient();
        }
        return client != null;
    }

    public final void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
