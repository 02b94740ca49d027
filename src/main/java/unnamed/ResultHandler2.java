package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ResultHandler2 implements ConsentForm.OnConsentFormDismissedListener {

    public final int kind;
    public final Object target;

    public ResultHandler2(int i, Object obj) {

        this.kind = i;
        this.target = obj;
    }


    @Override
    public final void onConsentFormDismissed(FormError result) {
        // kind picks how target is cast; the default branch (kind 1, built only by a library-copy
        // kind) is in ResultHandler2LibraryKinds, out of the build.
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the error.
                AdManager.loadConsentForm((AdManager)
                        ((MultiCallbackAdapter) this.target).target);
                return;
        }
    }

}
