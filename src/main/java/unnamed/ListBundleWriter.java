/*
 * Writes a fixed string list into a signal result's bundles, with kind choosing what each write
 * does. writeAdTypes writes the list only when kind is 0. writePermissions writes under one key
 * for kind 0 and uses BundleUtils for every other kind.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Implementation of BundleWriter that sets a list in the given bundle.
 */
public final class ListBundleWriter implements BundleWriter {
    public final ArrayList values;

    public final int kind;

    public ListBundleWriter(ArrayList values, int kind) {
        this.values = values;
        this.kind = kind;
    }

    @Override
    public final void writeAdTypes(Object signalResult) {
        // Any kind other than 0 leaves the result untouched.
        switch (this.kind) {
            default:
                break;
            case 0:
                ((SignalResult) signalResult).extraBundle.putStringArrayList("ad_types", this.values);
                break;
        }
    }

    @Override
    public final void writePermissions(Object signalResult) {
        switch (this.kind) {
            default:
                // Every non-zero kind goes through BundleUtils into the main bundle under
                // "android_permissions".
                BundleUtils.putStringList(((SignalResult) signalResult).bundle, "android_permissions", this.values);
                break;
            case 0:
                ((SignalResult) signalResult).bundle.putStringArrayList("ad_types", this.values);
                break;
        }

    }

    private final void consume(Object value) {
    }
}
