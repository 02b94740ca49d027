/*
 * Scheduled check that abandons a socket connect that has not finished in time. If the channel is
 * still connecting, it is closed, dropped from the manager's pending set, and the session is
 * failed with a SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.channels.SocketChannel;

public final class ConnectTimeoutTask extends ScheduledTask {

    public final StreamSession callback;

    public final ConnectionManager owner;
    public final SocketChannel channel;

    public ConnectTimeoutTask(ConnectionManager manager, SocketChannel socketChannel, StreamSession callback) {
        super();
        this.owner = manager;
        this.channel = socketChannel;
        this.callback = callback;
    }

    @Override
    public final void onTimeout() {
        SocketChannel channel = this.channel;
        // A channel that already connected or failed is left alone, so a late timeout has no
        // effect.
        if (channel.isConnectionPending()) {
            ((LoggerImpl) ConnectionManager.LOG).debug("Channel {} timed out while connecting, closing it", new Object[]{channel});
            try {
                // A close error is only logged; the failure is still removed and reported below.
                channel.close();
            } catch (IOException ignore) {
                ((LoggerImpl) ConnectionManager.LOG).ignore(ignore);
            }
            owner.pendingChannels.remove(channel);
            SocketTimeoutException socketTimeoutException = new SocketTimeoutException();
            this.callback.failed(socketTimeoutException);
        }
    }
}
