/*
 * Sets up an OkHttp builder to trust only the X.509 certificate read from the given stream. The
 * certificate goes into an empty in-memory key store. A trust manager factory of the default
 * algorithm is initialized over that store. A TLS context built with the factory's first trust
 * manager then supplies the builder's socket factory.
 */
package com.valrovex.basemodule.network

import android.content.Context
import java.io.FileInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object SslSocketFactory {
    @JvmStatic
    fun getSSLSocketFactory(context: Context?,builder: OkHttpClient.Builder, fs: FileInputStream?) {
        if (context == null) throw NullPointerException("context == null")

        val trustManager: TrustManager
        val trustManagerFactory : TrustManagerFactory
        val myTrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        val certificateFactory = CertificateFactory.getInstance("X.509")
//加载证书
        keyStore.load(null, null)
        keyStore.setCertificateEntry("0", certificateFactory.generateCertificate(fs))

//配置安全连接socket
        myTrustManager.init(keyStore)
        trustManagerFactory =  myTrustManager
        val sslContext = SSLContext.getInstance("TLS")
        // This first trust manager is also passed to the builder below, cast to X509TrustManager.
        trustManager = trustManagerFactory.trustManagers[0]
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val socketFactory = sslContext.socketFactory
        builder.sslSocketFactory(
            socketFactory,
            trustManagerFactory.trustManagers[0] as X509TrustManager
        )
    }
}
