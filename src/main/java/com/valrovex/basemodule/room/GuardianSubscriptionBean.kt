package com.valrovex.basemodule.room

/***
 *@description 监护服务订阅信息
 */
class GuardianSubscriptionBean {

    var guardianServiceSubscriptionId: String? = null  //服务订阅ID

    var orgId: String? = null  //机构ID

    var subscriptionObjectId: String? = null  //订阅对象ID

    var lastGuardianServicePriceConfigId: String? = null  //上次服务价格配置ID

    var serviceType: Int? = 0  //服务种类

    var guardianServiceStartTime: Int? = 0  //监护服务开始时间

    var guardianServiceEndTime: Long? = 0  //监护服务截至时间

    var rescueServiceNumber: Int? = 0  //援助服务次数

    var giftDeviceUniqueId: String? = null   //赠送设备唯一id

    var rescueServiceFirstOpenTime: Int? = 0  //援助服务首次开启的时间

    var serviceStatus: Int? = 0   //服务状态

    var rescueServiceLastResetTime: Int? = 0 //援助服务最近重置的时间

    var experienceUsed: Int? = 0              //是否使用过体验服务

    var isGiftDeviceBind: Int? = 0            //赠送的设备是否已绑定

    var noticeRecordTime: Int? = 0            //通知记录时间

    var expireRecordTime: Int? = 0            //过期记录时间


}
