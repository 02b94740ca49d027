/*
 * Wraps the platform's default X509 trust manager and forwards every check to it. The delegate is
 * looked up once, in the constructor, so a missing one makes construction fail rather than a later
 * check.
 */
package unnamed;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of the TLS context that Application.setupTls builds (kind 1, its only caller):
 * it checks server certificates against the platform's default trust store.
 */
public final class AppTrustManager implements X509TrustManager {

    public final int kind;

    private final X509TrustManager platform;

    public AppTrustManager(int kind) {
        this.kind = kind;
        this.platform = platformTrustManager();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used; managers of other types are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception ignored) { }
        // Reached both when the lookup throws, since that exception is swallowed, and when the
        // factory offers no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager on this platform");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the platform propagates unchanged, so the TLS handshake
        // fails.
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
