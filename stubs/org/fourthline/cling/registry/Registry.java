// Stand-in for org.fourthline.cling.registry.Registry (cling UPnP, not served); written from the
// app's callers (DlnaDialog, MultiServiceConnection). Renderer devices are not rebuilt: nothing
// discovers devices here, so the registry holds only the devices handed to addDevice.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

/**
 * The devices known to the UPnP service. It tells its listeners of each device it gains or loses.
 */
public final class Registry {
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addDevice(Device device) {
        devices.add(device);
        for (RegistryListener listener : listeners) {
            if (device instanceof RemoteDevice) {
                listener.remoteDeviceAdded(this, (RemoteDevice) device);
            } else {
                listener.localDeviceAdded(this, (LocalDevice) device);
            }
        }
    }

    public void removeDevice(Device device) {
        if (!devices.remove(device)) {
            return;
        }
        for (RegistryListener listener : listeners) {
            if (device instanceof RemoteDevice) {
                listener.remoteDeviceRemoved(this, (RemoteDevice) device);
            } else {
                listener.localDeviceRemoved(this, (LocalDevice) device);
            }
        }
    }
}
