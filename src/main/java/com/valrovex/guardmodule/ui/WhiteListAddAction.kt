/*
 * Click action that checks the whitelist has room, then hands the care object id, the elder
 * device's msisdn, the comma-joined phones of list1 and the current entry count to
 * onGotoAddRelatives.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice

class WhiteListAddAction(
    private val whiteDevice: List<WhiteDeviceQueryBean.DataBean?>?,
    private val elderDevice: BaseDevice?,
    private val careObjectId: String?,
    private val onGotoAddRelatives: (
        careObjectId: String,
        familyId: String,
        numbers: String,
        size: Int,
    ) -> Unit,
    private val list1: List<WhiteDeviceQueryBean.DataBean?>
) : () -> Unit {
    override fun invoke() {
        // 判断白名单数量是否满足添加
        if ((whiteDevice?.size ?: 0) >= 8) {
            EventBusDealToast.postMes("白名单号码已满！")
            return
        }
        val familyId = elderDevice?.msisdn
        // Returns silently, with no toast, when either id is null or empty.
        if (careObjectId.isNullOrEmpty() || familyId.isNullOrEmpty()) return
        // Null entries or phones are joined as the text "null", e.g. phones "1" and null give
        // "1,null".
        val numbers = list1.map { it?.phone }.joinToString(",")


        onGotoAddRelatives(
            careObjectId, familyId, numbers, whiteDevice?.size ?: 0,
        )
    }

}
