// Stand-in for com.vk.id.captcha.api.VKCaptcha (VK ID captcha, a sign-in service, not served);
// written from the app's callers (VKApiCall). A plain stand-in: it shows no captcha and reports
// no captcha result, so the app's own captcha handling runs.
package com.vk.id.captcha.api;

import android.os.Handler;
import android.os.Looper;

import com.vk.id.captcha.api.data.VKCaptchaResult;
import com.vk.id.captcha.api.listener.VKCaptchaResultListener;

/**
 * Opens a captcha and tells the listener its outcome; here always Error, on the main thread.
 */
public final class VKCaptcha {
    public static final VKCaptcha INSTANCE = new VKCaptcha();

    private VKCaptcha() {
    }

    public void openCaptcha(String domain, String redirectUri, VKCaptchaResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(new VKCaptchaResult.Error()));
    }
}
