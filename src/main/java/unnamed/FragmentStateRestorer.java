/*
 * Calls T.a() on the fragment, enables its state handles, then passes its "registryState" bundle
 * to T.b().
 */
package unnamed;

import android.os.Bundle;

public final class FragmentStateRestorer extends BaseTask {

    public final androidx.fragment.app.Fragment fragment;

    public FragmentStateRestorer(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        androidx.fragment.app.Fragment fragment = this.fragment;

        fragment.T.a();

        LifecycleHelpers.enableStateHandles(fragment);

        // When c is null, b receives null instead of a bundle.
        Bundle bundle = fragment.c != null ? fragment.c.getBundle("registryState")
                : null;
        fragment.T.b(bundle);
    }
}
