package unnamed;

/**
 * Posted when the captcha could not be opened: ends the captcha step of the call without a token.
 */
public final class CaptchaFailureTask implements Runnable {

    public final int kind;
    public final CaptchaCallback callback;

    public CaptchaFailureTask(int kind, CaptchaCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.complete();
    }
}
