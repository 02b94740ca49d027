// Stand-in for org.fourthline.cling.model.meta.Device (cling UPnP, not served); written from the
// app's callers (DlnaDialog's device list: DeviceRegistryListener, DispatchRunnable4,
// MultiServiceConnection, AvTransportItem).
package org.fourthline.cling.model.meta;

/**
 * A UPnP device and the services it offers. The type parameters stand where cling's identity,
 * device and service types stand.
 */
public abstract class Device<DI, D, S> {
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceDetails details, Service... services) {
        this.details = details;
        this.services = services;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /**
     * True when the device's description has been read in full; a stand-in device is built whole.
     */
    public boolean isFullyHydrated() {
        return true;
    }

    public Service[] findServices() {
        return services.clone();
    }
}
