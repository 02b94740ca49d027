/*
 * Picks, per TLS socket, the first supported socket adapter to configure TLS extensions and read
 * the negotiated protocol, and answers certificate-cleaner and cleartext-policy questions through
 * Android platform APIs. The constructor builds the adapter list once, in priority order, and
 * keeps only adapters that report support. configureTls and selectProtocol then scan that fixed
 * list in the same order and use the first adapter whose matchesSocket accepts the socket. If no
 * adapter matches, configuration is skipped silently and no protocol is reported.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidSocketAdapterFactory extends PlatformBase {

    /**
     * True only when AndroidBase.isDalvik() holds and the device runs SDK 29 or higher, the same
     * test the constructor uses for the network-security adapter.
     */
    public static final boolean supportsNetworkSecurity = AndroidBase.isDalvik() && Build.VERSION.SDK_INT >= 29;

    public final ArrayList adapters;

    public AndroidSocketAdapterFactory() {
        // Below SDK 29 this slot is null, so the array can hold a null first entry.
        NetworkSecurityAdapter networkSecurityAdapter = AndroidBase.isDalvik() && Build.VERSION.SDK_INT >= 29 ? new NetworkSecurityAdapter() : null;
        SocketAdapter[] socketAdapters = new SocketAdapter[]{
                networkSecurityAdapter, new AdapterWrapper(Jdk9Platform.factory), new AdapterWrapper(Jdk8Platform.factory),
                new AdapterWrapper(ConscryptPlatform.factory)
        };
        // missing adapters are dropped before the support check
        ArrayList candidates = ArrayUtils.filterNotNull(socketAdapters);
        // Order is kept from the array, so on a device where all four are supported the
        // network-security adapter is tried first and the Conscrypt wrapper last.
        ArrayList list = new ArrayList();
        for (Object adapter : candidates) {
            if (((SocketAdapter) adapter).isSupported()) {
                list.add(adapter);
            }
        }

        this.adapters = list;
    }

    @Override
    public final BaseTask3 buildCertificateChainCleaner(X509TrustManager trustManager) {
        Preconditions.checkParameterNotNull(trustManager, "trustManager");
        X509TrustManagerExtensions trustManagerExt = null;
        // X509TrustManagerExtensions rejects trust managers it cannot wrap with
        // IllegalArgumentException, which is swallowed so the base cleaner can be used instead.
        try {
            trustManagerExt = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            // trust manager not supported by the extensions
        }
        TrustManagerCleaner trustManagerExtensions = null;
        if (trustManagerExt != null) {
            trustManagerExtensions = new TrustManagerCleaner(trustManager, trustManagerExt);
        }
        // Falls back to the inherited cleaner whenever the extensions could not be built.
        return trustManagerExtensions != null ? trustManagerExtensions : super.buildCertificateChainCleaner(trustManager);
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        Preconditions.checkParameterNotNull(protocols, "protocols");

        // Linear search in priority order; the loop leaves adapter null when the list is exhausted
        // without a match.
        Iterator iterator = this.adapters.iterator();
        SocketAdapter adapter;

        do {
            if (!iterator.hasNext()) {
                adapter = null;
                break;
            }

            adapter = (SocketAdapter) iterator.next();
        } while (!adapter.matchesSocket(sslSocket));

        // With no matching adapter the socket is left as it is, without an error.
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        Iterator iterator = this.adapters.iterator();
        SocketAdapter adapter;
        do {
            if (!iterator.hasNext()) {
                adapter = null;
                break;
            }
            adapter = (SocketAdapter) iterator.next();
        } while (!adapter.matchesSocket(sslSocket));

        // Null means no adapter claims this socket, not that negotiation failed.
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted2(String hostname) {
        Preconditions.checkParameterNotNull(hostname, "hostname");
        // Asks the platform's per-host network security policy whether plain-text traffic to this
        // host is allowed.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
