package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The measurement event listeners registered through TaskRunner: each is listed once with its
 * wrapper, handed to the measurement service when there is one, else queued until it is set.
 */
public final class EventListenerRegistry {
    public final ArrayList pendingResults = new ArrayList();
    public final ArrayList<Runnable> queue = new ArrayList<>();
    public Service service;

    /**
     * Runs the task now when the service is there, else keeps it for setService.
     */
    public void schedule(Runnable task) {
        if (service != null) {
            task.run();
        } else {
            synchronized (queue) {
                if (service == null) {
                    queue.add(task);
                    return;
                }
            }
            task.run();
        }
    }

    /**
     * Sets the service and runs the tasks queued before it was there.
     */
    public void setService(Service service) {
        ArrayList<Runnable> tasks;
        synchronized (queue) {
            this.service = service;
            tasks = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /**
     * The measurement service that takes the listeners.
     */
    public interface Service {
        void registerOnMeasurementEventListener(MeasurementListener listener) throws RemoteException;
    }
}
