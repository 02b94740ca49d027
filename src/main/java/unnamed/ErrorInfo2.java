package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An error of a web API call. code -101 wraps an error the API answered with (in cause, whose
 * code is the API's error_code: 5 authorization failed, 14 captcha needed, ...); -102 cancelled,
 * -104 malformed answer, -105 request failed (exception), -106 timed out; 1 an answer the app
 * could not read. Also holds the calls that wait while the account's token is renewed.
 */
public final class ErrorInfo2 {

    /** Guards refreshing, current and the waiting calls. */
    public static final Object lock = new Object();
    /** Set while the account's token is being renewed; calls started meanwhile wait. */
    public static boolean refreshing;
    /** The error whose token renewal runs; null when none runs. */
    public static ErrorInfo2 current;
    private static final List<VKApiCall> waiting = new ArrayList<>();

    public final int code;
    public String message;
    /** The API's own error, for code -101. */
    public ErrorInfo2 cause;
    /** The failure behind a code -105, -104 or -106. */
    public Exception exception;
    /** The call that failed. */
    public VKApiCall requester;
    /** The captcha page of an API error 14. */
    public String captchaUrl;
    public String captchaSid;

    public ErrorInfo2(int code) {
        this.code = code;
    }

    /** The API's error object {"error_code", "error_msg", "captcha_sid", "captcha_img", "redirect_uri"}. */
    public static ErrorInfo2 fromApiError(JSONObject error) {
        ErrorInfo2 info = new ErrorInfo2(error.optInt("error_code"));
        info.message = error.optString("error_msg", null);
        info.captchaSid = error.optString("captcha_sid", null);
        info.captchaUrl = error.optString("redirect_uri", null);
        if (info.captchaUrl == null) {
            info.captchaUrl = error.optString("captcha_img", null);
        }
        return info;
    }

    /** Keeps the call to be started again once the token renewal ends (setCurrent(null)). */
    public static void retry(VKApiCall call) {
        synchronized (lock) {
            if (!waiting.contains(call)) {
                waiting.add(call);
            }
        }
    }

    /**
     * Marks the token renewal of the given error as running; null ends it and starts the waiting
     * calls again on the main thread.
     */
    public static void setCurrent(ErrorInfo2 error) {
        final List<VKApiCall> calls;
        synchronized (lock) {
            current = error;
            refreshing = error != null;
            if (refreshing) {
                return;
            }
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        MainThread.post(() -> {
            for (VKApiCall call : calls) {
                call.requestParams = null;
                call.activeRequest = null;
                call.startRequest();
            }
        });
    }

    /** Hands this error to the listener of the call that failed. */
    public void dispatch() {
        VKApiCall call = requester;
        if (call != null) {
            call.deliverError(this);
        }
    }

    /**
     * Ends a token renewal that failed: the calls that waited for it get the error instead of
     * being started again.
     */
    public static void report(ErrorInfo2 error) {
        final List<VKApiCall> calls;
        synchronized (lock) {
            current = null;
            refreshing = false;
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (VKApiCall call : calls) {
            call.deliverError(error);
        }
    }
}
