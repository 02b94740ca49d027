/*
 * Runs one of two captcha follow-ups on the UI side, chosen by kind. Kind 0 retries the pending
 * API call with the success token added. Any other kind stops the captcha callback if it is
 * active.
 */
package unnamed;

public final class TokenSuccessTask implements Runnable {
    public final int kind;
    public final CaptchaResultHandler owner;

    public TokenSuccessTask(CaptchaResultHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CaptchaCallback callback = owner.original;
                String success_token = owner.token;
                ErrorInfo2 errorInfo = (ErrorInfo2) callback.target;
                VKApiCall call = errorInfo.requester;
                // It retries only when a call exists and has not finished. Otherwise the token is
                // dropped.
                if (call != null && !call.finished) {
                    RequestParams params = new RequestParams();
                    params.put("success_token", success_token);
                    errorInfo.requester.defaultParams.putAll(params);
                    VKApiCall call2 = errorInfo.requester;
                    // The saved request state is cleared so that startRequest begins again from
                    // defaultParams, which now include the token.
                    call2.requestParams = null;
                    call2.activeRequest = null;
                    call2.startRequest();
                }
                break;
            default:
                CaptchaResultHandler handler = owner;
                // Non-zero kinds cancel the flow instead of retrying.
                handler.original.stopIfActive();
                break;
        }
    }
}
