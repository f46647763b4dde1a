/*
 * Builds TLS socket factories and hostname verifiers for HTTPS that add a certificate embedded in
 * the class to the platform trust store. When the class initializes, it loads the platform trust
 * manager and a second trust manager holding only the embedded certificate. It then wraps both in
 * a composite that tries the platform first and falls back to the embedded certificate. initApp
 * installs a factory built on that composite, plus a hostname verifier with the same fallback, as
 * process-wide HttpsURLConnection defaults. getOKSslSocketFactory caches one such factory for
 * other HTTP clients, and a separate trust-all factory and accept-all verifier are exposed for
 * callers that ask for them.
 */
package com.valrovex.base.tls;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LBTLSUtil {

    /**
     * Holds the application context taken from whatever Context initApp receives.
     */
    private static Application sApp;
    /**
     * Filled lazily by getOKSslSocketFactory and reused on later calls.
     */
    private static SSLSocketFactory okSslSocketFactory;

    /**
     * Installs defaults that apply to every HttpsURLConnection opened afterwards in the process
     * that does not set its own factory or verifier, not only to this library's connections.
     */
    protected static void initApp(Context context) {
        sApp = (Application) context.getApplicationContext();
        setHttpsURLConnectionFactory();
    }

  /**
   * Any exception is swallowed, including the one setDefaultSSLSocketFactory throws when
   * createSslSocketFactory returned null, so a failure leaves the earlier platform defaults in
   * place.
   */
  private static void setHttpsURLConnectionFactory() {
    try {
      HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
      HttpsURLConnection.setDefaultHostnameVerifier(lbHostnameVerifier);
    } catch (Exception ex) {

    }
  }

  /**
   * Creates a fresh TLS context on each call whose only trust manager is the composite
   * LBX509TrustManager. No key managers are given, so no client certificate is offered. Returns
   * null after printing the stack trace if the context cannot be created or initialized.
   */
  public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{LBX509TrustManager}, new SecureRandom());
            ssSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssSocketFactory;
    }

    /**
     * No lock is taken, so concurrent first calls may each build a factory, and a null result is
     * retried on the next call.
     */
    public static SSLSocketFactory getOKSslSocketFactory() {
        if (okSslSocketFactory == null){
            okSslSocketFactory = createSslSocketFactory();
        }
        return okSslSocketFactory;
    }

    private static final String TAG = "LBTLSUtil";

    //@formatter:off
    private static final String[] LB_SERVER_CER = new String[]{
            "-----BEGIN CERTIFICATE-----\n" +
                    "MIIDUDCCAjgCCQD5+VOWRPu+zjANBgkqhkiG9w0BAQUFADBrMQswCQYDVQQGEwJD\n" +
                    "TjELMAkGA1UECAwCR0QxCzAJBgNVBAcMAlNaMQswCQYDVQQKDAJMQjELMAkGA1UE\n" +
                    "CwwCS0YxDTALBgNVBAMMBHJvb3QxGTAXBgkqhkiG9w0BCQEWCjg4OEBxcS5jb20w\n" +
                    "HhcNMjEwMzI4MDc0MTM1WhcNMjMwMzI4MDc0MTM1WjBpMQswCQYDVQQGEwJDTjEL\n" +
                    "MAkGA1UECAwCR0QxCzAJBgNVBAcMAlNaMQswCQYDVQQKDAJMQjELMAkGA1UECwwC\n" +
                    "S0YxCzAJBgNVBAMMAkxCMRkwFwYJKoZIhvcNAQkBFgo4ODhAcXEuY29tMIIBIjAN\n" +
                    "BgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqbCm+grjHauGCD9h06stNv8fqY6T\n" +
                    "t3Mfn2KecK3psqGoJJ9+3Jac5K8V+WOAkbyi14V4tCf1/KKdiXMkFh+yc1fO34sE\n" +
                    "ZAl3HiW0VomoB2iqi7myPsgqWYJYX2uo/OXm4Yyq2p4Nk7CWWefqlT5PuRgmO6jp\n" +
                    "y5JoiqG8Vfi/DLQ/oWtJ/Ss29EGJ6Tk+a/lUTd6n+EUDRRJthxpk6bOZZqNk+USm\n" +
                    "eSFpgD2TUwt0nNQNtPzpRGyokLbUDmLJw0/90JmvSin6RmcFwKNohUk6UfdUVMOS\n" +
                    "FoI59Xo0n51Qz6WCugButGWoD+IxtOLm1TRfCCTyMRhOJJTCD5kbS3gx1QIDAQAB\n" +
                    "MA0GCSqGSIb3DQEBBQUAA4IBAQBhlSjqDjlt4YZh2A1T6oXi5xBRTWeKiY8EiX6g\n" +
                    "1SNhHuI49nvOLOIUkKSwHPADYFEzrjMYW1M0oyCo4j1/6L010A9r9W5oyjJEtBeT\n" +
                    "kQ8Y3xSQiSnlE0lz/jy7iDh5DJXQt7zcBhCeQMPXMopREL1q2RoocgFAPIMcjeM/\n" +
                    "5PgY2gCjZxY2zLtRhK5y90LaGU8a3vr1xoXuvitqf5mhHzcGpDDhAtoC9lrqWGnx\n" +
                    "yl9WOBj3TASC0m/h4YQeRMODFzjdXKQw6Y6AbDZPRQky32kl3Fo4tAsLroYPbqDr\n" +
                    "umAuMHeOAb9/IArezyOi6v1jIeJFJgT/8m4JHf1etFWxXS5C\n" +
                    "-----END CERTIFICATE-----"
    };
    //@formatter:on

    private static X509TrustManager defaultX509TrustManager = getDefaultTrustManager();
    /**
     * Static fields initialize in declaration order, so this runs after LB_SERVER_CER above is
     * set. If the array were moved below this line, getLBTrustManager would see null, fail, and
     * leave this field null. Both trust manager fields end up null when their builder fails.
     */
    private static X509TrustManager lbServerTrustManager = getLBTrustManager();
    /**
     * Composite trust manager: client chains are checked only against the platform store. Server
     * chains are checked against the platform store first and, only on a CertificateException,
     * against the embedded certificate, whose exception is the one that propagates.
     */
    private static TrustManager LBX509TrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultX509TrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                defaultX509TrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                lbServerTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Advertises only the platform issuers, not the embedded certificate.
            return defaultX509TrustManager.getAcceptedIssuers();
        }
    };

    /**
     * Builds a trust manager from an in-memory KeyStore that load(null) leaves empty, adding each
     * LB_SERVER_CER entry under the alias "LB" plus its index, e.g. "LB0" for the first. A PEM
     * string that fails to parse is logged and skipped, so the result may trust fewer
     * certificates. Any other failure, including the factory not yielding exactly one
     * X509TrustManager, prints a stack trace and returns null.
     */
    private static X509TrustManager getLBTrustManager() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            for (int i = 0; i < LB_SERVER_CER.length; i++) {
                InputStream in = null;
                try {
                    in = new ByteArrayInputStream(LB_SERVER_CER[i].getBytes());
                    Certificate certificate = certificateFactory.generateCertificate(in);
                    keyStore.setCertificateEntry("LB" + i, certificate);
                } catch (Exception e) {
                    Log.e(TAG, "getLBTrustManager: " + e.getMessage());
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            return trustManager;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null KeyStore makes TrustManagerFactory use the platform's default trusted CA set. Returns
     * null on any failure, including a result other than a single X509TrustManager.
     */
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            return trustManager;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //@formatter:off
    private static TrustManager trustAllManager = new X509TrustManager(){
        // Declares no accepted issuers, and both check methods below return without inspecting the
        // chain, so every certificate chain passes.
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }
    };

    /**
     * Built the same way as createSslSocketFactory but with trustAllManager, so handshakes succeed
     * with any server chain. Returns null on failure.
     */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory ssSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            ssSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssSocketFactory;
    }

    //@formatter:off
    private static HostnameVerifier allVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    };

    /**
     * Returns the shared verifier whose verify returns true for every host and session.
     */
    public static HostnameVerifier getAllVerifier() {
        return allVerifier;
    }

    /**
     * Captured during class initialization, before initApp replaces the HttpsURLConnection default
     * with lbHostnameVerifier. It therefore keeps the platform verifier rather than pointing back
     * at this class's own.
     */
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private static HostnameVerifier lbHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String host, SSLSession sslSession) {
            // Accepts the host when the platform verifier does. Otherwise the session is accepted
            // if its leaf certificate matches the embedded certificate, whatever the host name is.
            if (platformHostnameVerifier.verify(host, sslSession)) {
                return true;
            }
            return isLBServerSession(sslSession);
        }
    };

    /**
     * Returns false when the embedded trust manager failed to build or the peer presented no
     * certificates. Otherwise the leaf at index 0 passes if it equals an embedded certificate or
     * its signature verifies with an embedded certificate's public key. Any exception, such as
     * SSLPeerUnverifiedException from getPeerCertificates, is logged and yields false.
     */
    private static boolean isLBServerSession(SSLSession sslSession) {
        if (lbServerTrustManager == null) {
            return false;
        }
        try {
            Certificate[] peer = sslSession.getPeerCertificates();
            if (peer == null || peer.length == 0) {
                return false;
            }
            Certificate leaf = peer[0];
            for (X509Certificate issuer : lbServerTrustManager.getAcceptedIssuers()) {
                if (leaf.equals(issuer)) {
                    return true;
                }
                try {
                    // verify throws when the signature does not match, and then the next embedded
                    // issuer is tried.
                    leaf.verify(issuer.getPublicKey());
                    return true;
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isLBServerSession: " + e.getMessage());
        }
        return false;
    }
}
