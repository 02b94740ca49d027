/*
 * Routes Android service-binding callbacks to one of several owners chosen by an int mode, casting
 * the shared target field to the owner type that mode expects. On connect, mode 1 wraps the binder
 * in a Messenger and hands waiting messages to a launched task, mode 3 resolves the binder to a
 * local interface or a proxy and marks the client connected, and the other modes log and pass the
 * work on to the owner's executor or handler. onServiceDisconnected mirrors each mode by clearing
 * or releasing what the connect path set. mode and target must be set before the system delivers
 * either callback.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;

// library-copy kinds of MultiServiceConnection, moved out of the build; nothing in the program constructs them
/**
 * The modes of MultiServiceConnection that served only copied library code: 1 the crash-reporting
 * session client's messenger binding, 3 the billing client's test override service, 4 and every
 * other mode the ads SDK's service connection managers. Nothing constructs a MultiServiceConnection
 * with these modes; the case bodies are kept here unchanged.
 */
final class MultiServiceConnectionLibraryKinds {
    /**
     * Selects the branch in both callbacks; any value other than 1, 3 or 4 falls to the default
     * branch, so target must then be a ServiceConnectionManager.
     */
    public int mode;

    /**
     * Owner whose concrete type depends on mode; a mismatch fails with ClassCastException at the
     * first cast in either callback.
     */
    public Object target;

    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (this.mode) {
            case 1:
                AppStateReporter appStateReporter = (AppStateReporter) this.target;
                LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) appStateReporter.pendingMessages;
                linkedBlockingDeque.size();
                // The messenger is stored first, then drainTo moves every element currently in the
                // deque into the new list, leaving the deque empty; that list goes to the task
                // launched in the reporter's scope.
                appStateReporter.messenger = new Messenger(service);
                ArrayList arrayList = new ArrayList();
                linkedBlockingDeque.drainTo(arrayList);
                UserAgentHolder.launch(CommonUtils.scopeOf((ScopeSource) appStateReporter.scopeSource), null, new SuspendTask(appStateReporter, arrayList, null, 7), 3);
                return;
            case 3:
                BillingLogger.log("BillingClientTesting", "Billing Override Service connected.");
                TestingBillingClient billingClient = (TestingBillingClient) this.target;
                int code = ErrorCodes.code;
                BillingOverrideService overrideService = null;
                // A null binder leaves overrideService null; otherwise an in-process
                // implementation is reused as is and a remote binder is wrapped in a proxy for the
                // same descriptor.
                if (service != null) {
                    IInterface localInterface = service.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    overrideService = localInterface instanceof BillingOverrideService ? (BillingOverrideService) localInterface : new BillingOverrideProxy(service, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 3);
                }
                billingClient.overrideService = overrideService;
                ((TestingBillingClient) this.target).connectionState = 2;
                // The success event is sent only after overrideService and connectionState are
                // set, so a listener reacting to it sees the client already connected.
                BillingConnection billingConnection = (TestingBillingClient) this.target;
                EventRequest successEvent = BillingEvents.of(26);
                Objects.requireNonNull(successEvent, "ApiSuccess should not be null");
                billingConnection.eventListener.onEvent(successEvent);
                return;
            case 4:
                GsonParser connectionManager = (GsonParser) this.target;
                ((FormatLogger) connectionManager.logger).log("LmdServiceConnectionManager.onServiceConnected(%s)", name);
                // Only the log runs on the binder callback thread; the binder is handed to a
                // runnable so the connect work runs on the manager's executor.
                connectionManager.execute(new BinderRunnable(this, service, 15));
                return;
            default:
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) this.target;
                serviceConnectionManager.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
                // The connect work is posted to the manager's handler rather than run on the
                // callback thread.
                serviceConnectionManager.handler().post(new ConnectRunnable(this, service));
                return;
        }
    }

    public final void onServiceDisconnected(ComponentName name) {
        switch (this.mode) {
            case 1:
                AppStateReporter appStateReporter = (AppStateReporter) this.target;
                // Only the messenger is cleared; the pending deque is not touched on disconnect.
                appStateReporter.messenger = null;
                appStateReporter.getClass();
                return;
            case 3:
                // Drops the service reference and resets connectionState to 0, undoing the 2 set
                // on connect; unlike the connect path, no event reaches the listener.
                int logLevel = BillingLogger.level;
                ((TestingBillingClient) this.target).overrideService = null;
                ((TestingBillingClient) this.target).connectionState = 0;
                return;
            case 4:
                GsonParser connectionManager = (GsonParser) this.target;
                ((FormatLogger) connectionManager.logger).log("LmdServiceConnectionManager.onServiceDisconnected(%s)", name);
                // Disconnect work is handed to the same executor as the connect work.
                connectionManager.execute(new DisconnectRunnable(29, this));
                return;
            default:
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) this.target;
                serviceConnectionManager.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                // Posting to the same handler as the connect runnable keeps the release behind any
                // connect work already posted there, since a handler runs posts in order.
                serviceConnectionManager.handler().post(new ConnectionReleaseTask(1, this));
                return;
        }
    }
}
