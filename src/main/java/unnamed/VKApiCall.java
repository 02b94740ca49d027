/*
 * Wraps one API method call: default parameters plus access token, language and an entry under the
 * empty key become an HttpCall to the method's URL, run on the shared executor, with results and
 * errors posted to the listener through a Handler on the captured looper. setListener starts the
 * flow, runRequest sets finished so no later start runs, and handleError decides whether a failed
 * call goes through captcha, is queued, restarted or dispatched. Token state is shared with
 * Account2.current and the ErrorInfo2 refresh lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vk.id.captcha.api.VKCaptcha;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

@SuppressWarnings("unused")
public final class VKApiCall {
    static {
        new HashMap<>();
    }

    /**
     * Returns true when the error was taken over and false when the caller should handle it; only
     * code -101 with a nested cause is examined.
     */
    public static boolean handleError(VKApiCall requester, ErrorInfo2 error) {
        String fallback = "";
        if (error.code == -101) {
            final ErrorInfo2 cause = error.cause;
            Handler handler = MainThread.handler;
            String message = cause.message;
            String errorMessage = message == null ? "" : message;
            // Code 5 without a logged-in account or without an access_token mention posts a
            // deferred task and gives up; with both it falls through to token handling.
            if ((!Account2.current.isLoggedIn() || !errorMessage.contains("access_token")) && cause.code == 5) {
                MainThread.post(new DeferredTask2(3));
                return false;
            }
            if (requester.retryable) {
                cause.requester = requester;
                if (error.cause.code == 14) {
                    requester.activeRequest = null;
                    final String captchaUrl = cause.captchaUrl;
                    final CaptchaCallback runner = new CaptchaCallback(15, cause);
                    boolean[] handled = new boolean[0];
                    // Only one captcha is shown at a time; while one is open, the runner completes
                    // at once instead.
                    if (MainThread.captchaShowing) {
                        runner.complete();
                        return true;
                    }
                    MainThread.captchaShowing = true;
                    try {
                        VKCaptcha.INSTANCE.openCaptcha("", captchaUrl, new CaptchaResultHandler(handled, runner));
                        return true;
                    } catch (Exception e) {
                        MainThread.captchaShowing = false;
                        MainThread.post(new CaptchaFailureTask(18, runner));
                        return true;
                    }
                }
                // Token handling applies only when no explicit token was set, since only then does
                // the call use Account2's token.
                if (!requester.tokenSet) {
                    String tokenMessage = cause.message;
                    String error_message = tokenMessage == null ? "" : tokenMessage;
                    if (Account2.current.isLoggedIn() && error_message.contains("access_token")) {
                        boolean refreshing;
                        synchronized (ErrorInfo2.lock) {
                            refreshing = ErrorInfo2.refreshing;
                        }
                        if (refreshing) {
                            ErrorInfo2.retry(requester);
                            return true;
                        }
                        String invalidMessage = cause.message;
                        if ((invalidMessage != null ? invalidMessage : fallback).contains("invalid access_token")) {
                            final Account2 current = Account2.current;
                            String current_access_token = current.accessToken;
                            final String request_access_token = requester.accessToken;
                            // The call used a token other than the account's current one and the
                            // account cannot refresh, so clearing requestParams makes buildRequest
                            // read the current token before restarting.
                            if (request_access_token != null && current_access_token != null && !request_access_token.equals(current_access_token) && !current.canRefresh()) {
                                requester.requestParams = null;
                                requester.activeRequest = null;
                                requester.startRequest();
                                return true;
                            }
                        }
                        cause.dispatch();
                        return true;
                    }
                }
            }
        }
        return false;
    }
	
    public static void dispatchResponse(final VKApiCall call, JSONObject responseJson) {
        if (call.listener == null) {
            call.reset();
            return;
        }
        final ApiResponse response = new ApiResponse(13, false);
        response.body = responseJson;
        new WeakReference<>(response);
        boolean deliverOnMain = call.deliverOnMain;
        // Posts delivery to the captured looper, falling back to the main looper when none was
        // captured, as deliverError also does.
        final DeliveryRunnable runnable = new DeliveryRunnable(call, deliverOnMain, response, 2);
        if (call.looper == null) {
            call.looper = Looper.getMainLooper();
        }
        new Handler(call.looper).post(runnable);
    }
	
    public AuthRequest activeRequest;
    public ResponseCallback callback;
    public boolean finished;
    public String accessToken;
    public RequestParams requestParams;
    /**
     * Base parameters; buildRequest starts each request's parameter map from these, and putParam
     * adds to them.
     */
    public final RequestParams defaultParams;
    public Looper looper;
    public final boolean retryable;
    public final boolean deliverOnMain = true;
    public boolean hasResponseClass;
    public String method;
    public CommonUtils listener;
    public Class responseClass;
    /**
     * Set by setAccessToken; while true, buildRequest keeps the given token and the refresh and
     * retry checks are skipped.
     */
    public boolean tokenSet;
	
    public VKApiCall(String method, RequestParams params, Class responseClass) {
        super();
        this.method = method;
        if (params == null)
            params = new RequestParams();
        defaultParams = new RequestParams(params);
        retryable = true;
        this.responseClass = responseClass;
        // hasResponseClass is only set here, so a typed request is possible only if a response
        // class was given at construction.
        if (responseClass != null)
            hasResponseClass = true;
    }
	
    public final void reset() {
        method = null;
        requestParams = null;
        activeRequest = null;
        responseClass = null;
        callback = null;
        looper = null;
        listener = null;
    }
	
    public final void deliverError(ErrorInfo2 error) {
        if (listener == null) {
            reset();
            return;
        }
        error.requester = this;
        final DeliveryRunnable runnable = new DeliveryRunnable(this, deliverOnMain, error, 1);
        if (looper == null)
            looper = Looper.getMainLooper();
        new Handler(looper).post(runnable);
    }
	
    public final void setListener(CommonUtils listener) {
        this.listener = listener;
        startRequest();
    }
	
    public final void runRequest() {
        // finished blocks any later startRequest, including retries; an existing request is handed
        // to the executor in a TaskRunner and marked cancelled with status 6.
        finished = true;
        AuthRequest request = activeRequest;
        if (request != null) {
            TaskResultCodes.executor.execute(new TaskRunner(request, 2));
            request.cancelled = true;
            request.updateStatus(6);
        }
        else {
            deliverError(new ErrorInfo2(-102));
        }
    }
	
    public final void putParam(Object value, String key) {
        defaultParams.put(key, value);
    }
	
    public final void setAccessToken(String accessToken) {
        // Null or empty tokens are ignored; a non-empty one also replaces the token in parameters
        // already built.
        if (!TextUtils.isEmpty(accessToken)) {
            this.accessToken = accessToken;
            AbstractMap params = this.requestParams;
            if (params != null)
                params.put("headers_token", accessToken);
            tokenSet = true;
        }
    }
	
    @Override
    public final String toString() {
        // Example: method getItems with one default parameter count=5 gives "{ getItems count=5
        // }".
        StringBuilder sb = new StringBuilder("{ ");
        sb.append(method).append(" ");
        AbstractMap params = this.defaultParams;
        for (String key : (Set<String>) params.keySet()) {
			sb.append(key).append("=").append(params.get(key)).append(" ");
        }
        return sb.append("}").toString();
    }
	
    public final HttpCall buildRequest() {
        ExecutorService executor = TaskResultCodes.executor;
        String url = String.format(Locale.US, MainThread.buildUrl("api", "/method/%s", true), this.method);
        HttpCall http_call = new HttpCall(url);
        // Parameters are built once and reused until something clears requestParams, so the token
        // and language come from that first build.
        if (requestParams == null) {
            RequestParams params = new RequestParams(this.defaultParams);
            this.requestParams = params;
            if (!tokenSet)
                accessToken = Account2.current.accessToken;
            params.put("headers_token", this.accessToken);
			// The fixed default goes under the empty key only when defaultParams has no value
			// there, so a caller-supplied value wins.
			if (this.defaultParams.get("") == null) {
				this.requestParams.put("", "5.131");
            }
            this.requestParams.put("lang", MainThread.lang);
        }
        http_call.setParams(this.requestParams);
        return http_call;
    }
	
    /**
     * Reuses an existing activeRequest; otherwise builds a typed request when hasResponseClass
     * holds and a response class or callback is present, else a plain one.
     */
    public final void startRequest() {
        if (finished)
            return;
        if (hasResponseClass) {
            if (responseClass != null)
                activeRequest = new TypedAuthRequest(buildRequest());
            else if (callback != null)
                activeRequest = new TypedAuthRequest(buildRequest());
        }
        if (activeRequest == null)
            activeRequest = new AuthRequest(buildRequest());
        AuthRequest requester = activeRequest;
        // When JsonBuilder.shouldAttach approves, a listener wrapping a RetryHandler for this call
        // is attached to the request.
        if (JsonBuilder.shouldAttach(requester)) {
            RetryHandler dispatcher = new RetryHandler(VKApiCall.this);
            requester.listener = new MultiTypeHolder(27, requester, dispatcher, false);
        }
        if ((activeRequest = activeRequest) != null) {
            // Without an explicit token, a refresh in progress queues this call, and an account
            // that can refresh dispatches error 5 instead of sending.
            if (!tokenSet) {
                boolean refreshing;
                synchronized (ErrorInfo2.lock) {
                    refreshing = ErrorInfo2.refreshing;
                }
                if (refreshing) {
                    ErrorInfo2.retry(VKApiCall.this);
                    return;
                }
				
                if (Account2.current.canRefresh()) {
                    ErrorInfo2 error = new ErrorInfo2(5);
                    error.requester = VKApiCall.this;
                    error.dispatch();
                    return;
                }
            }
			
            if (looper == null) {
                // Captures the calling thread's looper for delivery; on a thread without one it
                // stays null and delivery falls back to the main looper.
                looper = Looper.myLooper();
            }
            AuthRequest request = activeRequest;
            TaskResultCodes.executor.execute(new TaskRunner(request, 1));
        }
    }
}
