/*
 * Finds the trusted certificate that issued a given certificate by calling a reflected lookup
 * method on an X509TrustManager and taking the certificate out of the TrustAnchor it returns.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex(val trustManager: X509TrustManager, val findByIssuerAndSignatureMethod: Method) : CertificateProcessor {

    override fun process(certificate: X509Certificate): X509Certificate? {
        try {
            return (findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor).getTrustedCert()
        } catch (e: IllegalAccessException) {
            // An access failure does not count as a miss: it escapes as an AssertionError that
            // carries the original exception.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
        }
        // When the reflected method itself throws, the exception is dropped and the caller gets
        // null.
        return null
    }
}
