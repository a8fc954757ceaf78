/*
 * Assembles TLS settings for an HTTP client: getSslSocketFactory builds a trust manager from the
 * given certificates or the platform's default trust store, loads client keys from a BKS key store
 * if one is given, and initialises a TLS SSLContext with both. It returns the socket factory
 * together with the trust manager it was built from, so a client can be given the matching pair.
 * Any security or I/O error comes out as an unchecked IllegalStateException.
 */
package com.sylevan.yhmalls.baselib.data.http;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSL socket factory and trust manager pair for an OkHttp client.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * certificates: the server certificates to trust; null trusts the system's CAs. bksFile and
     * password: a BKS key store holding the client certificate; null sends none.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory fall back to the platform's default trusted CAs;
            // otherwise only the supplied certificates are trusted.
            trustManagerFactory.init(certificates == null ? null : trustStore(certificates));
            X509TrustManager trustManager = null;
            // The first X509TrustManager the factory offers is kept, and it is the only one handed
            // to the SSLContext.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                // A null password becomes an empty char array, which is used both to open the key
                // store and to unlock its keys.
                char[] secret = password == null ? new char[0] : password.toCharArray();
                clientKeyStore.load(bksFile, secret);
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, secret);
                keyManagers = keyManagerFactory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider choose its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyStore trustStore(InputStream[] certificates) throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading from null creates an empty key store that is ready for entries.
        keyStore.load(null);
        for (int i = 0; i < certificates.length; i++) {
            Certificate certificate = certificateFactory.generateCertificate(certificates[i]);
            // Aliases are the array indexes "0", "1" and so on; this method closes each input
            // stream after reading its certificate.
            keyStore.setCertificateEntry(Integer.toString(i), certificate);
            certificates[i].close();
        }
        return keyStore;
    }
}
