/*
 * Draw listener that, on each draw pass of the view's tree, posts a RunnableTask2 carrying this
 * listener to the main thread.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PostDrawListener implements ViewTreeObserver.OnDrawListener {
    public final DrawHost host;
    public final View view;

    public PostDrawListener(DrawHost host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        MainThread.post(new RunnableTask2(8, this, this, false));
    }
}
