/*
 * Opens a plain or TLS client socket to a session's host and port and wraps it in a buffered
 * ChunkSource. It attaches that channel to the session and hands further work to the configured
 * executor. The connect timeout, buffer sizes and executor come from the ConnectorConfig given at
 * construction, and TLS settings come from the session.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

public final class SocketConnector extends BaseConnector implements ConnectionFactory {

    public static final Logger LOGGER;

    public final ConnectorConfig settings;

    static {
        Properties properties = LogFactory.properties;
        LOGGER = LogFactory.getLogger(SocketConnector.class.getName());
    }

    public SocketConnector(ConnectorConfig settings) {
        this.settings = settings;
    }

    @Override
    public final void connect(StreamSession session) throws IOException {
        Socket socket;
        if (session.secure) {
            SSLSocket sslSocket = (SSLSocket) session.sslConfig.sslContext.getSocketFactory().createSocket();
            socket = sslSocket;
            String[] enabledSuites = sslSocket.getEnabledCipherSuites();
            String[] supportedSuites = sslSocket.getSupportedCipherSuites();
            // The socket is still unconnected here. Its cipher suites, and then its protocols, are
            // narrowed by the session's sslConfig from what the socket enables and supports.
            sslSocket.setEnabledCipherSuites(session.sslConfig.filterCipherSuites(enabledSuites, supportedSuites));
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            String[] supportedProtocols = sslSocket.getSupportedProtocols();
            sslSocket.setEnabledProtocols(session.sslConfig.filterProtocols(enabledProtocols, supportedProtocols));
        } else {
            socket = SocketFactory.getDefault().createSocket();
        }

        // A read timeout of 0 lets reads block with no limit. TCP_NODELAY sends small writes at
        // once instead of batching them.
        socket.setSoTimeout(0);
        socket.setTcpNoDelay(true);
        HostPort address = session.address;
        // Fails with NullPointerException when the session has no address, before any connection
        // is attempted.
        address.getClass();
        InetSocketAddress socketAddress = new InetSocketAddress(address.host, address.port);
        ConnectorConfig config = this.settings;
        // connectTimeout is in milliseconds, and 0 waits without limit. A failed or timed-out
        // connect throws IOException to the caller, and nothing is attached to the session.
        socket.connect(socketAddress, config.connectTimeout);
        SocketEndpoint endpoint = new SocketEndpoint(socket);
        ConnectionOptions options = config.options;
        ChunkSource channel = new ChunkSource(options.inputBufferSize, options.outputBufferSize, endpoint);
        channel.keepAlive = false;
        channel.session = session;
        // The channel is fully configured before it is attached and before the executor runs
        // DispatchRunnable4 (type 12) with it and the session.
        session.attach(channel);
        Dispatcher executor = (Dispatcher) config.executor;
        executor.dispatch(new DispatchRunnable4(channel, session, 12));
    }
}
