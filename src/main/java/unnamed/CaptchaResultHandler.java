/*
 * Handles the result of a captcha by clearing the shared showing flag, ending the shared
 * MainThread process when the headless array has any element, keeping a success token, and posting
 * a TokenSuccessTask to the main thread with mode 0 when a token is held or 1 otherwise.
 */
package unnamed;

import android.os.Handler;

import com.vk.id.captcha.api.data.VKCaptchaResult;
import com.vk.id.captcha.api.listener.VKCaptchaResultListener;

public final class CaptchaResultHandler implements VKCaptchaResultListener {

    public final boolean[] headless;
    public final CaptchaCallback original;
    public String token;

    public CaptchaResultHandler(boolean[] headless, CaptchaCallback original) {
        this.headless = headless;
        this.original = original;
    }

    @Override
    public final void onResult(VKCaptchaResult result) {
        MainThread.captchaShowing = false;
        // An empty array leaves the shared process running; any element makes the handler destroy
        // it and clear the reference.
        if (headless.length > 0) {
            Process p = MainThread.process;
            if (p != null) {
                p.destroy();
                MainThread.process = null;
            }
        }

        if (result instanceof VKCaptchaResult.Success) {
            token = ((VKCaptchaResult.Success) result).getToken();
        } else if (result instanceof VKCaptchaResult.Error) {
            Handler handler = MainThread.handler;
        }

        // The token field is not reset per call, so a token stored by an earlier success still
        // selects mode 0.
        if (token != null) {
            MainThread.post(new TokenSuccessTask(this, 0));
        } else {
            MainThread.post(new TokenSuccessTask(this, 1));
        }
    }
}
