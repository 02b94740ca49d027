/*
 * Delivers an event name through a JsMessageSender built for a target resolved by AppGlobals
 * services. When an AdSessionContext was given, prepareInternal enqueues the event through a
 * FontSpec built on the session's BackgroundService and the background executor; otherwise it
 * hands the event to the sender directly.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.RejectedExecutionException;

public final class PersistentQueueTask
extends ForwardingPlayer {
    public final JsMessageSender fileStore;
    public final String eventName;
    public final AdSessionContext holder;

    public PersistentQueueTask(Context context, String target, String eventName, AdSessionContext adSessionContext) {
        super(8);
        String resolvedTarget = AppGlobals.instance.services.resolve(context, target);
        this.fileStore = new JsMessageSender(resolvedTarget);
        this.eventName = eventName;
        this.holder = adSessionContext;
    }

    @Override
    public final void prepareInternal() {
        String eventName = this.eventName;
        JsMessageSender jsMessageSender = this.fileStore;
        AdSessionContext adSessionContext = this.holder;
        if (adSessionContext != null) {
            BackgroundService service = (BackgroundService) adSessionContext.service;
            FontSpec fontSpec = new FontSpec(service, jsMessageSender, Executors2.background, null, 20, false);
            try {
                fontSpec.enqueue(eventName, 1, 0L);
                return;
            }
            catch (RejectedExecutionException | NullPointerException runtimeException) {
                BaseTask3.reportFailure(FailureKind.PERMANENT_FAILURE);
                return;
            }
        }
        // Without a session context the event goes straight to the sender and skips the queue.
        jsMessageSender.send(eventName);
    }
}
