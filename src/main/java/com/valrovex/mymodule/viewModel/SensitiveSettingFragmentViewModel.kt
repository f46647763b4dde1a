/*
 * Loads care configuration entries for an object and page type from the repository into three
 * Compose state fields, and sends an edited entry list back. getSensitiveSetting runs inside
 * viewModelScope through catchLaunch and only writes state when the response status is the string
 * "200"; any other status posts the response message as a toast. saveSetting is a suspend function
 * that reports only success or failure to its caller.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SensitiveSettingFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) : ViewModel() {
    /**
     * These starting values stay in place until a successful query finds an entry with the
     * matching showType.
     */
    var open = mutableStateOf("0")
    var redind = mutableStateOf("60")
    var alarm = mutableStateOf("120")

    fun getSensitiveSetting(objectId: String, pageType: String) {
        viewModelScope.catchLaunch {
            when (val response = repository.query2(objectId, pageType)) {
                is ResponseBaseBean<DeviceParameterSecondBean> -> {
                    if (response.status == "200") {
                        // find takes the first entry with showType 76; if none matches, open keeps
                        // its previous value, and a matching entry with a null showParam sets it
                        // to an empty string.
                        response.body?.careConfig?.find { it.showType == "76" }?.let {
                            open.value = it.showParam ?: ""
                        }
                        response.body?.careConfig?.find { it.showType == "77" }?.let {
                            redind.value = it.showParam ?: ""
                        }
                        response.body?.careConfig?.find { it.showType == "78" }?.let {
                            alarm.value = it.showParam ?: ""
                        }
                    } else {
                        EventBusDealToast.postMes(response.msg)
                    }
                }
            }
        }
    }

    suspend fun saveSetting(careObjectId: String, pateType: String, list: List<DeviceParameterSecondBean.CareConfigBean>):Boolean {
        // The when has only a ResponseBaseBean branch, so any other result type falls through to
        // the false at the end.
        return withContext(Dispatchers.Main) {
            when (val response = repository.changeSetting(careObjectId, pateType, list)) {
                is ResponseBaseBean<*> -> {
                    return@withContext if (response.status == "200") {
                        true
                    } else {
                        false
                    }
                }
            }
            return@withContext false
        }
    }
}
