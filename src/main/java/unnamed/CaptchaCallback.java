package unnamed;

/**
 * Ends the captcha step of a web API call that failed with API error 14 (target): when no captcha
 * token comes (another captcha is already shown, the captcha could not open, or it gave no token)
 * the call's listener gets the error. A token restarts the call instead (TokenSuccessTask).
 */
public final class CaptchaCallback {

    public final int kind;
    /** The API error 14; its requester is the call. */
    public final ErrorInfo2 target;

    public CaptchaCallback(int kind, ErrorInfo2 target) {
        this.kind = kind;
        this.target = target;
    }

    /** Fails the call with its captcha error. */
    public void complete() {
        target.dispatch();
    }

    /** Fails the call with its captcha error unless it was cancelled meanwhile. */
    public void stopIfActive() {
        VKApiCall call = target.requester;
        if (call != null && !call.finished) {
            complete();
        }
    }
}
