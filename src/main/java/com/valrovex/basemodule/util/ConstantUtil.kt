package com.valrovex.basemodule.util

/**
 * 存放备注等常量
 */

object ConstantUtil {

    /**
     * The one setting that points every backend address at another machine: the system property
     * xinke.backend, a base such as http://127.0.0.1:8080. Unset, the code's own addresses stay.
     */
    private val backend: java.net.URI? = System.getProperty("xinke.backend")?.let { java.net.URI(it) }

    /** [url] on the setting's host, port and scheme (ws for a wss url on an http base). */
    @JvmStatic
    fun backendUrl(url: String): String {
        val b = backend ?: return url
        val u = java.net.URI(url)
        return java.net.URI(backendScheme(u.scheme), null, b.host, b.port, u.path, u.query, null).toString()
    }

    @JvmStatic
    fun backendScheme(scheme: String): String =
        backend?.scheme?.let { if (scheme.startsWith("ws")) it.replace("http", "ws") else it } ?: scheme

    @JvmStatic
    fun backendHost(host: String): String = backend?.host ?: host

    @JvmStatic
    fun backendPort(port: Int): Int = backend?.port ?: port

    /**
     * These flags start false and any code can reassign them, so read them only after they are
     * set.
     */
    var customDingzhi = false

    var haveAiChart = false

    var haveNotComplete = false

    var isTestAccount = false

    var WECHAT_ID = "YOUR_WECHAT_APP_ID"

    //基础url
    val baseUrl = backendUrl("https://app.example/lb-synch/")

    /**
     * 图片域名
     */
    val baseImageUrl = backendUrl("https://doc.app.example/")

    val baseResourceUrl = backendUrl("https://app.example/resource/")

    /**
     * 域名 正式
     */
    val DOMAIN_NAME = backendUrl("https://app.example/")


    val IOT_API = backendUrl("https://iot.app.example/iotServerCloud/")

    val websocketUrl = backendUrl("wss://app.example/locationCare/webSocketServer")

    /**
     * bugly
     */
    val buglyID = "YOUR_BUGLY_APP_ID"

    /**
     * 百度统计
     */
    val BAIDU_DATA = "YOUR_BAIDU_STAT_KEY"

    /**
     * 是否是正式站
     */
    val isFormal = true

    /**
     * Built once from DOMAIN_NAME when the object is first used. Later they can be reassigned
     * apart from it.
     */
    var deviceUrl: String = DOMAIN_NAME + "lb-device/"
    var locationCareUrl: String = DOMAIN_NAME + "locationCare/"


    var channelName = "nb"//渠道名字

    var havePasswordBox = true  //是否有密码箱功能 默认有


    /**
     * 无网络时提示语
     * */
    val noNetWorkTip = "no network"




}
