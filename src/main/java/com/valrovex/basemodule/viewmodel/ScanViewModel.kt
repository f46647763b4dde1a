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
    fun useCoupon(navHostController: NavHostController,couponId: String, careObjectId: String) {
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
                navHostController.popBackStack()
            }
        }
    }
}
