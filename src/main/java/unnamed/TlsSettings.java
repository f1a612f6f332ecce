/*
 * Builds, once per instance, a TLS SSLContext that trusts the platform's default certificate
 * store. It exposes both the socket factory and the trust manager behind it, taken from the same
 * lookup.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TLS with the platform's default trust store: a socket factory and its trust manager. */
public final class TlsSettings {
    public final X509TrustManager trustManager;
    public final SSLSocketFactory socketFactory;

    public TlsSettings() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // Takes the first X509TrustManager the factory returns and skips trust managers of
            // other kinds.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new IllegalStateException("No X509TrustManager in the platform trust store");
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom means
            // the default source is used.
            context.init(null, new TrustManager[]{found}, null);
            trustManager = found;
            socketFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a failed init becomes an unchecked exception, so construction
            // either sets both fields or throws.
            throw new IllegalStateException("TLS is not available", e);
        }
    }
}
