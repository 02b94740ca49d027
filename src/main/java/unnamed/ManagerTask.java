/*
 * A background task whose kind, fixed by the constructor used, selects its action and sets what
 * owner and payload hold. Kind 0 asks the app-update service for update info on a package and
 * fails the completion callback on a remote error. Kind 1 registers the completion callback with a
 * connection manager under its lock, counts the connection, and hands the next ManagerTask to the
 * manager's connect.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

public final class ManagerTask extends BaseTask4 {
    public final Object owner;
    public final Object payload;
    public final SignalsCallback completion;
    public final int kind;

    /**
     * Kind 0: owner is the AppUpdateService and payload is the package name string.
     */
    public ManagerTask(AppUpdateService service, SignalsCallback signalsCallback, String packageName, SignalsCallback completion) {
        super(signalsCallback);
        this.kind = 0;
        this.owner = service;
        this.payload = packageName;
        this.completion = completion;
    }

    /**
     * Kind 1: owner is the ServiceConnectionManager and payload is the task to run once connected.
     */
    public ManagerTask(ServiceConnectionManager serviceConnectionManager, SignalsCallback signalsCallback, SignalsCallback completion, ManagerTask nextTask) {
        super(signalsCallback);
        this.kind = 1;
        this.owner = serviceConnectionManager;
        this.completion = completion;
        this.payload = nextTask;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                SignalsCallback completion = this.completion;
                AppUpdateService service = (AppUpdateService) this.owner;
                String packageName = (String) this.payload;
                try {
                    // The request bundle is built for the package, and UpdateInfoCallback gets the
                    // service, completion and package name so it can settle the result.
                    service.connection.service.requestUpdateInfo(service.callerPackage, AppUpdateService.buildRequestBundle(service, packageName), new UpdateInfoCallback(service, completion, packageName));
                } catch (RemoteException exception) {
                    PlayCoreLogger logger = AppUpdateService.logger;
                    Object[] args = {packageName};
                    // Level 6 is Android's ERROR priority, so the error is written only when the
                    // "PlayCore" tag allows error logging. The completion is failed either way.
                    if (Log.isLoggable("PlayCore", 6)) {
                        PlayCoreLogger.logError(logger.tag, "requestUpdateInfo(%s)", args);
                    } else {
                        logger.getClass();
                    }
                    completion.setException(new RuntimeException(exception));
                }
                return;
            }
            default: {
                synchronized (((ServiceConnectionManager) this.owner).lock) {
                    ServiceConnectionManager manager = (ServiceConnectionManager) this.owner;
                    SignalsCallback completion = this.completion;
                    manager.pendingCallbacks.add(completion);
                    completion.task.addCompletionListener(new SignalExecutor(25, manager, completion, false));
                    // getAndIncrement returns the count before incrementing. The first task sees 0
                    // and logs nothing; later tasks see 1, 2 and so on and log, and all of them
                    // still reach connect.
                    if (((ServiceConnectionManager) this.owner).connectionCount.getAndIncrement() > 0) {
                        ((ServiceConnectionManager) this.owner).logger.log("Already connected to the service.");
                    }
                    // connect runs while the manager's lock is still held, so the registration,
                    // the count and the connect happen together with respect to other holders of
                    // that lock.
                    ServiceConnectionManager.connect((ServiceConnectionManager) this.owner, (ManagerTask) this.payload);
                }
                return;
            }
        }
    }
}
