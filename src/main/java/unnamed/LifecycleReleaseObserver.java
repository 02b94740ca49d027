/*
 * A single observer class serves two kinds of owner, chosen by kind. With kind 0, every lifecycle
 * event and its source are passed to ReleaseManager.a for the owner. Any other kind keeps a
 * VisibilityTracker's started flag matched to ON_START and ON_STOP.
 */
package unnamed;

import com.yandex.div.core.view2.ReleaseManager;
import androidx.lifecycle.LifecycleObserver;

public final class LifecycleReleaseObserver implements LifecycleObserver {
    public final int kind;
    public final Object owner;

    public LifecycleReleaseObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(DialogResult source, LifecycleEvent event) {
        switch (this.kind) {
            case 0:
                ReleaseManager.a((ReleaseManager) this.owner, source, event);
                break;
            default:
                VisibilityTracker lifecycleObserver = (VisibilityTracker) this.owner;
                // Other events leave started unchanged, so the flag reflects the most recent start
                // or stop seen.
                if (event == LifecycleEvent.ON_START) {
                    lifecycleObserver.started = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    lifecycleObserver.started = false;
                }
                break;
        }
    }
}
