// Stand-in for org.fourthline.cling.controlpoint.ActionCallback (cling UPnP, not served); written
// from the app's callers (PlayCallback, through Play). Renderer devices are not rebuilt, so no
// device answers an action: run() reports a failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * One action sent to a device, and the place its outcome is reported: success() or failure().
 */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    @Override
    public void run() {
        failure(actionInvocation, new UpnpResponse(503, "Service Unavailable"), "No renderer answers in this build.");
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
