/*
 * Holds a VIP service type and its price configurations, each with string prices, durations,
 * gifted extras, open status and sort order.
 */
package com.valrovex.mymodule.bean.response

class VipPackAgeTwo {
    var serviceType = 0
    /**
     * Stays null until assigned, so readers must handle a missing list.
     */
    var priceConfigs: List<PriceConfigsBean>? = null

    class PriceConfigsBean {
        var guardianServicePriceConfigId: String? = null
        var serviceType = 0
        var rechargeType = 0
        var priceConfigName: String? = null
        var originalPrice: String? = null
        var discountPrice: String? = null
        var guardianServiceTime = 0
        var giftGuardianServiceTime = 0
        var giftRescueServiceNumber = 0
        var openStatus = 0
        var sortNum = 0
        var expireTime = 0
    }
}
