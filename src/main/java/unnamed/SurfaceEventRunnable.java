/*
 * A Runnable that reports one surface lifecycle event, chosen by eventType, to an EventTracker.
 * Each run dispatches the event name with an empty argument array.
 */
package unnamed;

public final class SurfaceEventRunnable implements Runnable {
    public final EventTracker listener;
    public final int eventType;

    public SurfaceEventRunnable(EventTracker eventTracker, int eventType) {
        this.eventType = eventType;
        this.listener = eventTracker;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                String[] args = new String[0];
                this.listener.dispatchEvent("firstFrameRendered", args);
                return;
            }
            case 1: {
                String[] args = new String[0];
                this.listener.dispatchEvent("surfaceCreated", args);
                return;
            }
            // Any eventType other than 0 or 1 reports "surfaceDestroyed".
            default: {
                String[] args = new String[0];
                this.listener.dispatchEvent("surfaceDestroyed", args);
                return;
            }
        }
    }
}
