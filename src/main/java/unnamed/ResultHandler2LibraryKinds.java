package unnamed;

import org.caldalia.vkvideoapp.MainActivity;

// library-copy kinds of ResultHandler2, moved out of the build; nothing in the program constructs them.

/**
 * The default kind of ResultHandler2 (kind 1), built only by FragmentResultListenerLibraryKinds' consent
 * form loader copy, kept aside out of the build.
 */
public final class ResultHandler2LibraryKinds {

    public final int kind;
    public final Object target;

    public ResultHandler2LibraryKinds(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void handleResult(ConsentFormError result) {
        switch (this.kind) {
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
