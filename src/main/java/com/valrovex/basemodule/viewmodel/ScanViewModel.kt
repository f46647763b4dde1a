package com.valrovex.basemodule.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.CouponDetail
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.repository.CouponRepository
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import javax.inject.Inject

class ScanViewModel @Inject constructor(
    private val repository: CouponRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
): ViewModel() {

    /**
     * Passes couponId through unchanged, including null.
     */
    suspend fun queryExperienceCouponDetail(couponId: String?):ResponseBaseBean<CouponDetail>{
        return repository.queryExperienceCouponDetail(couponId)
    }

    /**
     * 使用优惠券/体验卷
     * @param couponId 优惠券Id
     * @param careObjectId ：开通对象Id(老人id)
     */
    fun useCoupon(navHostController: NavHostController?,couponId: String, careObjectId: String) {
        viewModelScope.catchLaunch {
            val response = repository.useCoupon(couponId,careObjectId)
            // Any status other than the string "200" shows the server's message and keeps this
            // screen open.
            if (response.status != "200") {
                EventBusDealToast.postMes(response.msg)
            } else {
                EventBusDealToast.postMes("开通成功")
                // Only on success is the user data flagged for refresh and the screen popped.
                refreshSharePreferenceUtil.upUserUpdate(true)
                navHostController?.popBackStack()
            }
        }
    }

    /**
     * For a coupon scan (type "Discount_voucher", the scanned text being the coupon id), what the
     * VIP send dialog shows of that coupon; null for any other scan, or when the query fails, whose
     * message is then toasted.
     */
    suspend fun getVipInfo(scanType: String?, couponId: String): VipInfo? {
        if (scanType != "Discount_voucher") return null
        val response = queryExperienceCouponDetail(couponId)
        val detail = response.body
        if (response.status != "200" || detail == null) {
            EventBusDealToast.postMes(response.msg)
            return null
        }
        return VipInfo(
            type = detail.rechargeTypeName ?: "",
            message = (detail.guardianServiceTime ?: 0).toString(),
            sex = detail.giftGuardianServiceTime ?: 0,
            sexIndex = detail.giftRescueServiceNumber ?: 0
        )
    }

    /** Uses the coupon for the elder; the page that asks has already left. */
    fun sendVip(careObjectId: String, couponId: String) = useCoupon(null, couponId, careObjectId)

    /** A coupon's service type, its days, gift days (sex) and gift rescue count (sexIndex). */
    class VipInfo(val type: String, val message: String, val sex: Int, val sexIndex: Int)
}
