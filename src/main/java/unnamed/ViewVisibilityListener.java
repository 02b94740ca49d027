/*
 * Callback that receives a view, an integer and a flag when the view's visibility changes.
 */
package unnamed;

import android.view.View;

public interface ViewVisibilityListener {
    void onVisibilityChanged(View view, int i, boolean z);
}
