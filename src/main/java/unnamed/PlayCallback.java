/*
 * UPnP AVTransport Play action callback that reports its outcome to the owning DLNA dialog as a
 * string resource, only while the dialog is attached.
 */
package unnamed;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Play;

public final class PlayCallback extends Play {
    public final DlnaDialog owner;

    public PlayCallback(DlnaDialog dlnaDialog, Service service) {
        super(service);
        owner = dlnaDialog;
    }

    @Override
    public final void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String str) {
        // Failure details are ignored; only connection_error is sent.
        if (owner.isAttached()) {
            owner.runOnMain(StringResourceIds.connection_error);
        }
    }

    @Override
    public final void success(ActionInvocation actionInvocation) {
        if (owner.isAttached()) {
            // Superclass success handling runs only while attached, before the sent-to-TV message.
            super.success(actionInvocation);
            owner.runOnMain(StringResourceIds.video_was_sent_to_tv);
        }
    }
}
