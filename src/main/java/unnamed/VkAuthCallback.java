/*
 * Handles the reply to a token request: an error or an unexpected reply is posted to the
 * AuthClient as an ErrorInfo2 code, and a matching reply carrying a refresh token is stored on the
 * current account. onFailure forwards the given error the same way.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class VkAuthCallback extends RequestCallback {

    public final AuthClient authClient;
    public final long userId;
    public final String state;
    public final Account2 session;

    public VkAuthCallback(AuthClient authClient, long userId, String state, Account2 session) {
        this.authClient = authClient;
        this.userId = userId;
        this.state = state;
        this.session = session;
    }

    @Override
    public void onResponse(AuthRequest response, JSONObject data) {
        AuthClient authClient = this.authClient;
        Account2 session = this.session;
        // 5 is the code used whenever nothing more specific is found.
        int errorCode = 5;

        try {
            if(data.has("error")) {
                Object errorO = data.get("error");
                String errorString = "";

                if (errorO instanceof String) {
                    errorString = (String) errorO;
                } else if (errorO instanceof JSONObject) {
                    // An object error can supply its own code; a missing error_code stays 5.
                    errorString = ((JSONObject) errorO).optString("error_msg", "");
                    errorCode = ((JSONObject) errorO).optInt("error_code", 5);
                }

                // These message strings override any code from the object. Example:
                // {"error":{"error_msg":"slow_down","error_code":3}} posts 6.
                if (errorString.equals("server_error") || errorString.equals("temporarily_unavailable")) {
                    errorCode = 10;
                } else if (errorString.equals("slow_down")) {
                    errorCode = 6;
                }
                MainThread.post(new RunnableTask2(authClient, new ErrorInfo2(errorCode), 13));
            } else if(data.has("refresh_token")) {
                long userId = data.optLong("user_id");
                String accessToken = data.optString("access_token");
                String token = data.optString("refresh_token");
                String auidString = data.optString("state");

                // Tokens are accepted only if user_id and the echoed state match and the account
                // still holds a token and is the one in use. Otherwise error 5 is reported.
                if(userId != this.userId || !state.equals(auidString) || session.isExpired() || session != Account2.current) {
                    MainThread.post(new RunnableTask2(authClient, new ErrorInfo2(errorCode), 13));
                } else {
                    // Tokens and the auth time are set before save(false), so the saved account
                    // holds the new values; the DeferredTask is posted one second later.
                    session.accessToken = accessToken;
                    session.refreshToken = token;
                    session.authTime = System.currentTimeMillis();
                    session.save(false);
                    MainThread.handler.postDelayed(new DeferredTask(5, this), 1000L);
                }
            } else {
                // A reply with neither an error nor a refresh_token counts as a failure with code
                // 5.
                MainThread.post(new RunnableTask2(authClient, new ErrorInfo2(errorCode), 13));
            }
        } catch (JSONException e) {
            // A JSONException posts whatever code was reached, which is 5 unless the error object
            // had already set one.
            MainThread.post(new RunnableTask2(authClient, new ErrorInfo2(errorCode), 13));
        }
    }

    @Override
    public void onFailure(AuthRequest response, ErrorInfo2 error) {
        MainThread.post(new RunnableTask2(authClient, error, 13));
    }

}
