/*
 * Handler subclass with two error paths. deliver rethrows any Throwable after consulting runtime
 * state. handleMessage catches exceptions and passes them to the runtime reporter, so the message
 * loop keeps running.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class SafeHandler extends MessageHandler {
    @Override
    public final void deliver(Message message) {
        try {
            super.deliver(message);
        } catch (Throwable th) {
            AdsRuntime runtime = AdsRuntime.INSTANCE;
            RuntimeUtils utils = runtime.utils;
            // The flag is read only when a reporting context exists; its value is discarded and an
            // IllegalStateException from the read is ignored.
            if (runtime.reporter.reportingContext != null) {
                try {
                    ((Boolean) RuntimeFlags.HANDLER_FLAG.getValue()).booleanValue();
                } catch (IllegalStateException ignored) {
                }
            }
            // The original throwable is rethrown, so delivery failures still reach the caller.
            throw th;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            // Swallows the exception after reporting it under a fixed tag; Errors are not caught
            // here.
            AdsRuntime.INSTANCE.reporter.report("AdMobHandler.handleMessage", e);
        }
    }

    public SafeHandler(Looper looper, int mode) {
        super(looper, mode);
    }
}
