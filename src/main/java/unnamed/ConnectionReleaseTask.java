/*
 * Runs one of two release steps on a ServiceConnectionManager, chosen by kind. Kind 0 ends one
 * call under the manager's lock and unbinds the service once no other calls remain. Any other kind
 * unlinks the death recipient from the binder and marks the manager unbound.
 */
package unnamed;

public final class ConnectionReleaseTask extends BaseTask4 {

    public final int kind;
    public final Object target;

    public ConnectionReleaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceConnectionManager manager = (ServiceConnectionManager) target;
                synchronized (manager.lock) {
                    // A count above zero is decremented, and if calls still remain the connection
                    // stays open; for example 2 becomes 1 and returns, 1 becomes 0 and unbinds,
                    // and 0 is left as is and also unbinds.
                    if (manager.activeCalls.get() > 0 && manager.activeCalls.decrementAndGet() > 0) {
                        manager.logger.log("Leaving the connection open for other ongoing calls.");
                        return;
                    }

                    if (manager.binder != null) {
                        manager.logger.log("Unbind from service.");
                        manager.context.unbindService(manager.connection);
                        manager.bound = false;
                        manager.binder = null;
                        manager.connection = null;
                    }
                    manager.unbindIfIdle();
                }
                break;
            }
            default: {
                // Here the target is a MultiServiceConnection, whose own target field holds the
                // manager.
                ServiceConnectionManager manager = (ServiceConnectionManager) ((MultiServiceConnection) target).target;
                manager.logger.log("unlinkToDeath");
                manager.binder.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                manager.binder = null;
                manager.bound = false;
                break;
            }
        }
    }
}
