package unnamed;

import android.os.Bundle;

/**
 * kinds of TypedDelegate for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. Holds the TabHost tab callbacks; no program
 * file constructs a TypedDelegate whose target is a TabHost.
 */
public class TypedDelegateUnreachedKinds {
    public int kind;
    public Object target;

    public final void setSelectedTab(int i) {
        ((TabHost) this.target).setSelectedTab(i);
    }

    public final void onStateRestored(Bundle bundle) {
        ((TabHost) this.target).restoreTabs();
    }
}
