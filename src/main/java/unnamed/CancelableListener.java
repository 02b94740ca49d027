/*
 * Holds a subscription and, when a() is called, passes that stored subscription to z70.a.
 */
package unnamed;

public final class CancelableListener implements yads.et{

    public final yads.l41 subscription;

    public CancelableListener(yads.l41 subscription) {
        this.subscription = subscription;
    }

    public void a() {
        yads.z70.a(subscription);
    }
}
