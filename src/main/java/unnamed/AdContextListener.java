/*
 * Adapts context lifecycle callbacks to a PendingRequest owner. The attach, create and start hooks
 * do nothing, so the only behavior is the pending-message check, which reads the owner's queue
 * only when it exists and is enabled.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AdContextListener implements ContextLifecycleCallbacks, ContextListener {
    public final PendingRequest owner;

    public AdContextListener(PendingRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void collectPendingMessages() {
        PendingRequest owner = this.owner;
        PendingMessageQueue pendingMessageQueue = owner.messageQueue;
        // A missing queue and a disabled queue are handled alike: the check stops here and nothing
        // is read.
        if (pendingMessageQueue != null && pendingMessageQueue.enabled) {
            ArrayList messages = new ArrayList();
            if (!owner.messageQueue.messages.isEmpty()) {
                messages.add(owner.messageQueue.messages);
            }
        }
    }

    @Override
    public final void onAttachContext(Context context) {
    }

    @Override
    public final void onCreateContext(Context context) {
    }

    @Override
    public final void onStartContext(Context context) {
    }
}
