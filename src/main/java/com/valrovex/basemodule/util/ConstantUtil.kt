package com.valrovex.basemodule.util

/**
 * 存放备注等常量
 */

object ConstantUtil {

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
    val baseUrl = "https://app.example/lb-synch/"

    /**
     * 图片域名
     */
    val baseImageUrl = "https://doc.app.example/"

    val baseResourceUrl = "https://app.example/resource/"

    /**
     * 域名 正式
     */
    val DOMAIN_NAME = "https://app.example/"


    val IOT_API = "https://iot.app.example/iotServerCloud/"

    val websocketUrl = "wss://app.example/locationCare/webSocketServer"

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
