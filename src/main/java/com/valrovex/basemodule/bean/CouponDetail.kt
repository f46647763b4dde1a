/*
 * Holds one coupon's record: identifiers, the accounts involved, status and times, and the service
 * time and rescue counts it grants, with gift amounts kept apart.
 */
package com.valrovex.basemodule.bean

class CouponDetail {
    var couponId: String?=null
    /**
     * createTime, status and usedTime are non-null Ints that default to 0, while the count fields
     * below are nullable.
     */
    var createTime = 0
    var guardianServiceExperienceCouponId: String? = null
    var guardianServicePriceConfigId: String? = null
    var qrCodeUrl: String? = null
    var rechargeTypeName: String? = null
    var registerAccountId: String? = null
    var registerAccountName: String? = null
    var serviceType: String? = null
    var status = 0
    var useOwnerId: String? = null
    var usedTime = 0
    var rechargeType: Int?= 0
    //礼券服务时长
    var guardianServiceTime: Int? = 0
    //礼券一键救援次数
    var rescueServiceNumber: Int? = 0

    //赠送礼券服务时长
    var giftGuardianServiceTime: Int? = 0
    //赠送礼券一键救援次数
    var giftRescueServiceNumber: Int? = 0
}
