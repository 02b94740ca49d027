/*
 * Receives a string result and a Bundle of data for a path.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(String path, String result, Bundle data);
}
