/*
 * Holds one payment record. Every field is nullable and defaults to null, so a partial payload
 * still builds an instance, and the show methods turn those fields into display text.
 */
package com.valrovex.mymodule.bean.normal

import com.valrovex.basemodule.util.NameUtil
import java.math.BigDecimal

data class PaymentRecordBean(
    val orderCareObjectId: String? = null,
    val careObjectId: String? = null,
    val careObjectName: String? = null,
    val description: String? = null,
    val amount: BigDecimal? = null,
    val orderStatus: String? = null,
    val payWay: String? = null,
    val payTime: Long? = null,
    val payAccountId: String? = null,
    val payName: String? = null,
    val expireTime: String? = null,
    val payWayDesc: String? = null,
    val orderTypeDesc: String? = null,//购买的时长
    val orderType: String? = null,
    val day: String? = null
) {
    /**
     * Returns String?, so callers must still handle a null abbreviation.
     */
    fun showCareObjectName(): String? {
        return NameUtil.showAbbreviationsName(careObjectName)
    }

    /**
     * Falls back to an empty string when payWayDesc is absent; payWay itself is never consulted.
     */
    fun showPayWayName(): String {
        return payWayDesc ?: ""
    }
    /**
     * Uses the same empty-string fallback for orderTypeDesc, the purchased duration.
     */
    fun showTimeDuringDes():String{
        return orderTypeDesc ?: ""
    }
}
