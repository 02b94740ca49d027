// Stand-in for com.vk.id.captcha.api.data.VKCaptchaResult (VK ID captcha, not served); written
// from the app's callers (CaptchaResultHandler).
package com.vk.id.captcha.api.data;

/**
 * The outcome of a captcha: Success with its token, or Error.
 */
public abstract class VKCaptchaResult {
    private VKCaptchaResult() {
    }

    /**
     * A solved captcha and the token that proves it.
     */
    public static final class Success extends VKCaptchaResult {
        private final String token;

        public Success(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * A captcha that gave no token.
     */
    public static final class Error extends VKCaptchaResult {
        public Error() {
        }
    }
}
