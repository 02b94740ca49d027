// Stand-in for org.fourthline.cling.support.avtransport.callback.SetAVTransportURI (cling UPnP, not
// served); written from the app's callers (DlnaDialog hands the renderer the video's address).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * The AVTransport SetAVTransportURI action: tells a renderer which address to play; subclasses hear
 * its outcome through success() and failure().
 */
public abstract class SetAVTransportURI extends ActionCallback {
    protected SetAVTransportURI(Service service, String uri) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
