package unnamed;

/**
 * Builds a web API call of one fixed method, chosen by kind: kind 0 is video.get (videos by their
 * "owner_id_id" ids). The caller attaches the listener, which starts the call.
 */
public final class ApiRequest2 {
    public final int kind;

    public ApiRequest2(int kind) {
        this.kind = kind;
    }

    public final VKApiCall buildRequest(RequestParams params) {
        switch (kind) {
            default:
                return new VKApiCall("video.get", params, null);
        }
    }

    public final VKApiCall withParams(RequestParams params) {
        return buildRequest(params);
    }
}
