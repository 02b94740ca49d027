// Stand-in for com.vk.id.captcha.api.listener.VKCaptchaResultListener (VK ID captcha, not
// served); written from the app's callers (CaptchaResultHandler, VKApiCall).
package com.vk.id.captcha.api.listener;

import com.vk.id.captcha.api.data.VKCaptchaResult;

/**
 * Told of the outcome of a captcha.
 */
public interface VKCaptchaResultListener {
    void onResult(VKCaptchaResult result);
}
