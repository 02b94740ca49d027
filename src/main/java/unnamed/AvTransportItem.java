package unnamed;

import org.fourthline.cling.model.meta.Device;

/**
 * One renderer entry of the DLNA device list: wraps a UPnP device that offers AVTransport, and its
 * row reads the device's name. Two entries are equal when they wrap the same device, so the list
 * adapter can find and remove an entry by a fresh item built from the device.
 */
public final class AvTransportItem {
    public final Device device;

    public AvTransportItem(Device device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AvTransportItem)) return false;
        return device.equals(((AvTransportItem) other).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.getDetails().getFriendlyName();
    }
}
