/*
 * Loads and saves a wearable's lower and upper heart-rate alert thresholds through
 * DeviceParameterProRepository, holding them as Compose state. query2 fills the current values,
 * allowed ranges and defaults from the response's careConfig and defaultCareConfig entries, keyed
 * by showType "216" for the lower bound and "217" for the upper. changeQuerySetting writes both
 * values back under the same keys and, on success, leaves the screen. Both run in viewModelScope
 * through catchLaunch and show server messages through EventBusDealToast.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WearHeartAbnormalFragmentViewModel @Inject constructor(
        private val repository: DeviceParameterProRepository,
) : ViewModel() {

    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    //最小值 范围
    var hearMinStart = 0
    var heartMinEnd = 60

    /**
     * Default values are kept apart from the current values so the screen can show the server's
     * default next to the user's setting.
     */
    var heartMinDefault = mutableStateOf(50)

    //最小值 当前值
    var heartMinCurrent = mutableStateOf(50)

    //最大值 范围
    var heartMaxStart = 0
    var heartMaxEnd = 100

    var heartMaxDefault = mutableStateOf(120)

    //最大值 当前值
    var heartMaxCurrent = mutableStateOf(120)

    fun query2(objectId: String, pageType: String) {
        viewModelScope.catchLaunch {
            val queryRes = repository.query2(objectId, pageType)
            // Success is only the exact status string "200"; any other status shows the server's
            // msg and leaves every field unchanged.
            if (queryRes.status == "200") {
                //最小值
                queryRes.body?.careConfig?.firstOrNull { it.showType == "216" }?.let {
                    // The 50 fallback applies only when showParam is null.
                    heartMinCurrent.value = it.showParam?.toInt()
                            ?: 50
                    hearMinStart = it.paramRestrict?.range?.min?.toIntOrNull() ?: 0
                    heartMinEnd = it.paramRestrict?.range?.max?.toIntOrNull() ?: 60
                }

                //最大值
                queryRes.body?.careConfig?.firstOrNull { it.showType == "217" }?.let {
                    heartMaxCurrent.value = it.showParam?.toInt()
                            ?: 120
                    heartMaxStart = it.paramRestrict?.range?.min?.toIntOrNull() ?: 0
                    heartMaxEnd = it.paramRestrict?.range?.max?.toIntOrNull() ?: 60
                }

                //最小值默认值
                queryRes.body?.defaultCareConfig?.firstOrNull { it.showType == "216" }?.let {
                    heartMinDefault.value = it.showParam?.toIntOrNull() ?: 50
                }

                //最大值默认值
                queryRes.body?.defaultCareConfig?.firstOrNull { it.showType == "217" }?.let {
                    heartMaxDefault.value = it.showParam?.toIntOrNull() ?: 120
                }

            } else {
                EventBusDealToast.postMes(queryRes.msg)
            }
        }
    }

    fun changeQuerySetting(
            nav: NavHostController,
            careObjectId: String,
            pageType: String,
            min: Int,
            max: Int,
    ) {
        viewModelScope.catchLaunch {
            // Both thresholds are always sent together in one list, lower bound first, using the
            // same showType keys that query2 reads.
            val beans = mutableListOf<DeviceParameterSecondBean.CareConfigBean>()
            //小于
            val minBean = DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "216"
                showParam = min.toString()
            }
            beans.add(minBean)

            //大于
            val maxBean = DeviceParameterSecondBean.CareConfigBean().apply {
                showType = "217"
                showParam = max.toString()
            }
            beans.add(maxBean)

            val changeSettingRes = repository.changeSetting(careObjectId, pageType, beans)
            if (changeSettingRes.status == "200") {
                // The screen is popped from the back stack before the success toast is posted.
                nav.popBackStack()
                EventBusDealToast.postMes("设置成功")
            } else {
                EventBusDealToast.postMes(changeSettingRes.msg)
            }
        }
    }
}
