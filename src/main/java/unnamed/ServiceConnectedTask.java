/*
 * Runnable that finishes a service connection. Under the ConnectionCallback's lock it clears the
 * connecting flag and, unless the client is already connected, verifies the caller, attaches the
 * RemoteService, signals the connection and flushes pending work. Mode 0 logs at verbose level.
 * Any other mode logs at debug level and then, outside the lock, shuts down and clears the
 * client's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectedTask implements Runnable {
    public final int mode;
    public final RemoteService connection;
    public final ConnectionCallback owner;

    public ServiceConnectedTask(ConnectionCallback owner, RemoteService connection, int mode) {
        this.mode = mode;
        this.connection = connection;
        this.owner = owner;
    }

    private final void onServiceConnected() {
        ConnectionCallback outer = this.owner;
        synchronized (outer) {
            outer.connecting = false;
            ServiceClient hh = outer.client;
            // An already connected client keeps its existing service, and the new connection is
            // ignored.
            if (hh.isConnected()) {
                return;
            }
            DiagnosticLogger logger = ((ServiceHost) hh.host).logger;
            ServiceHost.checkReady(logger);
            logger.verbose.log("Connected to service");
            RemoteService connection = this.connection;
            // The service is stored after verifyCaller and before onConnected and flushPending, so
            // both of those see the connected service.
            hh.verifyCaller();
            hh.service = connection;
            hh.onConnected();
            hh.flushPending();
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                onServiceConnected();
                return;
            default: {
                ConnectionCallback outer = this.owner;
                synchronized (outer) {
                    outer.connecting = false;
                    ServiceClient hh = outer.client;
                    if (!hh.isConnected()) {
                        DiagnosticLogger logger = ((ServiceHost) hh.host).logger;
                        ServiceHost.checkReady(logger);
                        logger.debug.log("Connected to remote service");
                        RemoteService connection = this.connection;
                        hh.verifyCaller();
                        hh.service = connection;
                        hh.onConnected();
                        hh.flushPending();
                    }
                }
                // This runs even when the client was already connected, so the executor is still
                // stopped and set to null.
                ServiceClient hh = this.owner.client;
                ExecutorService executor = hh.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    hh.executor = null;
                }
            }
        }
    }
}
