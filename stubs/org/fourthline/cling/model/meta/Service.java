// Stand-in for org.fourthline.cling.model.meta.Service (cling UPnP, not served); written from the
// app's callers (DispatchRunnable4, PlayCallback).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

/**
 * A service of a UPnP device, known by its type.
 */
public class Service {
    private final ServiceType serviceType;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}
