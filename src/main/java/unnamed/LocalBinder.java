package unnamed;

import android.app.Service;
import android.os.Binder;

import java.lang.ref.WeakReference;

/**
 * The binder that a local service (PlaybackService) hands to clients binding in the same process;
 * it holds the service weakly, so a held binder does not keep a stopped service alive.
 */
public class LocalBinder extends Binder {

    public final WeakReference<Service> serviceRef;

    public LocalBinder(Service service) {
        this.serviceRef = new WeakReference<>(service);
    }
}
