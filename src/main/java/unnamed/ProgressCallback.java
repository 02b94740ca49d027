/*
 * Binder interface that reports integer state changes and a final completion.
 */
package unnamed;

import android.os.IInterface;

public interface ProgressCallback
        extends IInterface {
    void onStateChanged(
            int i);

    void onFinished();

}
