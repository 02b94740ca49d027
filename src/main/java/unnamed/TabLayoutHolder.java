/*
 * Holds a TabLayout together with a mutable checked flag, for use as a TabCallback.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder implements TabCallback {
    public final TabLayout tabLayout;
    public boolean checked;

    public TabLayoutHolder(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
