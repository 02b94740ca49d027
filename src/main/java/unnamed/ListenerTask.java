package unnamed;

import android.os.RemoteException;

/**
 * A listener registration queued on an EventListenerRegistry until its measurement service is
 * there (kind 4: register the listener).
 */
public final class ListenerTask implements Runnable {
    public final EventListenerRegistry registry;
    public final MeasurementListener listener;
    public final int kind;

    public ListenerTask(EventListenerRegistry registry, MeasurementListener listener, int kind) {
        this.registry = registry;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            registry.service.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
        }
    }
}
