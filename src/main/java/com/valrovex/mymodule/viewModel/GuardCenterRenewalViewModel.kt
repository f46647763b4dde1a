/*
 * Holds the screen state for renewing an elder's VIP package as Compose MutableState fields. init
 * reads the elder list from the local Room database and completes elderLoaded when it is done.
 * initData waits for that signal, picks an elder and requests its packages, selecting the first
 * one. setCurElder and setCurElderVipPackage change those selections later, and payBeforePost
 * turns the current selection into a post bean only when both an elder and a package are chosen.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import com.valrovex.mymodule.bean.response.VipPackAgeTwo
import com.valrovex.mymodule.repository.VipRepository

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred

import org.greenrobot.eventbus.EventBus

class GuardCenterRenewalViewModel @Inject constructor(
    private val vipRepository: VipRepository,
    private val xkDataBase: XkDataBase,
    val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
) : ViewModel() {

    //所有长者
    var allElder: MutableState<MutableList<ElderBean>> = mutableStateOf(mutableListOf())

    /**
     * Completed once, in the finally block below, so initData's await still returns if the
     * database read throws.
     */
    private val elderLoaded = CompletableDeferred<Unit>()

    init {
        viewModelScope.catchLaunch {
            try {
                allElder.value = xkDataBase.elderDao.findEldersList().toMutableList()
            } finally {
                elderLoaded.complete(Unit)
            }
        }
    }

    //选中的长者
    var chooseElder: MutableState<ElderBean?> = mutableStateOf(null)

    //请求的当前vip套餐
    var currentRequestVipPackage: MutableState<List<VipPackAgeTwo.PriceConfigsBean>> =
        mutableStateOf(mutableListOf())

    //选中的vip套餐
    var chooseElderPackage: MutableState<VipPackAgeTwo.PriceConfigsBean?> = mutableStateOf(null)

    //初始化获取vip套餐
    fun initData(defaultCareObjectId: String) {
        // Once an elder is chosen, later calls do nothing, so a selection made by setCurElder or
        // an earlier call is not overwritten.
        if (chooseElder.value != null) return
        viewModelScope.catchLaunch {
            // Waits until the elder list load started by init has finished before it is checked; if it
            // is empty, nothing is chosen or requested.
            elderLoaded.await()

            if (allElder.value.isEmpty()) return@catchLaunch
            // With a non-blank id, the last matching elder wins. If nothing matches, chooseElder
            // stays null and the request below is sent with an empty careObjectId.
            if (defaultCareObjectId.isNotBlank()) {
                allElder.value.forEach {
                    if (it.careObjectId == defaultCareObjectId) {
                        chooseElder.value = it
                    }
                }
            }else{
                chooseElder.value = allElder.value.firstOrNull()
            }


            val responseBaseBean =
                vipRepository.requestVipPackage(careObjectId = chooseElder.value?.careObjectId ?: "")
            // A non-"200" status only posts a toast message; the body is still read below.
            if (responseBaseBean?.status != "200") {
                EventBusDealToast.postMes(responseBaseBean?.msg)
            }
            // Only the first VipPackAgeTwo's priceConfigs are kept. A null body or an empty list
            // gives emptyList, so chooseElderPackage below becomes null.
            currentRequestVipPackage.value =
                (responseBaseBean?.body as List<VipPackAgeTwo>?)?.firstOrNull()?.priceConfigs
                    ?: emptyList()

            chooseElderPackage.value = currentRequestVipPackage.value.firstOrNull()

        }
    }

    /**
     * Sets the elder at once, then reloads its packages and resets the package selection to the
     * first config of the new response.
     */
    fun setCurElder(bean: ElderBean) {
        viewModelScope.catchLaunch {
            chooseElder.value = bean

            val responseBaseBean =
                vipRepository.requestVipPackage(careObjectId = bean.careObjectId)
            if (responseBaseBean?.status != "200") {
                EventBusDealToast.postMes(responseBaseBean?.msg)
            }
            currentRequestVipPackage.value =
                (responseBaseBean?.body as List<VipPackAgeTwo>?)?.firstOrNull()?.priceConfigs
                    ?: emptyList()

            chooseElderPackage.value = currentRequestVipPackage.value.firstOrNull()
        }
    }

    fun setCurElderVipPackage(choose: VipPackAgeTwo.PriceConfigsBean){
        chooseElderPackage.value = choose
    }


    //开通vip前的请求
    fun payBeforePost(): CenterVipPostBean? {
        // isNullOrBlank covers both cases: no elder chosen, and a chosen elder whose careObjectId
        // is blank.
        if (chooseElder.value?.careObjectId.isNullOrBlank()) {
            EventBus.getDefault().post(EventBusDealToast("请先选择长者！"))
            return null
        }
        if (chooseElderPackage.value == null) {
            EventBus.getDefault().post(EventBusDealToast("请先选择套餐！"))
            return null
        }

        // The checks above make both !! uses non-null here. The amount is originalPrice rendered
        // as a string.
        return CenterVipPostBean(
            subscriptionObjectIds = listOf(chooseElder.value?.careObjectId ?: ""),
            amount = chooseElderPackage.value!!.originalPrice.toString(),
            guardianServicePriceConfigId = chooseElderPackage.value!!.guardianServicePriceConfigId
        )
    }

}
