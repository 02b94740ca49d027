/*
 * Forwards device events from the Cling registry to a CallbackDispatcher on the Android main
 * thread. Local and remote additions, and the start of a remote discovery, go through
 * onDeviceAdded. Removals and failed remote discoveries go through onDeviceRemoved. Each of the
 * two posts a task built with code 6, the dispatcher and the device to a main-looper Handler, so
 * the dispatcher never runs on the registry's own thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public final class DeviceRegistryListener extends DefaultRegistryListener {
    public final CallbackDispatcher listener;

    public DeviceRegistryListener(CallbackDispatcher listener) {
        this.listener = listener;
    }

    public final void onDeviceAdded(Device device) {
        CallbackDispatcher listener = this.listener;
        // Calling getClass() on a null dispatcher throws at once, on the registry thread, rather
        // than later inside the posted task.
        listener.getClass();
        // A new main-looper Handler is made for each event, and tasks posted from one thread run
        // in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(6, listener, device, false));
    }

    public final void onDeviceRemoved(Device device) {
        CallbackDispatcher listener = this.listener;
        listener.getClass();
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(6, listener, device, false));
    }

    @Override
    public final void localDeviceAdded(Registry registry, LocalDevice device) {
        onDeviceAdded(device);
    }

    @Override
    public final void localDeviceRemoved(Registry registry, LocalDevice device) {
        onDeviceRemoved(device);
    }

    @Override
    public final void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        onDeviceAdded(device);
    }

    @Override
    public final void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception exception) {
        // A failed discovery follows the removal path, so a device reported as added when its
        // discovery started is withdrawn again.
        onDeviceRemoved(device);
    }

    @Override
    public final void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
        // A device is reported as added as soon as its discovery starts, before Cling reports it
        // through remoteDeviceAdded.
        onDeviceAdded(device);
    }

    @Override
    public final void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        onDeviceRemoved(device);
    }
}
