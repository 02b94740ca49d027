// Stand-in for org.fourthline.cling.support.avtransport.callback.Play (cling UPnP, not served);
// written from the app's callers (PlayCallback extends it).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * The AVTransport Play action; subclasses hear its outcome through success() and failure().
 */
public abstract class Play extends ActionCallback {
    protected Play(Service service) {
        super(new ActionInvocation(service, "Play"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
