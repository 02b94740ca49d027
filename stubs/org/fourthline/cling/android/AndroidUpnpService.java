// Stand-in for org.fourthline.cling.android.AndroidUpnpService (cling UPnP, not served); written
// from the app's callers (DlnaDialog, MultiServiceConnection).
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * What AndroidUpnpServiceImpl's binder offers to the activity bound to it.
 */
public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
