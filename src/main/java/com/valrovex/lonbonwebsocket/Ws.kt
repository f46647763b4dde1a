/*
 * Describes a WebSocket connection: incoming messages arrive on a SharedFlow, current params and
 * link state are StateFlows, and connect, disconnect and send suspend. The default createClient
 * builds a Ktor client on the OkHttp engine with the WebSockets plugin, and returns any
 * construction error as a failed Result. SslSettings builds trust material from a keystore file.
 */
package com.valrovex.lonbonwebsocket

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.websocket.Frame

import java.io.FileInputStream
import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface Ws {

    companion object {
        /**
         * Long.MAX_VALUE leaves the size of incoming frames effectively unbounded.
         */
        const val MAX_FRAME_SIZE = Long.MAX_VALUE
        /**
         * This is in milliseconds, so the plugin pings every 30 seconds.
         */
        const val PING_INTERVAL = 30000L
    }

    val messageFlow: SharedFlow<WebSocket.Event.Message>

    val webSokcetParamsFlow: StateFlow<WebSocketParams?>
    val linkStateFlow: StateFlow<WebSocketClient.Link>

    suspend fun connect(params: WebSocketParams)

    suspend fun disconnect()

    suspend fun readyToDisConnect()

    suspend fun send(content: Frame): Boolean

    suspend fun WebSocket.Config.createClient(): Result<HttpClient> {
        return runCatching {
            HttpClient(OkHttp) {
                engine {
                    config {

                    }
                }

                install(WebSockets) {
                    pingInterval = PING_INTERVAL
                    maxFrameSize = MAX_FRAME_SIZE
                }
            }
        }
    }

    object SslSettings {
        const val SSL_CERT_FILE = "keystore.jks"
        const val SSL_CERT_PASSWORD = "foobar"

        // Loads the keystore file from the working directory on every access
        val keyStore: KeyStore
            get() {
                val password = SSL_CERT_PASSWORD.toCharArray()
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // The relative path resolves against the process working directory, a missing file
                // throws, and use closes the stream in both cases.
                FileInputStream(SSL_CERT_FILE).use { inputStream ->
                    keyStore.load(inputStream, password)
                }
                return keyStore
            }

        val trustManagerFactory: TrustManagerFactory
            get() = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).also {
                it.init(keyStore)
            }

        /**
         * first throws NoSuchElementException when the factory yields no X509TrustManager.
         */
        val trustManager: X509TrustManager
            get() = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

        val sslContext: SSLContext
            get() = SSLContext.getInstance("TLS").also {
                // No key managers are passed, so no client certificate is offered, and the null
                // random source selects the default one.
                it.init(null, trustManagerFactory.trustManagers, null)
            }
    }
}
