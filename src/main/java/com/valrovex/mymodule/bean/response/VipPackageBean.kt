package com.valrovex.mymodule.bean.response

import java.math.BigDecimal

class VipPackageBean( //充值类型
    var rechargeType: String? = null,
    //充值类型名称
    var rechargeTypeName: String? = null,
    // 到期时间
    var expireTime: Long? = null,
    // 0：全局配置1：守护业务2：求助服务
    var serviceType: Int? = null,
    //配置ID，用与充值操作
    var guardianServiceRechargeConfigId: String? = null,
    //活动后价格
    var price: BigDecimal? = null,
    //活动前价格
    var originalPrice: BigDecimal? = null
) {

    //是否是本地套餐列表的类型用的，0展示外，1展示内
    var local_day: Int? = null
    /**
     * Returns the activity price for every recharge type, and null when no price was set.
     */
    fun getRealPrice(): BigDecimal? {
        return if (rechargeType == VIP_GUARD_CUSTOM) {
            price
        } else price
    }

    /**
     * Recharge type codes are strings matched against rechargeType, not the numeric serviceType.
     */
    companion object {
        //自定义天
        const val VIP_GUARD_CUSTOM = "1"

        //VIP 守护 月卡
        const val VIP_GUARD_MONTH = "2"

        //VIP 守护 季卡
        const val VIP_GUARD_SEASON = "3"

        //VIP 守护 三个月卡
        const val VIP_GUARD_3_MONTH = "4"

        //VIP 守护 半年卡
        const val VIP_GUARD_HALF_YEAR = "5"

        //VIP 守护 年卡
        const val VIP_GUARD_YEAR = "6"
    }
}
