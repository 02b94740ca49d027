// Stand-in for org.fourthline.cling.model.action.ActionInvocation (cling UPnP, not served);
// written from the app's callers (PlayCallback).
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

/**
 * One call of a named action on a device's service.
 */
public class ActionInvocation {
    private final Service service;
    private final String actionName;

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }
}
