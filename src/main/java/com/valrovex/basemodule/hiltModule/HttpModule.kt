/*
 * Builds the app's network stack for dependency injection: one Retrofit per backend base URL, each
 * on one of two OkHttp clients made by createOkHttp. Both clients add a timestamp, the device's
 * clientId and the login token to every request. The download client also asks for a byte range
 * starting at the size of the local file mapped to the URL. The regular client logs traffic and
 * reads each successful JSON reply, posting an EventBus event when its status is "402". The
 * clientId is read once when a client is provided, but the token is read again for every request.
 */
package com.valrovex.basemodule.hiltModule

import com.ihsanbal.logging.LoggingInterceptor
import com.valrovex.basemodule.baseui.Net402Bean
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.network.LoggerInterceptor

import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.UrlFileUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

@Module
object HttpModule {
    /**
     * Runs on the download client, so each request carries a Range header taken from the local
     * file's length and passes through no logging or status-check interceptors.
     */
    @Provides
    @FileRetrofit
    fun providerDownLoadRetrofit(
        @DownLoadOkHttpClient client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        val baseRetrofit = Retrofit.Builder()
            .baseUrl(ConstantUtil.baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return baseRetrofit
    }

    /**
     * 获取图片的retrofit
     */
    @Provides
    @ImageRetrofit
    fun providerImageRetrofit(
        @DownLoadOkHttpClient client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        // Uses the same download client as the file Retrofit, so image requests also get the Range
        // header.
        val baseRetrofit = Retrofit.Builder()
            .baseUrl(ConstantUtil.baseImageUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return baseRetrofit
    }

    /**
     * Uses the regular client, with a base URL taken from ConstantUtil.backendUrl given a fixed
     * literal.
     */
    @Provides
    @TestRetrofit
    fun providerTestRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        val baseRetrofit = Retrofit.Builder()
            .baseUrl(ConstantUtil.backendUrl("http://203.0.113.27:8088/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return baseRetrofit
    }

    /**
     * Has the same base URL as the file Retrofit but uses the regular client, so its replies are
     * logged and checked for status 402.
     */
    @Provides
    @HttpRetrofit
    fun providerHttpRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ConstantUtil.baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    @Provides
    @IotRetrofit
    fun providerIotRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        // The suffix ends in a slash, which Retrofit requires of a base URL path, and the joined
        // URL depends on how DOMAIN_NAME itself ends.
        val baseRetrofit = Retrofit.Builder()
            .baseUrl(ConstantUtil.DOMAIN_NAME+"nbServerIot/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return baseRetrofit
    }

    @Provides
    @CloudIotRetrofit
    fun providerCloudIotRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        val baseRetrofit = Retrofit.Builder()
            .baseUrl(ConstantUtil.IOT_API)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return baseRetrofit
    }

    @Provides
    @CmsRetrofit
    fun providerTextRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ConstantUtil.DOMAIN_NAME + "lb-cms/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
    @Provides
    @ImsRetrofit
    fun providerImsRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ConstantUtil.DOMAIN_NAME + "lb-ims/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * This one converts with Gson rather than Moshi, so Moshi adapters and annotations have no
     * effect on the models used with this service.
     */
    @Provides
    @LbOkHttpRetrofit
    fun providerTestHttpRetrofit(@HttpOkHttpClient client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ConstantUtil.locationCareUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @SourceRetrofit
    fun providerSourceRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ConstantUtil.baseResourceUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    @Provides
    @HttpDeviceRetrofit
    fun providerHttpDeviceRetrofit(
        @HttpOkHttpClient client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ConstantUtil.deviceUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }


    /**
     * There is no scope annotation here, so Dagger runs this each time it injects the qualifier,
     * and each run blocks while it reads the device id.
     */
    @Provides
    @HttpOkHttpClient
    fun providerHttpClient(
        @LoggerInterceptorBody loggerInterceptor: LoggerInterceptor,
        shareUtil: SharePreferencesUtil,
        moshi: Moshi,
        loginUtil: LoginSharePreferencesUtil,
        urlFileUtil: UrlFileUtil,
    ): OkHttpClient {
        // runBlocking holds the injecting thread until the flow's first value arrives, and a null
        // device id becomes an empty clientId header.
        val clientId =
            runBlocking { return@runBlocking shareUtil.deviceId.first() ?: "" }
        // A 60-second value is used for connect, read and write, and cacheDown false selects the
        // logging and 402-check interceptors.
        return createOkHttp(
            60L,
            false,
            clientId,
            loginUtil,
            loggerInterceptor,
            moshi,
            urlFileUtil
        )
    }

    @Provides
    @DownLoadOkHttpClient
    fun providerDownClient(
        @LoggerInterceptorBasic loggerInterceptor: LoggerInterceptor,
        shareUtil: SharePreferencesUtil,
        loginUtil: LoginSharePreferencesUtil,
        moshi: Moshi,
        urlFileUtil: UrlFileUtil
    ): OkHttpClient {
        val clientId =
            runBlocking { return@runBlocking shareUtil.deviceId.first() ?: "" }
        // cacheDown true adds the Range header and leaves out every logging and status
        // interceptor.
        return createOkHttp(
            60L,
            true,
            clientId,
            loginUtil,
            loggerInterceptor,
            moshi,
            urlFileUtil
        )
    }

    @Provides
    @LoggerInterceptorBody
    fun providerLoggerInterceptorBody() = LoggerInterceptor(HttpLoggingInterceptor.Level.BODY)

    @Provides
    @LoggerInterceptorBasic
    fun providerLoggerInterceptorBasic() = LoggerInterceptor(HttpLoggingInterceptor.Level.BASIC)

    /**
     * The time value is in seconds for all three timeouts, and OkHttp's silent retry on connection
     * failure is turned off, so a failed connection goes straight to the caller.
     */
    private fun createOkHttp(
        time: Long,
        cacheDown: Boolean,
        clientId: String,
        loginUtil: LoginSharePreferencesUtil,
        loggerInterceptor: LoggerInterceptor,
        moshi: Moshi,
        urlFileUtil: UrlFileUtil,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(time, TimeUnit.SECONDS)
            .readTimeout(time, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .writeTimeout(time, TimeUnit.SECONDS)


        // Added first among the application interceptors, so it runs before the logging
        // interceptors and they see the added headers.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val editRequest = request.newBuilder()
                // The token is read again for each request, blocking OkHttp's call thread until
                // the flow emits, so a new login is used without rebuilding the client.
                val token = runBlocking { loginUtil.userToken.first() }
                // header() replaces any existing Connection value, while each addHeader() call
                // adds one more value.
                val requestBuild = editRequest
                    .addHeader("sysTimestamp", System.currentTimeMillis().toString())
                    .addHeader("clientId", clientId)
                    .addHeader("token", token)
                    .addHeader("Accept-Encoding", "identity")
                    .header("Connection","close")

                // Resume a partial download from the size of the local file
                if (cacheDown) {
                    // For a local file of 1048576 bytes the header is "bytes=1048576-", and when
                    // no file is found the length is 0, giving "bytes=0-", which requests the
                    // whole resource.
                    val urlfl = urlFileUtil.getUrlFile(request.url.toString())
                    val fileLength = urlfl?.length() ?: 0L
                    LogUtil.d("断点下载的大小是" + fileLength)
                    requestBuild
                        .addHeader("RANGE", "bytes=" + fileLength + "-")
                        .addHeader("Accept-Encoding", "identity")
                }
                val build = requestBuild.build()
                return chain.proceed(build)
            }
        })

        // A separate third-party logger at BASIC level, used alongside the project's own
        // LoggerInterceptor.
        val basehttpLogging = LoggingInterceptor.Builder()
            .setLevel(com.ihsanbal.logging.Level.BASIC)
            .log(Platform.INFO)
            .request("retrofit:请求")
            .response("retrofit:响应")
            .build()
        // Logging and status checks are left off the download client, where a body can be large
        // and should not be read into memory as a string.
        if (!cacheDown) {
            builder.addInterceptor(basehttpLogging)
            builder.addInterceptor(loggerInterceptor)
            // Added last, so it is nearest the network and sees each reply before the logging
            // interceptors do.
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    var response = chain.proceed(request)
                    // string() reads the whole body into memory and consumes it, which is why a
                    // new body is built from content before the response is returned.
                    val content = response.body!!.string()
                    try {
                        if (response.isSuccessful) {
                            // A substring test avoids JSON parsing of replies that lack the body
                            // envelope. For example {"status":"402","body":{"deviceTag":"abc"}} is
                            // parsed, and when clientId is "abc" the event's third value is true.
                            if (content.contains("body\":{") || content.contains("body\":null")) {
                                val baseBean = moshi.adapter<ResponseBaseBean<Net402Bean>>(
                                    Types.newParameterizedType(
                                        ResponseBaseBean::class.java,
                                        Net402Bean::class.java
                                    )
                                ).fromJson(content)
                                // The status is compared as a string, so a numeric 402 in the JSON
                                // would not match here.
                                if (baseBean?.status == "402") {
                                    // The event carries "402", false, and whether the deviceTag in
                                    // the reply equals this device's clientId.
                                    EventBus.getDefault().post(
                                        EventBusNetworkDeal(
                                            "402",
                                            false,
                                            clientId == baseBean.body?.deviceTag
                                        )
                                    )
                                }
                            }
                        }
                        // The body was consumed above, so hand on a fresh copy
                        response = response.newBuilder().body(
                            ResponseBody.create(
                                response.body!!.contentType(),
                                content
                            )
                        ).build()
                    } catch (e: Exception) {
                        // On a parse failure the exception is only printed, and the caller still
                        // gets a response rebuilt from the already-read content.
                        e.printStackTrace()
                        response = response.newBuilder()
                            .body(ResponseBody.create(response.body!!.contentType(), content))
                            .build()
                    }
                    return response
                }
            })

        }
        return builder.build()
    }
}
