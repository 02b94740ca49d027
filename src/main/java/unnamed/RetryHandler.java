package unnamed;

import org.json.JSONObject;

/**
 * Takes the end of a VKApiCall's HTTP request: an answer with an "error" object becomes an
 * ErrorInfo2 -101 that VKApiCall.handleError may resolve (captcha, token) before the listener
 * hears of it; any other answer goes to the listener; a failed request goes to it as its error.
 */
public final class RetryHandler extends RequestCallback {

    public final VKApiCall call;

    public RetryHandler(VKApiCall call) {
        this.call = call;
    }

    @Override
    public void onResponse(AuthRequest request, JSONObject json) {
        if (json == null) {
            call.deliverError(new ErrorInfo2(-104));
            return;
        }
        JSONObject apiError = json.optJSONObject("error");
        if (apiError != null) {
            ErrorInfo2 error = new ErrorInfo2(-101);
            error.cause = ErrorInfo2.fromApiError(apiError);
            error.message = error.cause.message;
            if (!VKApiCall.handleError(call, error)) {
                call.deliverError(error);
            }
            return;
        }
        VKApiCall.dispatchResponse(call, json);
    }

    @Override
    public void onFailure(AuthRequest request, ErrorInfo2 error) {
        call.deliverError(error);
    }
}
