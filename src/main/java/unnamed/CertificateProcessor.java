/*
 * Declares one operation that takes an X.509 certificate and returns a certificate in its place.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateProcessor {
    X509Certificate process(X509Certificate certificate);
}
