// Stand-in for org.fourthline.cling.model.types.ServiceType (cling UPnP, not served); written from
// the app's callers (DispatchRunnable4 picks the AVTransport service by type).
package org.fourthline.cling.model.types;

/**
 * A UPnP service type such as urn:schemas-upnp-org:service:AVTransport:1.
 */
public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }
}
