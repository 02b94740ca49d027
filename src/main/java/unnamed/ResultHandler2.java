package unnamed;

import org.caldalia.vkvideoapp.MainActivity;

public final class ResultHandler2 {

    public final int kind;
    public final Object target;

    public ResultHandler2(int i, Object obj) {

        this.kind = i;
        this.target = obj;
    }


    public final void handleResult(ConsentFormError result) {
        // kind picks how target is cast; any kind other than 0 takes the default branch.
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the error.
                AdManager.loadConsentForm((AdManager)
                        ((MultiCallbackAdapter) this.target).target);
                return;
            default:
                // An error is shown as a toast; no error flags the main activity for recreation.
                if (result != null) {
                    AppUtils.showToast(
                            ((AppSettingsFragment) ((AppSettingsCallback) this.target).fragment).Z(),
                            result.message, 0);
                    return;
                } else {
                    MainActivity.needsRecreate = true;
                    return;
                }
        }
    }

}
