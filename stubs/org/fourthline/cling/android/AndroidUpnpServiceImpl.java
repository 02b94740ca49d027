// Stand-in for org.fourthline.cling.android.AndroidUpnpServiceImpl (cling UPnP, not served);
// written from the app's callers (DlnaDialog binds it, MultiServiceConnection reads its binder).
// Renderer devices are not rebuilt: the service runs no network discovery.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * The bound service that holds the UPnP registry and control point.
 */
public class AndroidUpnpServiceImpl extends Service {
    protected final Registry registry = new Registry();
    protected final ControlPoint controlPoint = new ControlPoint();
    protected final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The binder a bound client casts to AndroidUpnpService.
     */
    protected class Binder extends android.os.Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}
