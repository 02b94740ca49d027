/*
 * Produces a saved-state Bundle from target according to kind: 0 means a LifecycleHost, 1 a
 * BaseActivity, 2 a FragmentManager, and any other value a SavedStateStore. target must have the
 * type its kind expects, or the cast fails.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSource implements StateBundleProvider {
    public final int kind;
    public final Object target;

    public BundleSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return LifecycleHost.saveInstanceState((LifecycleHost) this.target);
            case 1:
                BaseActivity activity = (BaseActivity) this.target;
                // repeat until no further state change happens
                while (BaseActivity.advanceState(activity.getChildManager())) {
                }

                // ON_STOP is sent only after the loop ends, and this kind saves nothing into the
                // Bundle it returns.
                activity.lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 2:
                return ((androidx.fragment.app.FragmentManager) this.target).Y();
            default:
                return SavedStateStore.toBundle((SavedStateStore) this.target);
        }
    }
}
