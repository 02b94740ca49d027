/*
 * Callback that applies a transform to a page's view, given a float argument.
 */
package unnamed;

import android.view.View;

public interface PageTransformer {
    void transformPage(View view, float f);
}
