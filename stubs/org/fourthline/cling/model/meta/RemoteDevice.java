// Stand-in for org.fourthline.cling.model.meta.RemoteDevice (cling UPnP, not served); written from
// the app's callers (DeviceRegistryListener).
package org.fourthline.cling.model.meta;

/**
 * A device found on the network, such as a renderer.
 */
public class RemoteDevice extends Device<Object, RemoteDevice, Service> {
    public RemoteDevice(DeviceDetails details, Service... services) {
        super(details, services);
    }
}
