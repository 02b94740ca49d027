// Stand-in for org.fourthline.cling.model.meta.DeviceDetails (cling UPnP, not served); written from
// the app's callers (AvTransportItem labels a renderer's row with its name).
package org.fourthline.cling.model.meta;

/**
 * What a device tells of itself; here only its friendly name, the name its user knows it by.
 */
public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
