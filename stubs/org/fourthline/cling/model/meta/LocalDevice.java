// Stand-in for org.fourthline.cling.model.meta.LocalDevice (cling UPnP, not served); written from
// the app's callers (DeviceRegistryListener).
package org.fourthline.cling.model.meta;

/**
 * A device that this program itself offers on the network.
 */
public class LocalDevice extends Device<Object, LocalDevice, Service> {
    public LocalDevice(DeviceDetails details, Service... services) {
        super(details, services);
    }
}
